/*
 * Pairs a file name that includes its extension with the file content, both as strings.
 */
package com.bravilio.mibitacora.dto;

public class ArchivoDTO {
	private String NombreDelArchivoConExtension;
	/**
	 * Content is a String, so binary file data has to arrive already converted to text by whoever
	 * sets it.
	 */
	private String ContenidoDelArchivo;

	public String getContenidoDelArchivo() {
		return ContenidoDelArchivo;
	}

	public void setContenidoDelArchivo(String contenidoDelArchivo) {
		ContenidoDelArchivo = contenidoDelArchivo;
	}

	public String getNombreDelArchivoConExtension() {
		return NombreDelArchivoConExtension;
	}

	public void setNombreDelArchivoConExtension(String nombreDelArchivoConExtension) {
		NombreDelArchivoConExtension = nombreDelArchivoConExtension;
	}
}
