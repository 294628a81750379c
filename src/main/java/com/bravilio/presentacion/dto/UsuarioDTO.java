/*
 * Login credentials held as three Strings: user name, password and one-time code. The accessors
 * store and return them unchanged without validation, and any of them is null until set.
 */
package com.bravilio.presentacion.dto;

public class UsuarioDTO {
    private String Usuario;
    private String Contrasenia;
    private String Otp;

    public String getUsuario() {
        return Usuario;
    }

    public void setUsuario(String usuario) {
        Usuario = usuario;
    }

    public String getContrasenia() {
        return Contrasenia;
    }

    public void setContrasenia(String contrasenia) {
        Contrasenia = contrasenia;
    }

    public String getOtp() {
        return Otp;
    }

    public void setOtp(String otp) {
        Otp = otp;
    }
}
