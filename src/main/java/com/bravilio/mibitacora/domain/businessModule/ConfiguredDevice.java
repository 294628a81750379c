/*
 * Holds one Boolean, read through getDevice; it may be null, and unboxing a null into boolean
 * throws NullPointerException.
 */
package com.bravilio.mibitacora.domain.businessModule;

public class ConfiguredDevice {

    private Boolean dispositivoConfigurado;

    public Boolean getDevice() {
        return dispositivoConfigurado;
    }

    public void setDispositivoConfigurado(Boolean dispositivoConfigurado) {
        this.dispositivoConfigurado = dispositivoConfigurado;
    }

}
