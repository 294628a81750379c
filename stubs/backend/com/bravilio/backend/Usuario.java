package com.bravilio.backend;

/**
 * Un usuario de los datos del backend de reemplazo (usuarios.json); Usuario es la cuenta que el token
 * trae en el claim unique_name.
 */
public class Usuario {

    private String Usuario;
    private String Nombres;
    private String Apellidos;

    public String getUsuario() {
        return Usuario;
    }
}
