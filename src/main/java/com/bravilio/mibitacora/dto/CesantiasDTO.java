/*
 * Holds six cesantías values: the balance, the last settlement date, the entity, the lifetime and
 * yearly advances, and a non-retroactivity date. Every value, dates and amounts included, is a
 * String, so nothing is parsed or validated here.
 */
package com.bravilio.mibitacora.dto;

public class CesantiasDTO {

	/**
	 * The balance is text, so its currency format is whatever the setter received, and any
	 * arithmetic needs parsing elsewhere.
	 */
	private String SaldoCesantias;
	/**
	 * This date and FechaNoRetroActividadCesantias are strings with no format enforced by this
	 * class.
	 */
	private String FechaUltimaLiquidacionCesantias;
	private String EntidadCesantias;
	private String AnticipioCesantiasVida;
	private String AnticipioCesantiasAnio;
	private String FechaNoRetroActividadCesantias;

	public String getSaldoCesantias() {
		return SaldoCesantias;
	}

	public void setSaldoCesantias(String saldoCesantias) {
		SaldoCesantias = saldoCesantias;
	}

	public String getFechaUltimaLiquidacionCesantias() {
		return FechaUltimaLiquidacionCesantias;
	}

	public void setFechaUltimaLiquidacionCesantias(String fechaUltimaLiquidacionCesantias) {
		FechaUltimaLiquidacionCesantias = fechaUltimaLiquidacionCesantias;
	}

	public String getEntidadCesantias() {
		return EntidadCesantias;
	}

	public void setEntidadCesantias(String entidadCesantias) {
		EntidadCesantias = entidadCesantias;
	}

	public String getAnticipioCesantiasVida() {
		return AnticipioCesantiasVida;
	}

	public void setAnticipioCesantiasVida(String anticipioCesantiasVida) {
		AnticipioCesantiasVida = anticipioCesantiasVida;
	}

	public String getAnticipioCesantiasAnio() {
		return AnticipioCesantiasAnio;
	}

	public void setAnticipioCesantiasAnio(String anticipioCesantiasAnio) {
		AnticipioCesantiasAnio = anticipioCesantiasAnio;
	}

	public String getFechaNoRetroActividadCesantias() {
		return FechaNoRetroActividadCesantias;
	}

	public void setFechaNoRetroActividadCesantias(String fechaNoRetroActividadCesantias) {
		FechaNoRetroActividadCesantias = fechaNoRetroActividadCesantias;
	}
}
