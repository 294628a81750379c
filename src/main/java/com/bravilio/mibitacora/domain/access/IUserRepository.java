/*
 * User data contract: DatosUsuario comes either from a code string or with no argument, and
 * approvals access is checked per company from a request object; every method may throw
 * RepositoryError.
 */
package com.bravilio.mibitacora.domain.access;

import com.bravilio.dominio.modelonegocio.DatosUsuario;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.businessModule.RequestUsuarioAprobaciones;
import com.bravilio.mibitacora.domain.businessModule.UsuarioAprobaciones;

public interface IUserRepository {

    DatosUsuario getEquiposValidador(String otp) throws RepositoryError;

    UsuarioAprobaciones validateAccessAprobaciones(RequestUsuarioAprobaciones requestUsuarioAprobaciones, String empresa) throws RepositoryError;

    DatosUsuario getUsuarioValidador() throws RepositoryError;
}
