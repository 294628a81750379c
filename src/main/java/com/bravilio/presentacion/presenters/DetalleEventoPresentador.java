/*
 * Presenter for the event detail screen, covering three flows: approving checked events, reloading
 * the event list, and filtering the loaded list locally. Approval runs
 * validarListaDeEventosChequeadosParaAprobar, then crearHiloParaValidarInternet, which shows the
 * progress bar and starts a thread, then validarInternetParaAbrobarEventos and aprobarEventos.
 * Reloading runs crearHiloParaConsultarListadoDeEventos, whose thread runs
 * validarInternetParaConsultarListadoDeEventos, then consultarListaDeEventos and
 * validarCantidadDeEventosPorAprobar. Both network flows read the view and validator stored by
 * agregarVista, so that call must come first; loading feedback depends on whether the view reports
 * an active swipe refresh.
 */
package com.bravilio.presentacion.presenters;

import android.util.Log;

import com.bravilio.dominio.eventos.EventosBL;
import com.bravilio.dominio.modelonegocio.EquiposValidadorPorEvento;
import com.bravilio.dominio.modelonegocio.ErrorDeRepositorio;
import com.bravilio.dominio.modelonegocio.ErrorParametrosDominio;
import com.bravilio.dominio.modelonegocio.EventosValidadorParaAprobar;
import com.bravilio.dominio.modelonegocio.ListaEventosPorFuncionarios;
import com.bravilio.dominio.modelonegocio.Mensaje;
import com.bravilio.presentacion.R;
import com.bravilio.presentacion.helpers.IValidadorInternet;
import com.bravilio.presentacion.view.DetalleEventoView;

import java.util.Date;

import javax.inject.Inject;

public class DetalleEventoPresentador extends Presenter{

    EventosBL eventosBL;
    DetalleEventoView detalleEventoView;

    @Inject
    public DetalleEventoPresentador(EventosBL eventosBL){
        this.eventosBL = eventosBL;
    }

    public void agregarVista(DetalleEventoView detalleEventoView, IValidadorInternet iValidadorInternet){
        this.detalleEventoView = detalleEventoView;
        setValidadorInternet(iValidadorInternet);
    }

    /**
     * When offline, shows the no-connection dialog and hides the progress bar without calling
     * EventosBL.
     */
    public void validarInternetParaAbrobarEventos(EventosValidadorParaAprobar eventosValidadorParaAprobar, boolean volverAPendientePorAprobar){
        if(getValidadorInternet().estaConectado()){
            aprobarEventos(eventosValidadorParaAprobar, volverAPendientePorAprobar);
        }else{
            detalleEventoView.mostrarAlertDialogDeInformacionGeneral(R.string.rt_titulo_informacion, R.string.rt_mensaje_sin_conexion_a_internet);
            detalleEventoView.esconderBarraDeProgreso();
        }
    }

    /**
     * Passes the boolean unchanged to EventosBL.aprobarEventos. On success it hides the progress
     * bar and shows the returned message's description in the view's dialog for updating the event
     * list.
     */
    public void aprobarEventos(EventosValidadorParaAprobar eventosValidadorParaAprobar, boolean volverAPendientePorAprobar){

        try{
            Mensaje mensaje = eventosBL.aprobarEventos(eventosValidadorParaAprobar,volverAPendientePorAprobar);
            detalleEventoView.esconderBarraDeProgreso();
            detalleEventoView.mostrarAlertDialogParaActualizarListaDeEventos(mensaje.getDescripcion());
        }catch (ErrorParametrosDominio errorParametrosDominio){
            Log.e("Exception", errorParametrosDominio.toString());
            detalleEventoView.esconderBarraDeProgreso();
        }catch (ErrorDeRepositorio errorDeRepositorio){
            // Id 401 shows the not-authorized dialog; any other id shows the error's message in
            // the general information dialog and then hides the progress bar.
            if(errorDeRepositorio.getId() == 401){
                detalleEventoView.mostrarAlertDialogNoAutorizado();
            }else{
                detalleEventoView.mostrarAlertDialogDeInformacionGeneral(R.string.rt_titulo_informacion, errorDeRepositorio.getMessage());
                detalleEventoView.esconderBarraDeProgreso();
            }

        }
    }

    /**
     * An empty checked list stops here with a toast, so no progress bar or thread is started;
     * otherwise the approval flow begins.
     */
    public void validarListaDeEventosChequeadosParaAprobar(EventosValidadorParaAprobar eventosValidadorParaAprobar, boolean volverAPendientePorAprobar){
        int tamanioListaEventosPorFuncionario = eventosValidadorParaAprobar.getListaEventosPorFuncionarios().size();
        if(tamanioListaEventosPorFuncionario == 0){
            detalleEventoView.mostrarMensajeEnToast(R.string.rt_mensaje_lista_vacia_para_aprobar);
        }else{
            crearHiloParaValidarInternet(eventosValidadorParaAprobar, volverAPendientePorAprobar);
        }
    }

