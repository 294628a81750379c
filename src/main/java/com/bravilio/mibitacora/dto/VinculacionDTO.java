/*
 * Service-side form of a Vinculacion in which both dates arrive as strings. Mapper parses
 * FechaIngreso and FechaRetiro with ServicesFactory.DATE_FORMAT into Date; a null string, or one
 * that fails to parse, becomes a null Date and the parse error is logged instead of thrown.
 */
package com.bravilio.mibitacora.dto;

public class VinculacionDTO {

	private int Registro;
	private String Ausencias;
	private String DiasLaborados;
	private String FechaIngreso;
	private String FechaRetiro;

	public int getRegistro() {
		return Registro;
	}

	public void setRegistro(int registro) {
		Registro = registro;
	}

	public String getAusencias() {
		return Ausencias;
	}

	public void setAusencias(String ausencias) {
		Ausencias = ausencias;
	}

	public String getDiasLaborados() {
		return DiasLaborados;
	}

	public void setDiasLaborados(String diasLaborados) {
		DiasLaborados = diasLaborados;
	}

	public String getFechaIngreso() {
		return FechaIngreso;
	}

	public void setFechaIngreso(String fechaIngreso) {
		FechaIngreso = fechaIngreso;
	}

	public String getFechaRetiro() {
		return FechaRetiro;
	}

	public void setFechaRetiro(String fechaRetiro) {
		FechaRetiro = fechaRetiro;
	}
}
