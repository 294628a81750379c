/*
 * Holds a person's withholding and income-tax profile as seven text fields, with no conversion or
 * check done on set or get.
 */
package com.bravilio.mibitacora.domain.businessModule;

public class InformacionTributaria {

    private String metodoRetefuente;
    /**
     * The percentage is a string, so using it in a calculation means first parsing it and handling
     * a null or malformed value.
     */
    private String porcentajeRetefuente;
    private String dependiente;
    /**
     * disminucionBaseGravable is kept as text like the rest, so any amount or flag in it needs
     * parsing before use.
     */
    private String disminucionBaseGravable;
    /**
     * tieneDeclaracionDeRenta, esAsalariado and tieneIngresosSuperiores are strings, not booleans.
     * Whatever text the source sends is kept, and checks against them are text comparisons.
     */
    private String tieneDeclaracionDeRenta;
    private String esAsalariado;
    private String tieneIngresosSuperiores;

    public String getMetodoRetefuente() {
        return metodoRetefuente;
    }

    public void setMetodoRetefuente(String metodoRetefuente) {
        this.metodoRetefuente = metodoRetefuente;
    }

    public String getPorcentajeRetefuente() {
        return porcentajeRetefuente;
    }

    public void setPorcentajeRetefuente(String porcentajeRetefuente) {
        this.porcentajeRetefuente = porcentajeRetefuente;
    }

    public String getDependiente() {
        return dependiente;
    }

    public void setDependiente(String dependiente) {
        this.dependiente = dependiente;
    }

    public String getDisminucionBaseGravable() {
        return disminucionBaseGravable;
    }

    public void setDisminucionBaseGravable(String disminucionBaseGravable) {
        this.disminucionBaseGravable = disminucionBaseGravable;
    }

    public String getTieneDeclaracionDeRenta() {
        return tieneDeclaracionDeRenta;
    }

    public void setTieneDeclaracionDeRenta(String tieneDeclaracionDeRenta) {
        this.tieneDeclaracionDeRenta = tieneDeclaracionDeRenta;
    }

    public String getEsAsalariado() {
        return esAsalariado;
    }

    public void setEsAsalariado(String esAsalariado) {
        this.esAsalariado = esAsalariado;
    }

    public String getTieneIngresosSuperiores() {
        return tieneIngresosSuperiores;
    }

    public void setTieneIngresosSuperiores(String tieneIngresosSuperiores) {
        this.tieneIngresosSuperiores = tieneIngresosSuperiores;
    }
}
