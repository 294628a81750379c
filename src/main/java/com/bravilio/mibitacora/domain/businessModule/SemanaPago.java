/*
 * Plain year and week pair; Mapper fills it from SemanaPagoDTO, and only when the pagos DTO
 * actually carries a week.
 */
package com.bravilio.mibitacora.domain.businessModule;

/**
 * Año y semana del pago consultado.
 */
public class SemanaPago {

    private int anio;
    private int semana;

    public int getAnio() {
        return anio;
    }

    public void setAnio(int anio) {
        this.anio = anio;
    }

    public int getSemana() {
        return semana;
    }

    public void setSemana(int semana) {
        this.semana = semana;
    }
}
