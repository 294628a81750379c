package com.bravilio.dominio.modelonegocio;

import java.util.List;

/**
 * Datos del validador que inició sesión: sus equipos y sus credenciales.
 */
public class DatosUsuario {

    private int idValidador;
    private List<EquipoValidador> equiposValidador;
    private UsuarioEPM usuarioEPM;
    private TokenAplicacion tokenAplicacion;

    public int getIdValidador() {
        return idValidador;
    }

    public void setIdValidador(int idValidador) {
        this.idValidador = idValidador;
    }

    /**
     * Lista de equipos; es un ArrayList para viajar en un Intent como Serializable.
     */
    public List<EquipoValidador> getEquiposValidador() {
        return equiposValidador;
    }

    public void setEquiposValidador(List<EquipoValidador> equiposValidador) {
        this.equiposValidador = equiposValidador;
    }

    public UsuarioEPM getUsuarioEPM() {
        return usuarioEPM;
    }

    public void setUsuarioEPM(UsuarioEPM usuarioEPM) {
        this.usuarioEPM = usuarioEPM;
    }

    public TokenAplicacion getTokenAplicacion() {
        return tokenAplicacion;
    }

    public void setTokenAplicacion(TokenAplicacion tokenAplicacion) {
        this.tokenAplicacion = tokenAplicacion;
    }
}
