/*
 * Carries an employee's general record as a mutable bean: identity, employment link, dates,
 * workplace, position, pay and photo. Every field starts null except registro, which starts at 0,
 * so a 0 cannot be told apart from a value that was never set. Nothing here formats or checks
 * values, so callers format the dates and text themselves.
 */
package com.bravilio.mibitacora.domain.businessModule;

import java.util.Date;

public class InformacionGeneral {

    private String nombre;
    private int registro;
    /**
     * The identity document is text, so leading zeros or letters survive as given.
     */
    private String documentoIdentidad;
    private String vinculacion;
    /**
     * Both dates are java.util.Date objects returned by reference, so a caller that mutates a
     * returned Date also changes this record.
     */
    private Date fechaIngreso;
    private Date fechaNacimiento;
    private String centroActividad;
    private String dependencia;
    private String codigoOficio;
    /**
     * cargo and categoria are separate strings, and no link between them is checked.
     */
    private String cargo;
    private String categoria;
    /**
     * Hourly and monthly salary are stored as separate strings, neither is derived from the other
     * here, and any arithmetic needs parsing first.
     */
    private String salarioHora;
    private String salarioMes;
    /**
     * jornada is free text, and no set of allowed values is enforced here.
     */
    private String jornada;
    private String foto;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public int getRegistro() {
        return registro;
    }

    public void setRegistro(int registro) {
        this.registro = registro;
    }

    public String getDocumentoIdentidad() {
        return documentoIdentidad;
    }

    public void setDocumentoIdentidad(String documentoIdentidad) {
        this.documentoIdentidad = documentoIdentidad;
    }

    public String getVinculacion() {
        return vinculacion;
    }

    public void setVinculacion(String vinculacion) {
        this.vinculacion = vinculacion;
    }

    public Date getFechaIngreso() {
        return fechaIngreso;
    }

    public void setFechaIngreso(Date fechaIngreso) {
        this.fechaIngreso = fechaIngreso;
    }

    public Date getFechaNacimiento() {
        return fechaNacimiento;
    }

    public void setFechaNacimiento(Date fechaNacimiento) {
        this.fechaNacimiento = fechaNacimiento;
    }

    public String getCentroActividad() {
        return centroActividad;
    }

    public void setCentroActividad(String centroActividad) {
        this.centroActividad = centroActividad;
    }

    public String getDependencia() {
        return dependencia;
    }

    public void setDependencia(String dependencia) {
        this.dependencia = dependencia;
    }

    public String getCodigoOficio() {
        return codigoOficio;
    }

    public void setCodigoOficio(String codigoOficio) {
        this.codigoOficio = codigoOficio;
    }

    public String getCargo() {
        return cargo;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getSalarioHora() {
        return salarioHora;
    }

    public void setSalarioHora(String salarioHora) {
        this.salarioHora = salarioHora;
    }

    public String getSalarioMes() {
        return salarioMes;
    }

    public void setSalarioMes(String salarioMes) {
        this.salarioMes = salarioMes;
    }

    public String getJornada() {
        return jornada;
    }

    public void setJornada(String jornada) {
        this.jornada = jornada;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }
}