    /**
     * Shows the progress bar on the calling thread before the new thread starts, so it is visible
     * while the approval request runs.
     */
    public void crearHiloParaValidarInternet(EventosValidadorParaAprobar eventosValidadorParaAprobar, boolean volverAPendientePorAprobar){
        detalleEventoView.mostrarBarraProgreso();
        new Thread(()->validarInternetParaAbrobarEventos(eventosValidadorParaAprobar, volverAPendientePorAprobar)).start();
    }

    /**
     * Reads the teams to query from the view at call time rather than taking them as a parameter.
     */
    public void validarInternetParaConsultarListadoDeEventos(){
        if(getValidadorInternet().estaConectado()){
            consultarListaDeEventos(detalleEventoView.obtenerEquiposValidador());
        }else{
            if(detalleEventoView.isSwipeRefreshActivo()){
                detalleEventoView.desactivarSwipeRefresh();
                detalleEventoView.mostrarMensajeEnToast(R.string.rt_mensaje_sin_conexion_a_internet);
            }else {
                detalleEventoView.esconderBarraDeProgreso();
                detalleEventoView.mostrarAlertDialogParaConsultarListadoDeEventosNuevamente(R.string.rt_mensaje_sin_conexion_a_internet);
            }
        }
    }

    public void consultarListaDeEventos(EquiposValidadorPorEvento equiposValidadorPorEvento){

        try{
            ListaEventosPorFuncionarios listaEventosPorFuncionarios = eventosBL.consultarTodosLosEventos(equiposValidadorPorEvento);
            validarCantidadDeEventosPorAprobar(listaEventosPorFuncionarios);
        }catch (ErrorParametrosDominio errorParametrosDominio){
            Log.e("Exception", errorParametrosDominio.toString());
        }catch(ErrorDeRepositorio errorDeRepositorio){
            if(errorDeRepositorio.getId() == 401){
                detalleEventoView.mostrarAlertDialogNoAutorizado();
            }else{
                // For ids other than 401, a swipe refresh gets a toast and the refresh stopped;
                // otherwise the view shows a dialog offering to query the list again.
                if(detalleEventoView.isSwipeRefreshActivo()){
                    detalleEventoView.desactivarSwipeRefresh();
                    detalleEventoView.mostrarMensajeEnToast(errorDeRepositorio.getMessage());
                }else {
                    detalleEventoView.mostrarAlertDialogParaConsultarListadoDeEventosNuevamente(errorDeRepositorio.getMessage());
                }
            }
        }finally {
            if(detalleEventoView.isSwipeRefreshActivo()){
                detalleEventoView.desactivarSwipeRefresh();
            }else {
                detalleEventoView.esconderBarraDeProgreso();
            }
        }
    }

    /**
     * A non-empty list fills the view's adapter. An empty one shows the view's finish-activity
     * dialog, with the text chosen by whether the view shows approved or pending events.
     */
    public void validarCantidadDeEventosPorAprobar(ListaEventosPorFuncionarios listaEventosPorFuncionarios){
        if(listaEventosPorFuncionarios.size() > 0){
            detalleEventoView.cargarAdapterDeListaDesplegable(listaEventosPorFuncionarios);
        }else{
            int idMensaje = detalleEventoView.isEventosAprobados() ? R.string.rt_mensaje_no_hay_eventos_aprobados : R.string.rt_mensaje_no_hay_eventos_pendientes_por_aprobar;
            detalleEventoView.mostrarAlertDialogParaFinalizarActividad(idMensaje);
        }
    }

    /**
     * Skips the progress bar when a swipe refresh is active, so only one loading indicator is
     * shown; the query itself still runs on a new thread.
     */
    public void crearHiloParaConsultarListadoDeEventos(){
        if(!detalleEventoView.isSwipeRefreshActivo()){
            detalleEventoView.mostrarBarraProgreso();
        }
        new Thread(() -> validarInternetParaConsultarListadoDeEventos()).start();
    }

    /**
     * Filtering is local: the view supplies both the current list and the filter map,
     * realizarFiltro returns the filtered list, and that result is what the view loads. No
     * connectivity check or thread is involved.
     */
    public void realizarFiltros(){
        ListaEventosPorFuncionarios listaEventosPorFuncionarios = detalleEventoView.obtenerListaDeEventosParaFiltrar();
        listaEventosPorFuncionarios.setFiltroMap(detalleEventoView.obtenerFiltrosMap());
        listaEventosPorFuncionarios = listaEventosPorFuncionarios.realizarFiltro();
        detalleEventoView.cargarListaFiltrada(listaEventosPorFuncionarios);
    }

    /**
     * Returns true when the end date is the same as or after the start date, so equal dates count
     * as valid. Both dates must be non-null.
     */
    public boolean fechaFinEsMayorOIgualAFechaInicio(Date fechaInicial, Date fechaFinal){
        if(fechaFinal.compareTo(fechaInicial) >= 0){
            return true;
        }else {
            return false;
        }
    }

    @Override
    public void iniciar() {

    }

    @Override
    public void detener() {

    }
}
