/*
 * Gathers a SemanaPagoDTO, two lists of DetalleDevengadoDeduccionesDTO and seven text amounts into
 * one object with plain getters and setters. Every amount is a String, and nothing here adds,
 * compares or derives them. The totals and net values are therefore only as consistent as whatever
 * sets them. Every field is null until its setter runs, because none has an initializer.
 */
package com.bravilio.mibitacora.dto;

import java.util.List;

public class PagosDeduccionesDTO {

	private SemanaPagoDTO SemanaPago;

	/**
	 * Uses the same element type as DetalleDeducciones, so only the field each list is stored in
	 * separates the two groups.
	 */
	private List<DetalleDevengadoDeduccionesDTO> DetalleDevengados;

	private List<DetalleDevengadoDeduccionesDTO> DetalleDeducciones;

	/**
	 * Held as text, so no numeric range or format is enforced, and readers must parse it
	 * themselves.
	 */
	private String PorcentajeEndeudamiento;

	private String NetoAPagar;

	private String TotalDevengado;

	private String TotalDeducciones;

	private String CupoProveeduria;

	private String SaldoRojo;
	
	public String getSaldoRojo() {
		return SaldoRojo;
	}

	public void setSaldoRojo(String saldoRojo) {
		SaldoRojo = saldoRojo;
	}

	public List<DetalleDevengadoDeduccionesDTO> getDetalleDevengados() {
		return DetalleDevengados;
	}

	public void setDetalleDevengados(List<DetalleDevengadoDeduccionesDTO> detalleDevengados) {
		DetalleDevengados = detalleDevengados;
	}

	public List<DetalleDevengadoDeduccionesDTO> getDetalleDeducciones() {
		return DetalleDeducciones;
	}

	public void setDetalleDeducciones(List<DetalleDevengadoDeduccionesDTO> detalleDeducciones) {
		DetalleDeducciones = detalleDeducciones;
	}

	public String getPorcentajeEndeudamiento() {
		return PorcentajeEndeudamiento;
	}

	public void setPorcentajeEndeudamiento(String porcentajeEndeudamiento) {
		PorcentajeEndeudamiento = porcentajeEndeudamiento;
	}

	public String getNetoAPagar() {
		return NetoAPagar;
	}

	public void setNetoAPagar(String netoAPagar) {
		NetoAPagar = netoAPagar;
	}

	public String getTotalDevengado() {
		return TotalDevengado;
	}

	public void setTotalDevengado(String totalDevengado) {
		TotalDevengado = totalDevengado;
	}

	public String getTotalDeducciones() {
		return TotalDeducciones;
	}

	public void setTotalDeducciones(String totalDeducciones) {
		TotalDeducciones = totalDeducciones;
	}

	public SemanaPagoDTO getSemanaPago() {
		return SemanaPago;
	}

	public void setSemanaPago(SemanaPagoDTO semanaPago) {
		SemanaPago = semanaPago;
	}

	public String getCupoProveeduria() {
		return CupoProveeduria;
	}

	public void setCupoProveeduria(String cupoProveeduria) {
		CupoProveeduria = cupoProveeduria;
	}

}
