/*
 * Holds the year and week of a pay query as strings, so leading zeros or padding are kept exactly
 * as set.
 */
package com.bravilio.mibitacora.domain.businessModule;

public class PagosDeduccionesRequest {

    private String anio;
    private String semana;

    public String getAnio() {
        return anio;
    }

    public void setAnio(String anio) {
        this.anio = anio;
    }

    public String getSemana() {
        return semana;
    }

    public void setSemana(String semana) {
        this.semana = semana;
    }
}
