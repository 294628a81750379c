package com.bravilio.dominio.acceso;

import com.bravilio.dominio.modelonegocio.DatosUsuario;
import com.bravilio.dominio.modelonegocio.ErrorDeRepositorio;
import com.bravilio.dominio.modelonegocio.ErrorParametrosDominio;
import com.bravilio.dominio.modelonegocio.Usuario;

/**
 * Lógica de negocio del inicio de sesión.
 */
public class UsuarioBL {

    private final UsuarioRepositorioInterface usuarioRepositorioInterface;

    public UsuarioBL(UsuarioRepositorioInterface usuarioRepositorioInterface) {
        this.usuarioRepositorioInterface = usuarioRepositorioInterface;
    }

    /**
     * Valida usuario, contraseña y OTP contra el servidor.
     * @throws ErrorParametrosDominio si falta el usuario o alguno de sus datos
     */
    public DatosUsuario validarAcceso(Usuario usuario) throws ErrorParametrosDominio, ErrorDeRepositorio {
        if (usuario == null) {
            throw new ErrorParametrosDominio("El usuario es obligatorio");
        }
        if (estaVacio(usuario.getUsuario()) || estaVacio(usuario.getContrasenia()) || estaVacio(usuario.getOtp())) {
            throw new ErrorParametrosDominio("El usuario, la contraseña y el OTP son obligatorios");
        }
        return usuarioRepositorioInterface.validarAcceso(usuario);
    }

    private static boolean estaVacio(String valor) {
        return valor == null || valor.trim().isEmpty();
    }
}
