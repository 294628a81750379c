/*
 * Links an IdentificadorDelClasificado string to one ArchivoDTO. Both start null and are stored by
 * reference, so later changes to the ArchivoDTO show through getArchivo.
 */
package com.bravilio.mibitacora.dto;

public class ParametrosArchivosAdjuntosDTO {

	private String IdentificadorDelClasificado;

	private ArchivoDTO Archivo;

	public String getIdentificadorDelClasificado() {
		return IdentificadorDelClasificado;
	}

	public void setIdentificadorDelClasificado(String identificadorDelClasificado) {
		IdentificadorDelClasificado = identificadorDelClasificado;
	}

	public ArchivoDTO getArchivo() {
		return Archivo;
	}

	public void setArchivo(ArchivoDTO archivo) {
		Archivo = archivo;
	}
}
