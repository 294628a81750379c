/*
 * Domain layer over IUserRepository that forwards each call with its arguments unchanged, adding
 * no validation, caching or error handling, so RepositoryError reaches the caller directly.
 */
package com.bravilio.mibitacora.domain.access;

import com.bravilio.dominio.modelonegocio.DatosUsuario;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.businessModule.RequestUsuarioAprobaciones;
import com.bravilio.mibitacora.domain.businessModule.UsuarioAprobaciones;

public class UserBL {

    private IUserRepository userRepository;

    public UserBL(IUserRepository userRepository) {
        this.userRepository = userRepository;
    }

    public DatosUsuario getUsuarioValidador() throws RepositoryError {
        return userRepository.getUsuarioValidador();
    }

    /**
     * The parameter is named codigo here and reaches the repository as its otp argument.
     */
    public DatosUsuario getEquiposValidador(String codigo) throws RepositoryError {
        return userRepository.getEquiposValidador(codigo);
    }

    /**
     * Inicia sesión en aprobaciones para la empresa dada.
     */
    public UsuarioAprobaciones getUserLoginAprobaciones(RequestUsuarioAprobaciones requestUsuarioAprobaciones, String empresa) throws RepositoryError {
        // Named for login, but maps onto validateAccessAprobaciones; empresa is passed on without
        // checks.
        return userRepository.validateAccessAprobaciones(requestUsuarioAprobaciones, empresa);
    }
}
