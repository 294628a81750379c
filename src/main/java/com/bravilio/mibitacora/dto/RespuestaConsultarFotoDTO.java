/*
 * Holds one Foto string, returned exactly as it was set.
 */
package com.bravilio.mibitacora.dto;

public class RespuestaConsultarFotoDTO {

	private String Foto;

	public String getFoto() {
		return Foto;
	}

	public void setFoto(String foto) {
		Foto = foto;
	}
	
}
