/*
 * Login credentials for UsuarioBL: all three fields must be non-null and contain non-whitespace
 * text, or validarAcceso throws ErrorParametrosDominio before reaching the repository.
 */
package com.bravilio.dominio.modelonegocio;

public class Usuario {

    private String usuario;
    private String contrasenia;
    private String otp;

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getContrasenia() {
        return contrasenia;
    }

    public void setContrasenia(String contrasenia) {
        this.contrasenia = contrasenia;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
