/*
 * Port that UsuarioBL calls, after rejecting a null user or blank fields, to validate a login and
 * obtain DatosUsuario.
 */
package com.bravilio.dominio.acceso;

import com.bravilio.dominio.modelonegocio.DatosUsuario;
import com.bravilio.dominio.modelonegocio.ErrorDeRepositorio;
import com.bravilio.dominio.modelonegocio.Usuario;

public interface UsuarioRepositorioInterface {

    DatosUsuario validarAcceso(Usuario usuario) throws ErrorDeRepositorio;
}
