/*
 * Plain data holder for a user's session data: the validator id, a list of validator teams, a
 * nested UsuarioEPMDTO holding the authentication token, and the application token pair. Getters
 * and setters read and write the fields directly without checks. As a result, the list and nested
 * objects stay null until they are set, and the objects passed in are stored by reference.
 */
package com.bravilio.presentacion.dto;

import java.util.List;

public class DatosUsuarioDTO {

    private int IdValidador;
    /**
     * Null until setEquiposValidador is called; the getter returns the very list object that was
     * set.
     */
    private List<EquipoValidadorDTO> EquiposValidador;
    private UsuarioEPMDTO UsuarioEPM;
    private TokenAplicacionDTO TokenAplicacion;

    public int getIdValidador() {
        return IdValidador;
    }

    public void setIdValidador(int idValidador) {
        IdValidador = idValidador;
    }

    public List<EquipoValidadorDTO> getEquiposValidador() {
        return EquiposValidador;
    }

    public void setEquiposValidador(List<EquipoValidadorDTO> equiposValidador) {
        EquiposValidador = equiposValidador;
    }

    public UsuarioEPMDTO getUsuarioEPM() {
        return UsuarioEPM;
    }

    public void setUsuarioEPM(UsuarioEPMDTO usuarioEPM) {
        UsuarioEPM = usuarioEPM;
    }

    public TokenAplicacionDTO getTokenAplicacion() {
        return TokenAplicacion;
    }

    public void setTokenAplicacion(TokenAplicacionDTO tokenAplicacion) {
        TokenAplicacion = tokenAplicacion;
    }
}
