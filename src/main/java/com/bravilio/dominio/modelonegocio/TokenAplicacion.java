/*
 * Pair of identifier strings carried in DatosUsuario after login; nothing here checks them, and
 * both stay null until set.
 */
package com.bravilio.dominio.modelonegocio;

public class TokenAplicacion {

    private String guidAplicacion;
    private String guidToken;

    public String getGuidAplicacion() {
        return guidAplicacion;
    }

    public void setGuidAplicacion(String guidAplicacion) {
        this.guidAplicacion = guidAplicacion;
    }

    public String getGuidToken() {
        return guidToken;
    }

    public void setGuidToken(String guidToken) {
        this.guidToken = guidToken;
    }
}
