/*
 * Single time event reported by an employee, held in a ListaEventos inside an
 * EventosPorFuncionario group. Its checkeado flag decides which events are copied into the
 * approval request, and autorizarEvento is overwritten just before that request is sent.
 */
package com.bravilio.dominio.modelonegocio;

import java.util.Date;

/**
 * Evento de tiempo reportado por un funcionario.
 */
public class Evento {

    private int idEvento;
    private int periodoReporte;
    /**
     * Must be non-null when the date-range predicate runs, since it is dereferenced there.
     */
    private Date fechaInicio;
    /**
     * May be null; the date-range predicate then treats the event as lasting only its start day.
     */
    private Date fechaFin;
    private double horasReales;
    /**
     * Summed by ListaEventos.obtenerCantidadDeTiempo to give a group's total time.
     */
    private double valorTiempo;
    private String justificacion;
    /**
     * EventosBL.aprobarEventos sets this on every event it sends: true to approve, false to return
     * the event to pending.
     */
    private boolean autorizarEvento;
    /**
     * Selection flag; ListaEventos copies only events with it set into the approval list, and
     * group-level changes overwrite it.
     */
    private boolean checkeado;

    public int getIdEvento() {
        return idEvento;
    }

    public void setIdEvento(int idEvento) {
        this.idEvento = idEvento;
    }

    public int getPeriodoReporte() {
        return periodoReporte;
    }

    public void setPeriodoReporte(int periodoReporte) {
        this.periodoReporte = periodoReporte;
    }

    public Date getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(Date fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public Date getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(Date fechaFin) {
        this.fechaFin = fechaFin;
    }

    public double getHorasReales() {
        return horasReales;
    }

    public void setHorasReales(double horasReales) {
        this.horasReales = horasReales;
    }

    public double getValorTiempo() {
        return valorTiempo;
    }

    public void setValorTiempo(double valorTiempo) {
        this.valorTiempo = valorTiempo;
    }

    public String getJustificacion() {
        return justificacion;
    }

    public void setJustificacion(String justificacion) {
        this.justificacion = justificacion;
    }

    public boolean isAutorizarEvento() {
        return autorizarEvento;
    }

    public void setAutorizarEvento(boolean autorizarEvento) {
        this.autorizarEvento = autorizarEvento;
    }

    public boolean isCheckeado() {
        return checkeado;
    }

    public void setCheckeado(boolean checkeado) {
        this.checkeado = checkeado;
    }
}
