/*
 * Holds the authentication token string carried in DatosUsuario returned by login validation; it
 * stays null until set.
 */
package com.bravilio.dominio.modelonegocio;

public class UsuarioEPM {

    private String tokenDeAutenticacion;

    public String getTokenDeAutenticacion() {
        return tokenDeAutenticacion;
    }

    public void setTokenDeAutenticacion(String tokenDeAutenticacion) {
        this.tokenDeAutenticacion = tokenDeAutenticacion;
    }
}
