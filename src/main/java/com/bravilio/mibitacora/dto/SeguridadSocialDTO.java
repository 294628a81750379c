/*
 * Holds four strings, EntidadSalud and EntidadPension with their Anterior counterparts, each
 * behind a plain getter and setter.
 */
package com.bravilio.mibitacora.dto;

public class SeguridadSocialDTO {

	private String EntidadSalud;

	/**
	 * Each Anterior field is independent of its pair. Setting EntidadSalud leaves
	 * EntidadSaludAnterior unchanged, so callers must fill both.
	 */
	private String EntidadSaludAnterior;

	private String EntidadPension;

	private String EntidadPensionAnterior;

	public String getEntidadSalud() {
		return EntidadSalud;
	}

	public void setEntidadSalud(String entidadSalud) {
		EntidadSalud = entidadSalud;
	}

	public String getEntidadSaludAnterior() {
		return EntidadSaludAnterior;
	}

	public void setEntidadSaludAnterior(String entidadSaludAnterior) {
		EntidadSaludAnterior = entidadSaludAnterior;
	}

	public String getEntidadPension() {
		return EntidadPension;
	}

	public void setEntidadPension(String entidadPension) {
		EntidadPension = entidadPension;
	}

	public String getEntidadPensionAnterior() {
		return EntidadPensionAnterior;
	}

	public void setEntidadPensionAnterior(String entidadPensionAnterior) {
		EntidadPensionAnterior = entidadPensionAnterior;
	}
}
