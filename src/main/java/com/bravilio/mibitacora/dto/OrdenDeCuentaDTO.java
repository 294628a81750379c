/*
 * Groups a list of DocumentoCuenta, a text total, an Integer count and a Mensaje. Every accessor
 * except setMensaje carries a Dto suffix.
 */
package com.bravilio.mibitacora.dto;

import com.bravilio.mibitacora.domain.businessModule.DocumentoCuenta;
import com.bravilio.mibitacora.domain.businessModule.Mensaje;

import java.util.List;

public class OrdenDeCuentaDTO {

	private List<DocumentoCuenta> Documentos = null;

	private String TotalDetalle;

	/**
	 * Integer rather than int, so an unset count stays null, and unboxing it before a set throws
	 * NullPointerException.
	 */
	private Integer Registros;

	private Mensaje Mensaje;

	public List<DocumentoCuenta> getDocumentosDto() {
		return Documentos;
	}

	public void setDocumentosDto(List<DocumentoCuenta> documentos) {
		this.Documentos = documentos;
	}

	public String getTotalDetalleDto() {
		return TotalDetalle;
	}

	public void setTotalDetalleDto(String totalDetalle) {
		this.TotalDetalle = totalDetalle;
	}

	public Integer getRegistrosDto() {
		return Registros;
	}

	public void setRegistrosDto(Integer registros) {
		this.Registros = registros;
	}

	public Mensaje getMensajeDto() {
		return Mensaje;
	}

	public void setMensaje(Mensaje mensaje) {
		this.Mensaje = mensaje;
	}
}
