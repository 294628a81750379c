/*
 * Dagger module that binds Context to the Application object passed to its constructor, so any
 * injection point asking for Context receives that application.
 */
package com.bravilio.presentacion.di.modules;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class ModuloAplicacion {

    private final Application application;

    public ModuloAplicacion(Application application) {
        this.application = application;
    }

    @Provides
    Context provideApplicationContext() {
        return this.application;
    }
}
