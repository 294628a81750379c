/*
 * Wrapper around a single authentication token String, nested in DatosUsuarioDTO; the token is
 * null until set and the accessors do no checks.
 */
package com.bravilio.presentacion.dto;

public class UsuarioEPMDTO {
    private String TokenDeAutenticacion;

    public String getTokenDeAutenticacion() {
        return TokenDeAutenticacion;
    }

    public void setTokenDeAutenticacion(String tokenDeAutenticacion) {
        TokenDeAutenticacion = tokenDeAutenticacion;
    }
}
