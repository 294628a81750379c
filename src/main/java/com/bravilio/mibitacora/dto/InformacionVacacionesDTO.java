/*
 * Holds ten values for one result: the int DiasHabiles and nine Strings, from
 * DiasHabilesConDecimales through TotalDias. Each is stored and returned unchanged, with no link
 * between fields.
 */
package com.bravilio.mibitacora.dto;

@SuppressWarnings("unused")
public class InformacionVacacionesDTO {
	/**
	 * An int, so it holds whole numbers only and reads 0 until set. DiasHabilesConDecimales is an
	 * independent String, and setting one never updates the other.
	 */
	private int DiasHabiles;
	private String DiasHabilesConDecimales;
	private String FechaInicio;
	private String FechaFinal;
	/**
	 * The four Valor fields are text, and nothing relates ValorNetoAPagar to the others; setting
	 * ValorVacaciones to "100" leaves ValorNetoAPagar unchanged.
	 */
	private String ValorNetoAPagar;
	private String ValorVacaciones;
	private String ValorPrima;
	private String ValorBonificacionRecreacion;
	/**
	 * Returned exactly as set, and null if never set.
	 */
	private String Mensaje;
	/**
	 * A String kept separate from DiasHabiles; no sum or comparison between them is done here.
	 */
	private String TotalDias;

	public String getTotalDias() {
		return TotalDias;
	}

	public void setTotalDias(String totalDias) {
		TotalDias = totalDias;
	}

	public int getDiasHabiles() {
		return DiasHabiles;
	}

	public void setDiasHabiles(int diasHabiles) {
		DiasHabiles = diasHabiles;
	}

	public String getDiasHabilesConDecimales() {
		return DiasHabilesConDecimales;
	}

	public void setDiasHabilesConDecimales(String diasHabilesConDecimales) {
		DiasHabilesConDecimales = diasHabilesConDecimales;
	}

	public String getFechaInicio() {
		return FechaInicio;
	}

	public void setFechaInicio(String fechaInicio) {
		FechaInicio = fechaInicio;
	}

	public String getFechaFinal() {
		return FechaFinal;
	}

	public void setFechaFinal(String fechaFinal) {
		FechaFinal = fechaFinal;
	}

	public String getValorNetoAPagar() {
		return ValorNetoAPagar;
	}

	public void setValorNetoAPagar(String valorNetoAPagar) {
		ValorNetoAPagar = valorNetoAPagar;
	}

	public String getValorVacaciones() {
		return ValorVacaciones;
	}

	public void setValorVacaciones(String valorVacaciones) {
		ValorVacaciones = valorVacaciones;
	}

	public String getValorPrima() {
		return ValorPrima;
	}

	public void setValorPrima(String valorPrima) {
		ValorPrima = valorPrima;
	}

	public String getValorBonificacionRecreacion() {
		return ValorBonificacionRecreacion;
	}

	public void setValorBonificacionRecreacion(String valorBonificacionRecreacion) {
		ValorBonificacionRecreacion = valorBonificacionRecreacion;
	}

	public String getMensaje() {
		return Mensaje;
	}

	public void setMensaje(String mensaje) {
		Mensaje = mensaje;
	}

}
