/*
 * Callbacks a dashboard tab fragment offers its presenter: hide progress, show information or
 * unauthorized dialogs, open event detail with a fetched list, and report whether it shows
 * approved events.
 */
package com.bravilio.presentacion.view;

import com.bravilio.dominio.modelonegocio.ListaEventosPorFuncionarios;

public interface DashBoardFragmentView {

    void esconderBarraDeProgreso();

    void mostrarAlertDialogDeInformacionGeneral(int idTitulo, int idMensaje);

    void mostrarAlertDialogDeInformacionGeneral(int idTitulo, String mensaje);

    void mostrarAlertDialogNoAutorizado();

    /**
     * Se llama desde un hilo de trabajo.
     */
    void iniciarActividadDetalleEventoActivity(ListaEventosPorFuncionarios listaEventosPorFuncionarios);

    boolean isEventosAprobados();
}
