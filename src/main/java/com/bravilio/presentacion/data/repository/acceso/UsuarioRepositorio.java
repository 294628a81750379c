/*
 * Authenticates a user against the remote service. The domain Usuario is mapped to a DTO and sent
 * through a blocking Retrofit call, and the reply is mapped back to DatosUsuario. Only
 * RetrofitError is translated into ErrorDeRepositorio; other exceptions propagate unchanged.
 */
package com.bravilio.presentacion.data.repository.acceso;

import com.bravilio.dominio.acceso.UsuarioRepositorioInterface;
import com.bravilio.dominio.modelonegocio.DatosUsuario;
import com.bravilio.dominio.modelonegocio.ErrorDeRepositorio;
import com.bravilio.dominio.modelonegocio.Usuario;
import com.bravilio.presentacion.data.servicios.FabricaDeServicios;
import com.bravilio.presentacion.data.servicios.IUsuarioServicio;
import com.bravilio.presentacion.helpers.IPreferenciasDeSeguridad;
import com.bravilio.presentacion.helpers.Mapeador;

import retrofit.RetrofitError;

/**
 * Repositorio del inicio de sesión con usuario, contraseña y OTP.
 */
public class UsuarioRepositorio implements UsuarioRepositorioInterface {

    private final IUsuarioServicio usuarioServicio;

    public UsuarioRepositorio(IPreferenciasDeSeguridad preferenciasDeSeguridad) {
        // The base URL is read from the preferences once, here. obtenerString is passed as a bound
        // method reference, so its values are read whenever the factory calls it.
        usuarioServicio = new FabricaDeServicios<IUsuarioServicio>(preferenciasDeSeguridad).obtenerInstancia(IUsuarioServicio.class);
    }

    @Override
    public DatosUsuario validarAcceso(Usuario usuario) throws ErrorDeRepositorio {
        try {
            // Blocks the calling thread until the server answers, so it must run off the main
            // thread.
            return Mapeador.convertirDatosUsuarioDTOADominio(usuarioServicio.autenticarUsuario(Mapeador.convertirUsuarioADTO(usuario)));
        } catch (RetrofitError retrofitError) {
            throw Mapeador.convertirRetrofitErrorAErrorDeRepositorio(retrofitError);
        }
    }
}
