/*
 * Carries one attachment's name, URL, size and type, all as strings, through plain getters and
 * setters with no validation.
 */
package com.bravilio.mibitacora.dto;

public class AdjuntoDTO {

	private String NombreArchivo;
	private String UrlArchivo;
	/**
	 * Size is held as a String, so any number format or unit is whatever the setter received.
	 */
	private String TamanioArchivo;
	private String TipoArchivo;

	public String getNombreArchivo() {
		return NombreArchivo;
	}

	public void setNombreArchivo(String nombreArchivo) {
		NombreArchivo = nombreArchivo;
	}

	public String getUrlArchivo() {
		return UrlArchivo;
	}

	public void setUrlArchivo(String urlArchivo) {
		UrlArchivo = urlArchivo;
	}

	public String getTamanioArchivo() {
		return TamanioArchivo;
	}

	public void setTamanioArchivo(String tamanioArchivo) {
		TamanioArchivo = tamanioArchivo;
	}

	public String getTipoArchivo() {
		return TipoArchivo;
	}

	public void setTipoArchivo(String tipoArchivo) {
		TipoArchivo = tipoArchivo;
	}
}
