/*
 * Holds a balance, an entity, two anticipio amounts and two dates as plain fields with accessors;
 * amounts are Strings and dates are java.util.Date.
 */
package com.bravilio.mibitacora.domain.businessModule;

import java.util.Date;

public class Cesantias {
    /**
     * Kept as text, so any sum or comparison needs parsing by the caller.
     */
    private String saldoCesantias;
    /**
     * Date is mutable and the getters return the stored object itself, so a caller that changes it
     * changes this record too; the same holds for fechaNoRetroActividadCesantias.
     */
    private Date fechaUltimaLiquidacionCesantias;
    private String entidadCesantias;
    /**
     * Both anticipio values are Strings like the balance and start null until set.
     */
    private String anticipioCesantiasVida;
    private String anticipioCesantiasAnio;
    private Date fechaNoRetroActividadCesantias;

    public String getSaldoCesantias() {
        return saldoCesantias;
    }

    public void setSaldoCesantias(String saldoCesantias) {
        this.saldoCesantias = saldoCesantias;
    }

    public Date getFechaUltimaLiquidacionCesantias() {
        return fechaUltimaLiquidacionCesantias;
    }

    public void setFechaUltimaLiquidacionCesantias(Date fechaUltimaLiquidacionCesantias) {
        this.fechaUltimaLiquidacionCesantias = fechaUltimaLiquidacionCesantias;
    }

    public String getEntidadCesantias() {
        return entidadCesantias;
    }

    public void setEntidadCesantias(String entidadCesantias) {
        this.entidadCesantias = entidadCesantias;
    }

    public String getAnticipioCesantiasVida() {
        return anticipioCesantiasVida;
    }

    public void setAnticipioCesantiasVida(String anticipioCesantiasVida) {
        this.anticipioCesantiasVida = anticipioCesantiasVida;
    }

    public String getAnticipioCesantiasAnio() {
        return anticipioCesantiasAnio;
    }

    public void setAnticipioCesantiasAnio(String anticipioCesantiasAnio) {
        this.anticipioCesantiasAnio = anticipioCesantiasAnio;
    }

    public Date getFechaNoRetroActividadCesantias() {
        return fechaNoRetroActividadCesantias;
    }

    public void setFechaNoRetroActividadCesantias(Date fechaNoRetroActividadCesantias) {
        this.fechaNoRetroActividadCesantias = fechaNoRetroActividadCesantias;
    }
}
