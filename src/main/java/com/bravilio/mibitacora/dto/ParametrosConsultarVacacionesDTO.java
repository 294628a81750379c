/*
 * Holds DiaProyeccion, MesProyeccion and AnioProyeccion as ints and DiasHabiles as an Integer,
 * with no date or range checks.
 */
package com.bravilio.mibitacora.dto;

public class ParametrosConsultarVacacionesDTO {

	private int DiaProyeccion;

	private int MesProyeccion;

	private int AnioProyeccion;

	/**
	 * An Integer, unlike the three ints. A fresh object reports 0 for each date part but null
	 * here, so only this field can show it was never set.
	 */
	private Integer DiasHabiles;

	public int getDiaProyeccion() {
		return DiaProyeccion;
	}

	public void setDiaProyeccion(int diaProyeccion) {
		this.DiaProyeccion = diaProyeccion;
	}

	public int getMesProyeccion() {
		return MesProyeccion;
	}

	public void setMesProyeccion(int mesProyeccion) {
		this.MesProyeccion = mesProyeccion;
	}

	public int getAnioProyeccion() {
		return AnioProyeccion;
	}

	public void setAnioProyeccion(int anioProyeccion) {
		this.AnioProyeccion = anioProyeccion;
	}

	public Integer getDiasHabiles() {
		return DiasHabiles;
	}

	public void setDiasHabiles(Integer diasHabiles) {
		this.DiasHabiles = diasHabiles;
	}
}
