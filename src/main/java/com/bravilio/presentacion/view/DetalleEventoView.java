/*
 * Contract between the event-detail screen and its presenter. The presenter reads the validator's
 * teams, the list to filter and the filters, and pushes back full or filtered lists, progress,
 * toasts, and dialogs for retrying, refreshing or finishing. The screen also reports its
 * swipe-refresh state and whether it holds approved events.
 */
package com.bravilio.presentacion.view;

import com.bravilio.dominio.modelonegocio.EquiposValidadorPorEvento;
import com.bravilio.dominio.modelonegocio.EventosPorFuncionario;
import com.bravilio.dominio.modelonegocio.ListaEventosPorFuncionarios;
import com.bravilio.mibitacora.utilities.utilities.Filtro;

import java.util.Map;

public interface DetalleEventoView {

    void mostrarAlertDialogParaActualizarListaDeEventos(String mensaje);

    void mostrarAlertDialogParaConsultarListadoDeEventosNuevamente(int idMensaje);

    void mostrarAlertDialogParaConsultarListadoDeEventosNuevamente(String mensaje);

    EquiposValidadorPorEvento obtenerEquiposValidador();

    void cargarAdapterDeListaDesplegable(ListaEventosPorFuncionarios listaEventosPorFuncionarios);

    /**
     * Para cerrar la actividad desde el presentador.
     */
    void finalizarActividad();

    ListaEventosPorFuncionarios obtenerListaDeEventosParaFiltrar();

    void cargarListaFiltrada(ListaEventosPorFuncionarios listaEventosPorFuncionarios);

    /**
     * Filters are keyed by an integer, and each Filtro applies to EventosPorFuncionario entries.
     */
    Map<Integer, Filtro<EventosPorFuncionario>> obtenerFiltrosMap();

    boolean isEventosAprobados();

    void mostrarAlertDialogParaFinalizarActividad(int idMensaje);

    boolean isSwipeRefreshActivo();

    void desactivarSwipeRefresh();

    void mostrarAlertDialogDeInformacionGeneral(int idTitulo, int idMensaje);

    void mostrarAlertDialogDeInformacionGeneral(int idTitulo, String mensaje);

    void esconderBarraDeProgreso();

    void mostrarBarraProgreso();

    void mostrarMensajeEnToast(int idMensaje);

    void mostrarMensajeEnToast(String mensaje);

    void mostrarAlertDialogNoAutorizado();
}
