/*
 * Prepares, but does not build, the dependency component for the presentation layer. It wires in
 * the application, and the domain module gets a PreferenciasDeSeguridad built from that
 * application. Callers take the builder from getContenedor, call build(), and use the resulting
 * component to inject screens.
 */
package com.bravilio.presentacion.di;

import android.app.Application;

import com.bravilio.presentacion.di.components.DaggerComponentePresentacion;
import com.bravilio.presentacion.di.modules.ModuloAplicacion;
import com.bravilio.presentacion.di.modules.ModuloDominio;
import com.bravilio.presentacion.di.modules.ModuloPresentacion;
import com.bravilio.presentacion.helpers.PreferenciasDeSeguridad;

/**
 * Contenedor de dependencias de Reporte de tiempos: el builder del componente con sus módulos.
 */
public class Dependencia {

    private final DaggerComponentePresentacion.Builder contenedor;

    public Dependencia(Application application) {
        contenedor = DaggerComponentePresentacion.builder()
                .moduloAplicacion(new ModuloAplicacion(application))
                .moduloDominio(new ModuloDominio(new PreferenciasDeSeguridad(application)))
                .moduloPresentacion(new ModuloPresentacion());
    }

    /**
     * Returns the same builder each time; each build() call on it yields a new component.
     */
    public DaggerComponentePresentacion.Builder getContenedor() {
        return contenedor;
    }
}
