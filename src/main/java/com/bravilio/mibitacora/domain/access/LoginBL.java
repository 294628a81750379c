package com.bravilio.mibitacora.domain.access;

import com.bravilio.mibitacora.domain.businessModule.TokenResponse;

public class LoginBL {

    private ILoginRepository loginRepository;

    public LoginBL(ILoginRepository loginRepository) {
        this.loginRepository = loginRepository;
    }

    /**
     * Obtiene los datos del usuario contenidos en el token de acceso.
     */
    public TokenResponse getUser(String accessToken) {
        return loginRepository.getUser(accessToken);
    }
}
