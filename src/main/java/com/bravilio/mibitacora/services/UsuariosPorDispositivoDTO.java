/*
 * Plain mutable bean that pairs a device with a user account, holding identity, platform, name and
 * token fields and a configured flag. Nothing is validated or derived: each getter returns exactly
 * what its setter last stored. If it travels through the Gson converter of ServicesFactory, the
 * field names are the JSON keys, so renaming one changes the wire format.
 */
package com.bravilio.mibitacora.services;

public class UsuariosPorDispositivoDTO {

    /**
     * All String fields stay null until set, and getters return that null rather than an empty
     * string.
     */
    private String identificadorDelDispositivo;
    private String cuentaDelUsuario;
    private String plataformaDelDispositivo;
    private String tokenDeAutenticacion;
    private String nombres;
    private String apellidos;
    /**
     * A primitive, so it reads false until set and can never be null.
     */
    private boolean dispositivoConfigurado;
    private String cedula;

    public String getIdentificadorDelDispositivo() {
        return identificadorDelDispositivo;
    }

    public void setIdentificadorDelDispositivo(String identificadorDelDispositivo) {
        this.identificadorDelDispositivo = identificadorDelDispositivo;
    }

    public String getCuentaDelUsuario() {
        return cuentaDelUsuario;
    }

    public void setCuentaDelUsuario(String cuentaDelUsuario) {
        this.cuentaDelUsuario = cuentaDelUsuario;
    }

    public String getPlataformaDelDispositivo() {
        return plataformaDelDispositivo;
    }

    public void setPlataformaDelDispositivo(String plataformaDelDispositivo) {
        this.plataformaDelDispositivo = plataformaDelDispositivo;
    }

    public String getTokenDeAutenticacion() {
        return tokenDeAutenticacion;
    }

    public void setTokenDeAutenticacion(String tokenDeAutenticacion) {
        this.tokenDeAutenticacion = tokenDeAutenticacion;
    }

    public String getNombres() {
        return nombres;
    }

    public void setNombres(String nombres) {
        this.nombres = nombres;
    }

    public String getApellidos() {
        return apellidos;
    }

    public void setApellidos(String apellidos) {
        this.apellidos = apellidos;
    }

    /**
     * Boolean getter uses the is prefix, so bean-style tools see the property as
     * dispositivoConfigurado.
     */
    public boolean isDispositivoConfigurado() {
        return dispositivoConfigurado;
    }

    public void setDispositivoConfigurado(boolean dispositivoConfigurado) {
        this.dispositivoConfigurado = dispositivoConfigurado;
    }

    public String getCedula() {
        return cedula;
    }

    public void setCedula(String cedula) {
        this.cedula = cedula;
    }
}
