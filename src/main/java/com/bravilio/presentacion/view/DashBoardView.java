/*
 * Operations the dashboard presenter calls on its screen: swipe-refresh state, toasts, progress,
 * retry and unauthorized dialogs, and drawing the event indicators.
 */
package com.bravilio.presentacion.view;

import com.bravilio.dominio.modelonegocio.IndicadoresEvento;

public interface DashBoardView {

    boolean isSwipeRefreshActivo();

    void desactivarSwipeRefresh();

    void mostrarMensajeEnToast(int idMensaje);

    void mostrarMensajeEnToast(String mensaje);

    void esconderBarraDeProgreso();

    void mostrarAlertDialogParaConsultarDeNuevo(int idMensaje);

    void mostrarAlertDialogParaConsultarDeNuevo(String mensaje);

    void mostrarIndicadores(IndicadoresEvento indicadoresEvento);

    void mostrarAlertDialogNoAutorizado();
}
