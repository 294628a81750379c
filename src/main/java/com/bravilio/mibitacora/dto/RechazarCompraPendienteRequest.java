/*
 * Carries seven strings, tipoOrden, numeroOrden, fechaOrden, solicitante, proveedor, compañia and
 * justificacionRechazo, with get/set pairs and no checks.
 */
package com.bravilio.mibitacora.dto;

public class RechazarCompraPendienteRequest {

	private String tipoOrden;
	private String numeroOrden;
	/**
	 * A plain string, so its format is whatever the sender supplies; nothing here parses it.
	 */
	private String fechaOrden;
	private String solicitante;
	private String proveedor;
	/**
	 * The identifier uses ñ, so the source must be compiled with an encoding that keeps that
	 * character. Bean property names derived from getCompañia include it too.
	 */
	private String compañia;
	private String justificacionRechazo;

	public String getJustificacionRechazo() {
		return justificacionRechazo;
	}

	public void setJustificacionRechazo(String justificacionRechazo) {
		this.justificacionRechazo = justificacionRechazo;
	}

	public void setTipoOrden(String tipoOrden) {
		this.tipoOrden = tipoOrden;
	}

	public String getTipoOrden() {
		return tipoOrden;
	}

	public void setNumeroOrden(String numeroOrden) {
		this.numeroOrden = numeroOrden;
	}

	public String getNumeroOrden() {
		return numeroOrden;
	}

	public void setFechaOrden(String fechaOrden) {
		this.fechaOrden = fechaOrden;
	}

	public String getFechaOrden() {
		return fechaOrden;
	}

	public void setSolicitante(String solicitante) {
		this.solicitante = solicitante;
	}

	public String getSolicitante() {
		return solicitante;
	}

	public void setProveedor(String proveedor) {
		this.proveedor = proveedor;
	}

	public String getProveedor() {
		return proveedor;
	}

	public void setCompañia(String compañia) {
		this.compañia = compañia;
	}

	public String getCompañia() {
		return compañia;
	}

}
