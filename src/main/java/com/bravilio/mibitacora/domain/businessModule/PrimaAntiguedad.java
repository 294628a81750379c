/*
 * Plain holder with no logic: two day counts, two dates, two text values and two lists, filled and
 * read only through its accessors. Unlike the idea classes, it does not implement Serializable.
 */
package com.bravilio.mibitacora.domain.businessModule;

import java.util.Date;
import java.util.List;

public class PrimaAntiguedad {

    /**
     * Both counts are 0 until set, so a 0 may mean either an unset value or a real zero.
     */
    private int diasPrima, diasFaltaPorCumplir;
    private Date fechaCumplimiento, fechaPago;
    /**
     * Kept as text rather than as numbers or dates, so any formatting is done before the value is
     * set and no arithmetic can be done on them here.
     */
    private String tiempoServicio, proximoPago;
    /**
     * Both lists start as null; the setters keep the caller's list by reference and the getters
     * hand that same list back.
     */
    private List<Vinculacion> vinculacionList;
    private List<PrimaAntiguedadPagada> primaAntiguedadPagadaList;

    public PrimaAntiguedad() {

    }

    public String getProximoPago() {
        return proximoPago;
    }

    public void setProximoPago(String proximoPago) {
        this.proximoPago = proximoPago;
    }

    public String getTiempoServicio() {
        return tiempoServicio;
    }

    public void setTiempoServicio(String tiempoServicio) {
        this.tiempoServicio = tiempoServicio;
    }

    public int getDiasPrima() {
        return diasPrima;
    }

    public void setDiasPrima(int diasPrima) {
        this.diasPrima = diasPrima;
    }

    public int getDiasFaltaPorCumplir() {
        return diasFaltaPorCumplir;
    }

    public void setDiasFaltaPorCumplir(int diasFaltaPorCumplir) {
        this.diasFaltaPorCumplir = diasFaltaPorCumplir;
    }

    public Date getFechaCumplimiento() {
        return fechaCumplimiento;
    }

    public void setFechaCumplimiento(Date fechaCumplimiento) {
        this.fechaCumplimiento = fechaCumplimiento;
    }

    public Date getFechaPago() {
        return fechaPago;
    }

    public void setFechaPago(Date fechaPago) {
        this.fechaPago = fechaPago;
    }

    public List<Vinculacion> getVinculacionList() {
        return vinculacionList;
    }

    public void setVinculacionList(List<Vinculacion> vinculacionList) {
        this.vinculacionList = vinculacionList;
    }

    public List<PrimaAntiguedadPagada> getPrimaAntiguedadPagadaList() {
        return primaAntiguedadPagadaList;
    }

    public void setPrimaAntiguedadPagadaList(List<PrimaAntiguedadPagada> primaAntiguedadPagadaList) {
        this.primaAntiguedadPagadaList = primaAntiguedadPagadaList;
    }


}
