/*
 * Pairs a Periodo string with a ValorPagado string. PrimaAntiguedadDTO keeps a list of these, and
 * neither value is parsed.
 */
package com.bravilio.mibitacora.dto;

public class PrimaAntiguedadPagadaDTO {

	private String Periodo;

	private String ValorPagado;

	public String getPeriodo() {
		return Periodo;
	}

	public void setPeriodo(String periodo) {
		Periodo = periodo;
	}

	public String getValorPagado() {
		return ValorPagado;
	}

	public void setValorPagado(String valorPagado) {
		ValorPagado = valorPagado;
	}

}
