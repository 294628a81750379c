/*
 * Carries the result of a vacation query: business days, start and end dates, the money amounts
 * and a message. Values are stored as received, and nothing here computes the net amount from its
 * parts or the end date from the start.
 */
package com.bravilio.mibitacora.domain.businessModule;

import java.util.Date;

public class InformacionVacaciones {

    /**
     * Business days appear twice: as an int that defaults to 0 and as a string that can hold
     * decimals. Setting one does not update the other.
     */
    private int diasHabiles;
    private String diasHabilesConDecimales;
    private Date fechaInicio;
    private Date fechaFinal;
    /**
     * The net amount, vacation pay, premium and recreation bonus are strings, so summing them
     * means parsing each one and handling null.
     */
    private String valorNetoAPagar;
    private String valorVacaciones;
    private String valorPrima;
    private String valorBonificacionRecreacion;
    /**
     * mensaje is plain text stored beside the figures, and nothing here ties it to whether the
     * other fields were filled.
     */
    private String mensaje;
    private String totalDias;

    public int getDiasHabiles() {
        return diasHabiles;
    }

    public void setDiasHabiles(int diasHabiles) {
        this.diasHabiles = diasHabiles;
    }

    public String getDiasHabilesConDecimales() {
        return diasHabilesConDecimales;
    }

    public void setDiasHabilesConDecimales(String diasHabilesConDecimales) {
        this.diasHabilesConDecimales = diasHabilesConDecimales;
    }

    public Date getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(Date fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public Date getFechaFinal() {
        return fechaFinal;
    }

    public void setFechaFinal(Date fechaFinal) {
        this.fechaFinal = fechaFinal;
    }

    public String getValorNetoAPagar() {
        return valorNetoAPagar;
    }

    public void setValorNetoAPagar(String valorNetoAPagar) {
        this.valorNetoAPagar = valorNetoAPagar;
    }

    public String getValorVacaciones() {
        return valorVacaciones;
    }

    public void setValorVacaciones(String valorVacaciones) {
        this.valorVacaciones = valorVacaciones;
    }

    public String getValorPrima() {
        return valorPrima;
    }

    public void setValorPrima(String valorPrima) {
        this.valorPrima = valorPrima;
    }

    public String getValorBonificacionRecreacion() {
        return valorBonificacionRecreacion;
    }

    public void setValorBonificacionRecreacion(String valorBonificacionRecreacion) {
        this.valorBonificacionRecreacion = valorBonificacionRecreacion;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public String getTotalDias() {
        return totalDias;
    }

    public void setTotalDias(String totalDias) {
        this.totalDias = totalDias;
    }
}
