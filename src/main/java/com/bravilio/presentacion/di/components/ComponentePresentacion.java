/*
 * Declares which screens the dependency graph can fill in, using the application, domain and
 * presentation modules. Each inject method sets the presenter field of the given screen, so a
 * screen must call it before using its presenter.
 */
package com.bravilio.presentacion.di.components;

import com.bravilio.presentacion.di.modules.ModuloAplicacion;
import com.bravilio.presentacion.di.modules.ModuloDominio;
import com.bravilio.presentacion.di.modules.ModuloPresentacion;
import com.bravilio.presentacion.view.activities.DashBoardActivity;
import com.bravilio.presentacion.view.activities.DetalleEventoActivity;
import com.bravilio.presentacion.view.activities.InicioActivity;
import com.bravilio.presentacion.view.activities.LoginActivity;
import com.bravilio.presentacion.view.fragments.DashBoardFragment;

import dagger.Component;

/**
 * Componente de Reporte de tiempos: inyecta el presentador de cada pantalla.
 */
@Component(modules = {ModuloAplicacion.class, ModuloDominio.class, ModuloPresentacion.class})
public interface ComponentePresentacion {

    // InicioActivity's presenter needs no domain dependencies.
    void inject(InicioActivity inicioActivity);

    void inject(LoginActivity loginActivity);

    void inject(DashBoardActivity dashBoardActivity);

    void inject(DashBoardFragment dashBoardFragment);

    void inject(DetalleEventoActivity detalleEventoActivity);
}
