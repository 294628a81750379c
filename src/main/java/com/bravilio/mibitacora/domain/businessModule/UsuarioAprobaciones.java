/*
 * Holds an approver's data: a token, a numeric approver code, a name, a user and a Mensaje object,
 * with plain get and set access and no logic.
 */
package com.bravilio.mibitacora.domain.businessModule;

/**
 * A clase que representa los datos del usuario.
 */
public class UsuarioAprobaciones {

    private String TokenJde;

    /**
     * An int, so it reads 0 until set and can never be null like the string fields.
     */
    private int CodigoAprobador;
    private String Nombre;
    private String Usuario;
    /**
     * The field shares its name with its type, and the accessors spell out the type's fully
     * qualified name.
     */
    private Mensaje Mensaje;

    public String getTokenJde() {
        return TokenJde;
    }

    public void setTokenJde(String tokenJde) {
        this.TokenJde = tokenJde;
    }

    public int getCodigoAprobador() {
        return CodigoAprobador;
    }

    public void setCodigoAprobador(int codigoAprobador) {
        this.CodigoAprobador = codigoAprobador;
    }

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String nombre) {
        this.Nombre = nombre;
    }

    public String getUsuario() {
        return Usuario;
    }

    public void setUsuario(String usuario) {
        this.Usuario = usuario;
    }

    public com.bravilio.mibitacora.domain.businessModule.Mensaje getMensaje() {
        return Mensaje;
    }

    public void setMensaje(com.bravilio.mibitacora.domain.businessModule.Mensaje mensaje) {
        this.Mensaje = mensaje;
    }

}
