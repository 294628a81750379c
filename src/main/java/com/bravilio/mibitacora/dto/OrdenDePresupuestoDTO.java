/*
 * Holds two text fields, a list of DocumentoPresupuesto, a text total, an Integer count and a
 * Mensaje. Each sits behind a matching get/set pair that does no checks or conversion.
 */
package com.bravilio.mibitacora.dto;

import com.bravilio.mibitacora.domain.businessModule.DocumentoPresupuesto;
import com.bravilio.mibitacora.domain.businessModule.Mensaje;

import java.util.List;

public class OrdenDePresupuestoDTO {

	private String MotivoModificacion;
	private String Objeto;
	/**
	 * The explicit null matches the default. getDocumentosPresupuesto returns null until a list is
	 * set, and afterwards returns that same list instance rather than a copy.
	 */
	private List<DocumentoPresupuesto> DocumentosPresupuesto = null;
	private String TotalDetalle;
	/**
	 * Integer, so null means never set, and auto-unboxing it to int before a set throws
	 * NullPointerException.
	 */
	private Integer Registros;
	private Mensaje Mensaje;

	public String getMotivoModificacion() {
		return MotivoModificacion;
	}

	public void setMotivoModificacion(String motivoModificacion) {
		this.MotivoModificacion = motivoModificacion;
	}

	public String getObjeto() {
		return Objeto;
	}

	public void setObjeto(String objeto) {
		this.Objeto = objeto;
	}

	public String getTotalDetalle() {
		return TotalDetalle;
	}

	public void setTotalDetalle(String totalDetalle) {
		this.TotalDetalle = totalDetalle;
	}

	public Integer getRegistros() {
		return Registros;
	}

	public void setRegistros(Integer registros) {
		this.Registros = registros;
	}

	public List<DocumentoPresupuesto> getDocumentosPresupuesto() {
		return DocumentosPresupuesto;
	}

	public void setDocumentosPresupuesto(List<DocumentoPresupuesto> documentosPresupuesto) {
		this.DocumentosPresupuesto = documentosPresupuesto;
	}

	public Mensaje getMensaje() {
		return Mensaje;
	}

	public void setMensaje(Mensaje mensaje) {
		this.Mensaje = mensaje;
	}
}
