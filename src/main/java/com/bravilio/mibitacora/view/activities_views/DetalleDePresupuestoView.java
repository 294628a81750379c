/*
 * Declares the budget order detail screen: it loads a budget order, shows a request message
 * dialog, and reports not-found, retry, no-internet, ERP and ADFS authorization failures, with
 * Presupuesto-specific names except for showTryAgain and withoutInternet.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.Mensaje;
import com.bravilio.mibitacora.domain.businessModule.OrdenDePresupuesto;

public interface DetalleDePresupuestoView extends BaseView {

    void cargarPresupuestos(OrdenDePresupuesto perfilUsuario);

    void showErrorServiceNotFoundPresupuesto(String titleErrorPresupuesto, String errorMessagePresupuesto);

    void showTryAgain(int errorCode, String errorMensaje);

    void showAlertDialogUnauthorizedPresupuestoERP();

    void showAlertDialogUnauthorizedPresupuestoADFS();

    void withoutInternet();

    void showTryAgainPresupuesto(int errorCode, String message);

    void mostrarDialogoSolicitudDetallePresupuesto(Mensaje mensajeDetallePresupuesto);

}
