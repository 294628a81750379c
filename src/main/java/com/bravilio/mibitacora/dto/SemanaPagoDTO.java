/*
 * Service-side year and week pair that Mapper copies field by field into SemanaPago.
 */
package com.bravilio.mibitacora.dto;

public class SemanaPagoDTO {

	private int Anio;
	private int Semana;

	public int getAnio() {
		return Anio;
	}

	public void setAnio(int anio) {
		Anio = anio;
	}

	public int getSemana() {
		return Semana;
	}

	public void setSemana(int semana) {
		Semana = semana;
	}
}
