/*
 * Holds one int, AnioIngresosYRentas, and four String fields, each set and read through paired
 * accessors with no checks.
 */
package com.bravilio.mibitacora.dto;

@SuppressWarnings("unused")
public class IngresosYRentasDTO {
	/**
	 * A primitive int, so it reads 0 when never set, and nothing validates its range.
	 */
	private int AnioIngresosYRentas;
	/**
	 * The four remaining fields are text, so no arithmetic or total is computed here; a value such
	 * as "1.000.000" comes back exactly as set.
	 */
	private String SalariosIngresosLaborales;
	private String RentasExcentas;
	private String CesantiasIntereses;
	private String OtrosIngresos;

	public int getAnioIngresosYRentas() {
		return AnioIngresosYRentas;
	}

	public void setAnioIngresosYRentas(int anioIngresosYRentas) {
		AnioIngresosYRentas = anioIngresosYRentas;
	}

	public String getSalariosIngresosLaborales() {
		return SalariosIngresosLaborales;
	}

	public void setSalariosIngresosLaborales(String salariosIngresosLaborales) {
		SalariosIngresosLaborales = salariosIngresosLaborales;
	}

	public String getRentasExcentas() {
		return RentasExcentas;
	}

	public void setRentasExcentas(String rentasExcentas) {
		RentasExcentas = rentasExcentas;
	}

	public String getCesantiasIntereses() {
		return CesantiasIntereses;
	}

	public void setCesantiasIntereses(String cesantiasIntereses) {
		CesantiasIntereses = cesantiasIntereses;
	}

	public String getOtrosIngresos() {
		return OtrosIngresos;
	}

	public void setOtrosIngresos(String otrosIngresos) {
		OtrosIngresos = otrosIngresos;
	}
}
