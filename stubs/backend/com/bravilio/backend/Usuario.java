package com.bravilio.backend;

/**
 * Un usuario de los datos del backend de reemplazo (usuarios.json); Usuario es la cuenta que el token
 * trae en el claim unique_name.
 */
public class Usuario {

    private String Usuario;
    private String Nombres;
    private String Apellidos;
    private String Correo;

    Usuario() {
    }

    /** Una cuenta sin datos en usuarios.json. */
    Usuario(String usuario) {
        Usuario = usuario;
    }

    public String getUsuario() {
        return Usuario;
    }

    /** Nombres y apellidos. */
    public String getNombre() {
        return Nombres + " " + Apellidos;
    }

    public String getCorreo() {
        return Correo;
    }
}
