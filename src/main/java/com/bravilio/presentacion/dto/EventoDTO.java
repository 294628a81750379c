/*
 * Mutable record of one event logged against an annotator. It holds ids for the event, the
 * annotator and the annotator's activity centre, plus the annotator's name, real hours and a time
 * value as doubles, payment and report periods, start and end dates, a state code, an authorize
 * flag and a justification text. Each getter returns its field and each setter overwrites it
 * without validation, so FechaFin may precede FechaInicio, and numeric fields read 0 until set.
 */
package com.bravilio.presentacion.dto;

import java.util.Date;

public class EventoDTO {

	private int IdEvento;
	private int IdAnotador;
	private int IdAnotadorCentroActividad;
	private String NombreAnotador;
	/**
	 * Both values are doubles, so totals built from them carry binary rounding; for example, 0.1 +
	 * 0.2 yields 0.30000000000000004.
	 */
	private double HorasReales;
	private double ValorTiempo;
	private int PeriodoPago;
	private int PeriodoReporte;
	/**
	 * java.util.Date is mutable and stored by reference, so changing a Date passed to a setter or
	 * returned by a getter also changes this object.
	 */
	private Date FechaInicio;
	private Date FechaFin;
	private int Estado;
	private boolean AutorizarEvento;
	private String Justificacion;

	public int getEstado() {
		return this.Estado;
	}

	public void setEstado(int pEstado) {
		this.Estado = pEstado;
	}

	public Date getFechaFin() {
		return this.FechaFin;
	}

	public void setFechaFin(Date pFechaFin) {
		this.FechaFin = pFechaFin;
	}

	public Date getFechaInicio() {
		return FechaInicio;
	}

	public void setFechaInicio(Date pFechaInicio) {
		this.FechaInicio = pFechaInicio;
	}

	public double getHorasReales() {
		return this.HorasReales;
	}

	public void setHorasReales(double pHorasReales) {
		this.HorasReales = pHorasReales;
	}

	public int getIdAnotador() {
		return this.IdAnotador;
	}

	public void setIdAnotador(int pIdAnotador) {
		this.IdAnotador = pIdAnotador;
	}

	public int getIdAnotadorCentroActividad() {
		return this.IdAnotadorCentroActividad;
	}

	public void setIdAnotadorCentroActividad(int pIdAnotadorCentroActividad) {
		this.IdAnotadorCentroActividad = pIdAnotadorCentroActividad;
	}

	public int getIdEvento() {
		return IdEvento;
	}

	public void setIdEvento(int pIdEvento) {
		this.IdEvento = pIdEvento;
	}

	public String getNombreAnotador() {
		return NombreAnotador;
	}

	public void setNombreAnotador(String pNombreAnotador) {
		this.NombreAnotador = pNombreAnotador;
	}

	public int getPeriodoPago() {
		return PeriodoPago;
	}

	public void setPeriodoPago(int pPeriodoPago) {
		this.PeriodoPago = pPeriodoPago;
	}

	public int getPeriodoReporte() {
		return PeriodoReporte;
	}

	public void setPeriodoReporte(int pPeriodoReporte) {
		this.PeriodoReporte = pPeriodoReporte;
	}

	public double getValorTiempo() {
		return ValorTiempo;
	}

	public void setValorTiempo(double pValorTiempo) {
		this.ValorTiempo = pValorTiempo;
	}

	public String getJustificacion() {
		return Justificacion;
	}

	public void setJustificacion(String justificacion) {
		Justificacion = justificacion;
	}

	public boolean isAutorizarEvento() {
		return AutorizarEvento;
	}

	public void setAutorizarEvento(boolean autorizarEvento) {
		AutorizarEvento = autorizarEvento;
	}
}
