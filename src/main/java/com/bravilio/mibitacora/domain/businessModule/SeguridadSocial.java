/*
 * Stores four entity names as strings, a current and a previous value for each of health and
 * pension; it has no logic, and every field is null until set.
 */
package com.bravilio.mibitacora.domain.businessModule;

public class SeguridadSocial {
    private String entidadSalud;
    /**
     * The previous values are separate fields, so setting a new current value does not move the
     * old one here; a caller who wants both must set each.
     */
    private String entidadSaludAnterior;
    private String entidadPension;
    private String entidadPensionAnterior;

    public String getEntidadSalud() {
        return entidadSalud;
    }

    public void setEntidadSalud(String entidadSalud) {
        this.entidadSalud = entidadSalud;
    }

    public String getEntidadSaludAnterior() {
        return entidadSaludAnterior;
    }

    public void setEntidadSaludAnterior(String entidadSaludAnterior) {
        this.entidadSaludAnterior = entidadSaludAnterior;
    }

    public String getEntidadPension() {
        return entidadPension;
    }

    public void setEntidadPension(String entidadPension) {
        this.entidadPension = entidadPension;
    }

    public String getEntidadPensionAnterior() {
        return entidadPensionAnterior;
    }

    public void setEntidadPensionAnterior(String entidadPensionAnterior) {
        this.entidadPensionAnterior = entidadPensionAnterior;
    }
}
