/*
 * Holds seven String fields, each read and written through paired accessors with no conversion or
 * validation.
 */
package com.bravilio.mibitacora.dto;

@SuppressWarnings("unused")
public class InformacionTributariaDTO {
	private String MetodoRetefuente;
	/**
	 * Stored as text, so a value such as "3.5" is neither parsed nor range-checked here.
	 */
	private String PorcentajeRetefuente;
	/**
	 * Dependiente, TieneDeclaracionDeRenta, EsAsalariado and TieneIngresosSuperiores are typed
	 * String rather than boolean. Any text, an empty string or null is accepted, and callers must
	 * interpret the value themselves.
	 */
	private String Dependiente;
	/**
	 * Stored exactly as given, like the other fields.
	 */
	private String DisminucionBaseGravable;
	private String TieneDeclaracionDeRenta;
	private String EsAsalariado;
	private String TieneIngresosSuperiores;

	public String getMetodoRetefuente() {
		return MetodoRetefuente;
	}

	public void setMetodoRetefuente(String metodoRetefuente) {
		MetodoRetefuente = metodoRetefuente;
	}

	public String getPorcentajeRetefuente() {
		return PorcentajeRetefuente;
	}

	public void setPorcentajeRetefuente(String porcentajeRetefuente) {
		PorcentajeRetefuente = porcentajeRetefuente;
	}

	public String getDependiente() {
		return Dependiente;
	}

	public void setDependiente(String dependiente) {
		Dependiente = dependiente;
	}

	public String getDisminucionBaseGravable() {
		return DisminucionBaseGravable;
	}

	public void setDisminucionBaseGravable(String disminucionBaseGravable) {
		DisminucionBaseGravable = disminucionBaseGravable;
	}

	public String getTieneDeclaracionDeRenta() {
		return TieneDeclaracionDeRenta;
	}

	public void setTieneDeclaracionDeRenta(String tieneDeclaracionDeRenta) {
		TieneDeclaracionDeRenta = tieneDeclaracionDeRenta;
	}

	public String getEsAsalariado() {
		return EsAsalariado;
	}

	public void setEsAsalariado(String esAsalariado) {
		EsAsalariado = esAsalariado;
	}

	public String getTieneIngresosSuperiores() {
		return TieneIngresosSuperiores;
	}

	public void setTieneIngresosSuperiores(String tieneIngresosSuperiores) {
		TieneIngresosSuperiores = tieneIngresosSuperiores;
	}

}
