/*
 * Groups a list of EventoDTO under one person and one concept. Alongside the list it carries the
 * concept id and text, the event type, the person's registry id and name, a team label and a
 * time-dimension label. Each entry of Eventos is a full EventoDTO. The accessors do no validation,
 * and the list is held by reference and null until set.
 */
package com.bravilio.presentacion.dto;

import java.util.List;

public class EventosPorFuncionarioDTO {

	private int IdConcepto;
	private int TipoEvento;
	private String Concepto;
	private int IdRegistroFuncionario;
	private String NombreFuncionario;
	private String Equipo;
	private String DimensionTiempo;
	/**
	 * No empty list is created by default, so callers must check for null before iterating.
	 */
	private List<EventoDTO> Eventos;

	public String getConcepto() {
		return this.Concepto;
	}

	public void setConcepto(String pConcepto) {
		this.Concepto = pConcepto;
	}

	public int getIdConcepto() {
		return this.IdConcepto;
	}

	public void setIdConcepto(int pIdConcepto) {
		this.IdConcepto = pIdConcepto;
	}

	public int getIdRegistroFuncionario() {
		return this.IdRegistroFuncionario;
	}

	public void setIdRegistroFuncionario(int pIdRegistroFuncionario) {
		this.IdRegistroFuncionario = pIdRegistroFuncionario;
	}

	public String getNombreFuncionario() {
		return this.NombreFuncionario;
	}

	public void setNombreFuncionario(String pNombreFuncionario) {
		this.NombreFuncionario = pNombreFuncionario;
	}

	public int getTipoEvento() {
		return TipoEvento;
	}

	public void setTipoEvento(int pTipoEvento) {
		this.TipoEvento = pTipoEvento;
	}

	public List<EventoDTO> getEventos() {
		return Eventos;
	}

	public void setEventos(List<EventoDTO> pEventos) {
		this.Eventos = pEventos;
	}

	public String getDimensionTiempo() {
		return DimensionTiempo;
	}

	public void setDimensionTiempo(String pDimensionTiempo) {
		this.DimensionTiempo = pDimensionTiempo;
	}

	public String getEquipo() {
		return Equipo;
	}

	public void setEquipo(String pEquipo) {
		this.Equipo = pEquipo;
	}

}
