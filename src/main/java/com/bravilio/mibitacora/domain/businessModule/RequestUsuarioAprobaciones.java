/*
 * Carries a user name and a password as two strings, null until set; the fields are capitalized
 * but the accessors use the usual getUsuario and getContrasenia names.
 */
package com.bravilio.mibitacora.domain.businessModule;

/**
 * A clase que representa los datos del usuario.
 */
public class RequestUsuarioAprobaciones {
    private String Usuario, Contrasenia;

    public String getUsuario() {
        return Usuario;
    }

    public void setUsuario(String usuario) {
        this.Usuario = usuario;
    }

    public String getContrasenia() {
        return Contrasenia;
    }

    public void setContrasenia(String contrasenia) {
        this.Contrasenia = contrasenia;
    }

}
