/*
 * Groups six text values, two int day counts, a list of VinculacionDTO and a list of
 * PrimaAntiguedadPagadaDTO into one object with matching getters and setters. Dates and amounts
 * are kept as strings, so no parsing or date arithmetic happens here. Any relation between the day
 * counts and the date strings is up to whoever fills them.
 */
package com.bravilio.mibitacora.dto;

import java.util.List;

public class PrimaAntiguedadDTO {

	private String ProximoPago;

	private String TiempoServicio;

	/**
	 * Primitive ints default to 0, so a fresh object reports 0 for both day counts rather than
	 * null.
	 */
	private int DiasPrima;

	private int DiasFaltaPorCumplir;

	private String FechaCumplimiento;

	private String FechaPago;

	private List<VinculacionDTO> Vinculaciones;

	/**
	 * Holds PrimaAntiguedadPagadaDTO entries, each a Periodo and ValorPagado string pair.
	 */
	private List<PrimaAntiguedadPagadaDTO> PrimasAntiguedadPagadas;

	public String getProximoPago() {
		return ProximoPago;
	}

	public void setProximoPago(String proximoPago) {
		ProximoPago = proximoPago;
	}

	public String getTiempoServicio() {
		return TiempoServicio;
	}

	public void setTiempoServicio(String tiempoServicio) {
		TiempoServicio = tiempoServicio;
	}

	public int getDiasPrima() {
		return DiasPrima;
	}

	public void setDiasPrima(int diasPrima) {
		DiasPrima = diasPrima;
	}

	public int getDiasFaltaPorCumplir() {
		return DiasFaltaPorCumplir;
	}

	public void setDiasFaltaPorCumplir(int diasFaltaPorCumplir) {
		DiasFaltaPorCumplir = diasFaltaPorCumplir;
	}

	public String getFechaCumplimiento() {
		return FechaCumplimiento;
	}

	public void setFechaCumplimiento(String fechaCumplimiento) {
		FechaCumplimiento = fechaCumplimiento;
	}

	public String getFechaPago() {
		return FechaPago;
	}

	public void setFechaPago(String fechaPago) {
		FechaPago = fechaPago;
	}

	public List<VinculacionDTO> getVinculaciones() {
		return Vinculaciones;
	}

	public void setVinculaciones(List<VinculacionDTO> vinculaciones) {
		Vinculaciones = vinculaciones;
	}

	public List<PrimaAntiguedadPagadaDTO> getPrimasAntiguedadPagadas() {
		return PrimasAntiguedadPagadas;
	}

	public void setPrimasAntiguedadPagadas(List<PrimaAntiguedadPagadaDTO> primasAntiguedadPagadas) {
		PrimasAntiguedadPagadas = primasAntiguedadPagadas;
	}

}
