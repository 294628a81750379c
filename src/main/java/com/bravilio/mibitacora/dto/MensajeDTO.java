/*
 * Holds one Mensaje. The field is package-private, so code in this package can also reach it
 * directly.
 */
package com.bravilio.mibitacora.dto;

import com.bravilio.mibitacora.domain.businessModule.Mensaje;

public class MensajeDTO {

	Mensaje Mensaje;

	public Mensaje getMensaje() {
		return Mensaje;
	}

	public void setMensaje(Mensaje mensaje) {
		Mensaje = mensaje;
	}
	
}
