/*
 * Links a classified ad's identifier to the names of its attached files.
 */
package com.bravilio.mibitacora.dto;

import java.util.List;

public class ArchivosAdjuntosDeUnClaficiadoDTO {

	/**
	 * Stored as an int here, while ClasificadoDTO keeps its identifier as a String; it reads 0
	 * until set.
	 */
	private int IdentificadorDelClasificado;
	private List<String> NombreDeLosArchivos;

	public int getIdentificadorDelClasificado() {
		return IdentificadorDelClasificado;
	}

	public void setIdentificadorDelClasificado(int identificadorDelClasificado) {
		IdentificadorDelClasificado = identificadorDelClasificado;
	}

	public List<String> getNombreDeLosArchivos() {
		return NombreDeLosArchivos;
	}

	public void setNombreDeLosArchivos(List<String> nombreDeLosArchivos) {
		NombreDeLosArchivos = nombreDeLosArchivos;
	}
}
