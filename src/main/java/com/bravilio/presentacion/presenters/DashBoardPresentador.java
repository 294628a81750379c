/*
 * Presenter that loads the event-count indicators for a list of validator teams and tells the
 * dashboard view how to show them. iniciarHiloParaConsultarConteoDeLosEventos starts a thread that
 * checks connectivity and then calls consultarConteoDeLosEventos, which asks EventosBL and reports
 * the result or the error. Most feedback branches check whether a swipe refresh is active. During
 * a swipe refresh, errors go to a toast and the refresh is stopped; otherwise the progress bar is
 * hidden and a retry dialog is shown.
 */
package com.bravilio.presentacion.presenters;

import android.util.Log;

import com.bravilio.dominio.eventos.EventosBL;
import com.bravilio.dominio.modelonegocio.EquipoValidador;
import com.bravilio.dominio.modelonegocio.ErrorDeRepositorio;
import com.bravilio.dominio.modelonegocio.ErrorParametrosDominio;
import com.bravilio.dominio.modelonegocio.IndicadoresEvento;
import com.bravilio.presentacion.R;
import com.bravilio.presentacion.helpers.IValidadorInternet;
import com.bravilio.presentacion.view.DashBoardView;

import java.util.List;

import javax.inject.Inject;

public class DashBoardPresentador extends Presenter {

    EventosBL eventosBL;
    DashBoardView dashBoardView;

    public void agregarVista(DashBoardView dashBoardView, IValidadorInternet iValidadorInternet){
        this.dashBoardView = dashBoardView;
        setValidadorInternet(iValidadorInternet);
    }

    @Inject
    public DashBoardPresentador(EventosBL eventosBL){
        this.eventosBL = eventosBL;
    }

    /**
     * The count query blocks, so it runs on a new thread; the team list is passed on unchanged.
     */
    public void iniciarHiloParaConsultarConteoDeLosEventos(final List<EquipoValidador> equiposValidador){
        new Thread(() -> validarInternetParaConsultarConteoDeLosEventos(equiposValidador)).start();
    }

    public void validarInternetParaConsultarConteoDeLosEventos(List<EquipoValidador> equiposValidador){
        if(getValidadorInternet().estaConectado()){
            consultarConteoDeLosEventos(equiposValidador);
        }else{
            if(dashBoardView.isSwipeRefreshActivo()){
                dashBoardView.desactivarSwipeRefresh();
                dashBoardView.mostrarMensajeEnToast(R.string.rt_mensaje_sin_conexion_a_internet);
            }else {
                dashBoardView.esconderBarraDeProgreso();
                dashBoardView.mostrarAlertDialogParaConsultarDeNuevo(R.string.rt_mensaje_sin_conexion_a_internet);
            }
        }
    }

    public void consultarConteoDeLosEventos(List<EquipoValidador> equiposValidador){
        try{
            IndicadoresEvento indicadoresEvento = eventosBL.consultarConteoDeLosEventos(equiposValidador);
            // A null result is not treated as an error: it gets a no-indicators toast instead of
            // an indicator update.
            if(indicadoresEvento != null){
                dashBoardView.mostrarIndicadores(indicadoresEvento);
            }else{
                dashBoardView.mostrarMensajeEnToast(R.string.rt_mensaje_sin_indicadores);
            }
        }catch (ErrorDeRepositorio errorDeRepositorio){
            // Id 401 gets the not-authorized dialog whether or not a swipe refresh is active.
            if(errorDeRepositorio.getId() == 401){
                dashBoardView.mostrarAlertDialogNoAutorizado();
            }else{
                if(dashBoardView.isSwipeRefreshActivo()){
                    dashBoardView.mostrarMensajeEnToast(errorDeRepositorio.getMessage());
                }else {
                    dashBoardView.mostrarAlertDialogParaConsultarDeNuevo(errorDeRepositorio.getMessage());
                }
            }
        }catch (ErrorParametrosDominio errorParametrosDominio){
            Log.e("Exception", errorParametrosDominio.toString());
        }finally {
            if(dashBoardView.isSwipeRefreshActivo()){
                dashBoardView.desactivarSwipeRefresh();
            } else {
                dashBoardView.esconderBarraDeProgreso();
            }
        }
    }

    @Override
    public void iniciar() {

    }

    @Override
    public void detener() {

    }
}
