/*
 * Two String identifiers stored together as the application token inside DatosUsuarioDTO; both are
 * null until set, and neither is checked for format.
 */
package com.bravilio.presentacion.dto;

public class TokenAplicacionDTO {
    private String GuidAplicacion;
    private String GuidToken;

    public String getGuidAplicacion() {
        return GuidAplicacion;
    }

    public void setGuidAplicacion(String guidAplicacion) {
        GuidAplicacion = guidAplicacion;
    }

    public String getGuidToken() {
        return GuidToken;
    }

    public void setGuidToken(String guidToken) {
        GuidToken = guidToken;
    }
}
