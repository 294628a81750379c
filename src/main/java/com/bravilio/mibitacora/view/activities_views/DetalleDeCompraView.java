/*
 * Declares the purchase order detail screen: it loads an order, shows a request message dialog,
 * and reports not-found, retry, no-internet, ERP and ADFS authorization failures through separate
 * methods.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.Mensaje;
import com.bravilio.mibitacora.domain.businessModule.OrdenDeCompra;

public interface DetalleDeCompraView extends BaseView {

    void cargarOrdenesDeCompra(OrdenDeCompra perfilUsuario);

    void showErrorServiceNotFound(String titleError, String errorMensaje);

    void mostrarDialogoSolicitud(Mensaje mensaje);

    void showTryAgain(int errorCode, String errorMensaje);

    void showAlertDialogUnauthorizedERP();

    void showAlertDialogUnauthorizedADFS();

    void withoutInternetCompra();

    void showTryAgainCompra(int errorCode, String errorMensaje);
}
