/*
 * Domain record for one Vinculacion: a registro number, ausencias and dias laborados kept as text,
 * and ingreso and retiro dates held as Date. Mapper.convertVinculacionDTOToDomain fills it from
 * VinculacionDTO and parses both dates from strings, so a null date string or one that does not
 * parse leaves the Date null.
 */
package com.bravilio.mibitacora.domain.businessModule;

import java.util.Date;

public class Vinculacion {

    private int registro;
    private String ausencias;
    private String diasLaborados;
    private Date fechaIngreso;
    /**
     * Null when the service sent no retiro date or when its text failed to parse, so readers must
     * check for null before formatting it.
     */
    private Date fechaRetiro;

    public int getRegistro() {
        return registro;
    }

    public void setRegistro(int registro) {
        this.registro = registro;
    }

    public String getAusencias() {
        return ausencias;
    }

    public void setAusencias(String ausencias) {
        this.ausencias = ausencias;
    }

    public String getDiasLaborados() {
        return diasLaborados;
    }

    public void setDiasLaborados(String diasLaborados) {
        this.diasLaborados = diasLaborados;
    }

    public Date getFechaIngreso() {
        return fechaIngreso;
    }

    public void setFechaIngreso(Date fechaIngreso) {
        this.fechaIngreso = fechaIngreso;
    }

    public Date getFechaRetiro() {
        return fechaRetiro;
    }

    public void setFechaRetiro(Date fechaRetiro) {
        this.fechaRetiro = fechaRetiro;
    }
}
