/*
 * Carries a single boolean that stays false until setDispositivoConfigurado is called; its getter
 * uses the get prefix rather than is.
 */
package com.bravilio.mibitacora.dto;

@SuppressWarnings("unused")
public class ConfiguredDeviceDTO {

	private boolean dispositivoConfigurado;

	public boolean getDispositivoConfigurado() {
		return dispositivoConfigurado;
	}

	public void setDispositivoConfigurado(boolean dispositivoConfigurado) {
		this.dispositivoConfigurado = dispositivoConfigurado;
	}

}
