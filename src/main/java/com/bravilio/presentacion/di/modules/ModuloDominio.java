/*
 * Dagger module that builds the user-access and events repository implementations, both from the
 * single IPreferenciasDeSeguridad passed to its constructor. The provider methods call new on each
 * invocation and cache nothing, so every injection gets its own repository over the same
 * preferences object.
 */
package com.bravilio.presentacion.di.modules;

import com.bravilio.dominio.acceso.UsuarioRepositorioInterface;
import com.bravilio.dominio.eventos.IEventosRepositorio;
import com.bravilio.presentacion.data.repository.acceso.UsuarioRepositorio;
import com.bravilio.presentacion.data.repository.eventos.EventosRepositorio;
import com.bravilio.presentacion.helpers.IPreferenciasDeSeguridad;

import dagger.Module;
import dagger.Provides;

@Module
public class ModuloDominio {


    /**
     * Passed unchanged to both repository constructors; only the constructor assigns it.
     */
    private IPreferenciasDeSeguridad preferenciasDeSeguridad;

    public ModuloDominio(IPreferenciasDeSeguridad preferenciasDeSeguridad) {
        this.preferenciasDeSeguridad = preferenciasDeSeguridad;
    }

    @Provides
    UsuarioRepositorioInterface provideUsuario() {
        return new UsuarioRepositorio(this.preferenciasDeSeguridad);
    }

    @Provides
    IEventosRepositorio provideINovedadesRepositorio() {
        return new EventosRepositorio(this.preferenciasDeSeguridad);
    }




}
