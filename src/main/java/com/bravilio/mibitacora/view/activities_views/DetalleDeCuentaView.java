/*
 * Declares the account order detail screen, parallel to DetalleDeCompraView; showTryAgain,
 * showAlertDialogUnauthorizedERP and showAlertDialogUnauthorizedADFS share signatures with it, so
 * a class implementing both interfaces supplies each of them once.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.Mensaje;
import com.bravilio.mibitacora.domain.businessModule.OrdenDeCuenta;

public interface DetalleDeCuentaView extends BaseView {

    void cargarOrdenesDeCuenta(OrdenDeCuenta ordenesDeCuenta);

    void showErrorServiceNotFoundAccount(String titleError, String errorMensaje);

    void mostrarDialogoSolicitudCuenta(Mensaje mensajeCuentas);

    void showTryAgain(int errorCode, String errorMensaje);

    void showAlertDialogUnauthorizedERP();

    void showAlertDialogUnauthorizedADFS();

    void withoutInternetCuenta();

    void showTryAgainCuenta(int errorCode, String errorMensaje);
}
