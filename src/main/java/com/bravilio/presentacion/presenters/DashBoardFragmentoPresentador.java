/*
 * Presenter behind a dashboard fragment that turns indicator lists into display text, builds a
 * sorted list of event types for filters, and fetches the events for a selected indicator. The
 * fetch runs in this order: crearHiloParaIniciarProcesoDeConsultarEventos starts a new thread,
 * validarInternetParaConsultarEventos checks connectivity, consultarEventos calls EventosBL, and
 * validarCantidadDeListaEventosPorFuncionario either opens the detail activity or shows an
 * empty-list dialog. agregarVista must run before any of these, since they use the stored view and
 * the validator it registers.
 */
package com.bravilio.presentacion.presenters;

import android.util.Log;

import com.bravilio.dominio.eventos.EventosBL;
import com.bravilio.dominio.modelonegocio.EquiposValidadorPorEvento;
import com.bravilio.dominio.modelonegocio.ErrorDeRepositorio;
import com.bravilio.dominio.modelonegocio.ErrorParametrosDominio;
import com.bravilio.dominio.modelonegocio.IndicadorEvento;
import com.bravilio.dominio.modelonegocio.IndicadoresEvento;
import com.bravilio.dominio.modelonegocio.ListaEventosPorFuncionarios;
import com.bravilio.presentacion.R;
import com.bravilio.presentacion.helpers.IValidadorInternet;
import com.bravilio.presentacion.view.DashBoardFragmentView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class DashBoardFragmentoPresentador extends Presenter {

    EventosBL eventosBL;
    DashBoardFragmentView dashBoardFragmentView;
    /**
     * Holds the filter types gathered across every call of llenarListaEventosParaFiltros; nothing
     * here clears it, so types from earlier calls stay in it.
     */
    List<Integer> listaEventosParaFiltros = new ArrayList<>();

    @Inject
    public DashBoardFragmentoPresentador(EventosBL eventosBL){
        this.eventosBL = eventosBL;
    }

    public void agregarVista(DashBoardFragmentView dashBoardFragmentView, IValidadorInternet iValidadorInternet){
        this.dashBoardFragmentView = dashBoardFragmentView;
        setValidadorInternet(iValidadorInternet);
    }

    /**
     * Returns, as text, the quantity of the indicator whose type equals tipo. With several matches
     * the last one wins, and with no match or an empty list the result is "0". Example: entries
     * (tipo 1, cantidad 5) and (tipo 2, cantidad 3) with tipo 2 give "3".
     */
    public String obtenerTextoDelListadoDeIndicadores(List<IndicadorEvento> totalTiposDeEventosxSoporte, int tipo){
        int cantidad = 0;
        for(IndicadorEvento indicadorEvento : totalTiposDeEventosxSoporte){
            if(indicadorEvento.getTipo() == tipo){
                cantidad = indicadorEvento.getCantidad();
            }
        }
        return Integer.toString(cantidad);
    }

    /**
     * When offline, hides the progress bar and shows the no-connection dialog without calling
     * EventosBL.
     */
    public void validarInternetParaConsultarEventos(EquiposValidadorPorEvento equiposValidadorPorEvento){
        if(getValidadorInternet().estaConectado()){
            consultarEventos(equiposValidadorPorEvento);
        }else{
            dashBoardFragmentView.esconderBarraDeProgreso();
            dashBoardFragmentView.mostrarAlertDialogDeInformacionGeneral(R.string.rt_titulo_informacion, R.string.rt_mensaje_sin_conexion_a_internet);
        }
    }

    public void consultarEventos(EquiposValidadorPorEvento equiposValidadorPorEvento){
        try{
            ListaEventosPorFuncionarios listaEventosPorFuncionarios = eventosBL.consultarTodosLosEventos(equiposValidadorPorEvento);
            validarCantidadDeListaEventosPorFuncionario(listaEventosPorFuncionarios);
        }catch (ErrorDeRepositorio errorDeRepositorio){
            if(errorDeRepositorio.getId() == 401){
                dashBoardFragmentView.mostrarAlertDialogNoAutorizado();
            }else{
                dashBoardFragmentView.mostrarAlertDialogDeInformacionGeneral(R.string.rt_titulo_informacion, errorDeRepositorio.getMessage());
            }
        }catch (ErrorParametrosDominio errorParametrosDominio){
            Log.e("Exception", errorParametrosDominio.toString());
        }finally{
            dashBoardFragmentView.esconderBarraDeProgreso();
        }
    }

    public void validarCantidadDeListaEventosPorFuncionario(ListaEventosPorFuncionarios listaEventosPorFuncionarios){
        if(listaEventosPorFuncionarios.size() > 0){
            dashBoardFragmentView.iniciarActividadDetalleEventoActivity(listaEventosPorFuncionarios);
        }else{
            // For an empty list the message depends on which set the view reports it is showing:
            // approved events or events pending approval.
            int idMensaje = dashBoardFragmentView.isEventosAprobados() ? R.string.rt_mensaje_no_hay_eventos_aprobados : R.string.rt_mensaje_no_hay_eventos_pendientes_por_aprobar;
            dashBoardFragmentView.mostrarAlertDialogDeInformacionGeneral(R.string.rt_titulo_informacion, idMensaje);
        }
    }

    /**
     * Runs the connectivity check and the blocking query on a fresh thread, so the caller returns
     * at once.
     */
    public void crearHiloParaIniciarProcesoDeConsultarEventos(final EquiposValidadorPorEvento equiposValidadorPorEvento){
        new Thread(){
            @Override
            public void run() {
                validarInternetParaConsultarEventos(equiposValidadorPorEvento);
            }
        }.start();
    }

    /**
     * Adds each approved indicator's type unless it is -1 or already present, then sorts ascending
     * and returns the shared field itself. Example: types 3, -1, 1, 3 give [1, 3].
     */
    public List<Integer> llenarListaEventosParaFiltros(IndicadoresEvento indicadoresEvento){

        for(IndicadorEvento indicadorEvento : indicadoresEvento.getTotalTiposDeEventosAprobados()){
            if(!this.listaEventosParaFiltros.contains(indicadorEvento.getTipo()) && indicadorEvento.getTipo() != -1){
                listaEventosParaFiltros.add(indicadorEvento.getTipo());
            }
        }
        Collections.sort(listaEventosParaFiltros);
        return listaEventosParaFiltros;
    }

    @Override
    public void iniciar() {

    }

    @Override
    public void detener() {

    }
}
