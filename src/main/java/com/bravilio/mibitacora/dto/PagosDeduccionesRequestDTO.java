/*
 * Carries annio and semana as unvalidated strings. Any numeric checks must happen where they are
 * read.
 */
package com.bravilio.mibitacora.dto;

public class PagosDeduccionesRequestDTO {

	private String annio;
	private String semana;

	public void setAnnio(String annio) {
		this.annio = annio;
	}

	public void setSemana(String semana) {
		this.semana = semana;
	}

	public String getAnnio() {
		return annio;
	}

	public String getSemana() {
		return semana;
	}

}
