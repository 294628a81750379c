/*
 * Carries one pay period's breakdown: the week, the earnings lines, the deduction lines and the
 * summary figures. Both line lists use the same element type, DetalleDevengadoDeducciones, so the
 * list a line sits in is what marks it as an earning or a deduction. Totals and net pay are stored
 * as given text and are not computed from the lists here.
 */
package com.bravilio.mibitacora.domain.businessModule;

import java.util.List;

public class PagosDeducciones {

    private SemanaPago semanaPago;
    private List<DetalleDevengadoDeducciones> detalleDevengados;
    private List<DetalleDevengadoDeducciones> detalleDeducciones;
    /**
     * The debt percentage is text as well, so comparing it with a limit means parsing it and
     * handling null first.
     */
    private String porcentajeEndeudamiento;
    /**
     * netoAPagar, totalDevengado and totalDeducciones are independent strings. A caller that
     * changes a list must also set these, because nothing here recalculates them.
     */
    private String netoAPagar;
    private String totalDevengado;
    private String totalDeducciones;
    private String cupoProveeduria;
    private String saldoRojo;

    public SemanaPago getSemanaPago() {
        return semanaPago;
    }

    public void setSemanaPago(SemanaPago semanaPago) {
        this.semanaPago = semanaPago;
    }

    public List<DetalleDevengadoDeducciones> getDetalleDevengados() {
        return detalleDevengados;
    }

    public void setDetalleDevengados(List<DetalleDevengadoDeducciones> detalleDevengados) {
        this.detalleDevengados = detalleDevengados;
    }

    public List<DetalleDevengadoDeducciones> getDetalleDeducciones() {
        return detalleDeducciones;
    }

    public void setDetalleDeducciones(List<DetalleDevengadoDeducciones> detalleDeducciones) {
        this.detalleDeducciones = detalleDeducciones;
    }

    public String getPorcentajeEndeudamiento() {
        return porcentajeEndeudamiento;
    }

    public void setPorcentajeEndeudamiento(String porcentajeEndeudamiento) {
        this.porcentajeEndeudamiento = porcentajeEndeudamiento;
    }

    public String getNetoAPagar() {
        return netoAPagar;
    }

    public void setNetoAPagar(String netoAPagar) {
        this.netoAPagar = netoAPagar;
    }

    public String getTotalDevengado() {
        return totalDevengado;
    }

    public void setTotalDevengado(String totalDevengado) {
        this.totalDevengado = totalDevengado;
    }

    public String getTotalDeducciones() {
        return totalDeducciones;
    }

    public void setTotalDeducciones(String totalDeducciones) {
        this.totalDeducciones = totalDeducciones;
    }

    public String getCupoProveeduria() {
        return cupoProveeduria;
    }

    public void setCupoProveeduria(String cupoProveeduria) {
        this.cupoProveeduria = cupoProveeduria;
    }

    public String getSaldoRojo() {
        return saldoRojo;
    }

    public void setSaldoRojo(String saldoRojo) {
        this.saldoRojo = saldoRojo;
    }
}
