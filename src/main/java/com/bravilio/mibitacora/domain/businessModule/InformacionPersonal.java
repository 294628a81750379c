/*
 * Groups five sections of a person's data under one object: general information, social security,
 * severance, income and tax. Each section is set and read on its own and any of them may be null,
 * so callers check each one before use.
 */
package com.bravilio.mibitacora.domain.businessModule;

public class InformacionPersonal {

    /**
     * Getters return the held section objects themselves, so changes made through them show up
     * here without calling a setter.
     */
    private InformacionGeneral informacionGeneral;
    private SeguridadSocial seguridadSocial;
    private Cesantias cesantias;
    private IngresosYRentas ingresosYRentas;
    private InformacionTributaria informacionTributaria;

    public InformacionGeneral getInformacionGeneral() {
        return informacionGeneral;
    }

    public void setInformacionGeneral(InformacionGeneral informacionGeneral) {
        this.informacionGeneral = informacionGeneral;
    }

    public SeguridadSocial getSeguridadSocial() {
        return seguridadSocial;
    }

    public void setSeguridadSocial(SeguridadSocial seguridadSocial) {
        this.seguridadSocial = seguridadSocial;
    }

    public Cesantias getCesantias() {
        return cesantias;
    }

    public void setCesantias(Cesantias cesantias) {
        this.cesantias = cesantias;
    }

    public IngresosYRentas getIngresosYRentas() {
        return ingresosYRentas;
    }

    public void setIngresosYRentas(IngresosYRentas ingresosYRentas) {
        this.ingresosYRentas = ingresosYRentas;
    }

    public InformacionTributaria getInformacionTributaria() {
        return informacionTributaria;
    }

    public void setInformacionTributaria(InformacionTributaria informacionTributaria) {
        this.informacionTributaria = informacionTributaria;
    }
}
