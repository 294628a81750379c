/*
 * Reduced event record used for approval, carrying a subset of the fields in EventoDTO: the event
 * id, report period, start and end dates, real hours and the authorize flag. The accessors read
 * and write fields directly with no checks, and the Date fields keep the caller's objects by
 * reference.
 */
package com.bravilio.presentacion.dto;

import java.util.Date;

public class EventoParaAprobarDTO {
    private int IdEvento;
    private int PeriodoReporte;
    private Date FechaInicio;
    private Date FechaFin;
    private double HorasReales;
    /**
     * Defaults to false, so an item whose setter is never called reads as false.
     */
    private boolean AutorizarEvento;


    public int getPeriodoReporte() {
        return this.PeriodoReporte;
    }

    public void setPeriodoReporte(int pPeriodoReporte) {
        this.PeriodoReporte = pPeriodoReporte;
    }

    public Date getFechaFin() {
        return this.FechaFin;
    }

    public void setFechaFin(Date pFechaFin) {
        this.FechaFin = pFechaFin;
    }

    public Date getFechaInicio() {
        return FechaInicio;
    }

    public void setFechaInicio(Date pFechaInicio) {
        this.FechaInicio = pFechaInicio;
    }

    public int getIdEvento() {
        return IdEvento;
    }

    public void setIdEvento(int pIdEvento) {
        this.IdEvento = pIdEvento;
    }

    public double getHorasReales() {
        return this.HorasReales;
    }

    public void setHorasReales(double pHorasReales) {
        this.HorasReales = pHorasReales;
    }

    public boolean isAutorizarEvento() {
        return AutorizarEvento;
    }

    public void setAutorizarEvento(boolean autorizarEvento) {
        AutorizarEvento = autorizarEvento;
    }
}
