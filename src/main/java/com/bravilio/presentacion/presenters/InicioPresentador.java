/*
 * Presenter for the start screen that shows the app version through the view and, after a fixed
 * wait, opens the sign-in activity. aregarVista must run first, since both methods use the stored
 * view and information helper.
 */
package com.bravilio.presentacion.presenters;

import android.os.Handler;

import com.bravilio.presentacion.helpers.IInformadorAplicacion;
import com.bravilio.presentacion.view.InicioView;

import javax.inject.Inject;

public class InicioPresentador extends Presenter {

    InicioView inicioView;
    IInformadorAplicacion iInformadorAplicacion;

    @Inject
    public InicioPresentador(){}

    public void aregarVista(InicioView inicioView, IInformadorAplicacion iInformadorAplicacion){
        this.inicioView = inicioView;
        this.iInformadorAplicacion = iInformadorAplicacion;
    }

    public void iniciarTiempoDeEspera(){
        // The no-argument Handler posts to the calling thread's Looper, so this must be called
        // from a thread that has one; the sign-in activity starts 3000 ms later.
        new Handler().postDelayed(() -> inicioView.iniciarActividadInicioDeSesion(), 3000);
    }

    public void obtenerVersionDeLaAplicacion(){
        String versionDeLaAplicacion = iInformadorAplicacion.obtenerVersionDeLaAplicacion(inicioView.obtenerContexto());
        inicioView.mostrarVersionDeLaAplciacionEnElTextView(versionDeLaAplicacion);
    }

    @Override
    public void iniciar() {

    }

    @Override
    public void detener() {

    }
}
