/*
 * Holds one year's income and exempt-income figures, with the year as an int and each amount as
 * text.
 */
package com.bravilio.mibitacora.domain.businessModule;

public class IngresosYRentas {

    /**
     * The year defaults to 0 when never set, and callers must not mistake that for a real year.
     */
    private int anioIngresosYRentas;
    /**
     * Amounts stay strings, so any total across salaries, exempt income, severance interest and
     * other income has to parse each one first.
     */
    private String salariosIngresosLaborales;
    private String rentasExcentas;
    private String cesantiasIntereses;
    private String otrosIngresos;

    public int getAnioIngresosYRentas() {
        return anioIngresosYRentas;
    }

    public void setAnioIngresosYRentas(int anioIngresosYRentas) {
        this.anioIngresosYRentas = anioIngresosYRentas;
    }

    public String getSalariosIngresosLaborales() {
        return salariosIngresosLaborales;
    }

    public void setSalariosIngresosLaborales(String salariosIngresosLaborales) {
        this.salariosIngresosLaborales = salariosIngresosLaborales;
    }

    public String getRentasExcentas() {
        return rentasExcentas;
    }

    public void setRentasExcentas(String rentasExcentas) {
        this.rentasExcentas = rentasExcentas;
    }

    public String getCesantiasIntereses() {
        return cesantiasIntereses;
    }

    public void setCesantiasIntereses(String cesantiasIntereses) {
        this.cesantiasIntereses = cesantiasIntereses;
    }

    public String getOtrosIngresos() {
        return otrosIngresos;
    }

    public void setOtrosIngresos(String otrosIngresos) {
        this.otrosIngresos = otrosIngresos;
    }
}
