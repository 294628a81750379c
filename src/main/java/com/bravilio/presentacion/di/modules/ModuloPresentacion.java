/*
 * Dagger module that wraps repository interfaces in business-logic objects: UsuarioBL over
 * UsuarioRepositorioInterface, and EventosBL over IEventosRepositorio. It holds no state; Dagger
 * supplies the repository parameters from other bindings such as those in ModuloDominio.
 */
package com.bravilio.presentacion.di.modules;

import com.bravilio.dominio.acceso.UsuarioBL;
import com.bravilio.dominio.acceso.UsuarioRepositorioInterface;
import com.bravilio.dominio.eventos.EventosBL;
import com.bravilio.dominio.eventos.IEventosRepositorio;

import dagger.Module;
import dagger.Provides;

@Module
public class ModuloPresentacion {


    public ModuloPresentacion() {

    }

    @Provides
    UsuarioBL provideUsuarioBL(UsuarioRepositorioInterface usuarioRepositorioInterface) {
        return new UsuarioBL(usuarioRepositorioInterface);
    }


    @Provides
    EventosBL provideNovedadesBL(IEventosRepositorio novedadesRepositorioInterface) {

            return new EventosBL(novedadesRepositorioInterface);
    }

}
