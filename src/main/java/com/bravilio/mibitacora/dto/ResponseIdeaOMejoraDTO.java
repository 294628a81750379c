/*
 * Returns a String Mensaje, one ParametrosIdeaOMejoraDTO and a RemoverItem flag together.
 */
package com.bravilio.mibitacora.dto;

public class ResponseIdeaOMejoraDTO {

	/**
	 * A String here, unlike the Mensaje type used by the order DTOs.
	 */
	private String Mensaje;
	private ParametrosIdeaOMejoraDTO IdeaOMejora;
	/**
	 * Primitive, so it is false unless set.
	 */
	private boolean RemoverItem;
	
	public String getMensaje() {
		return Mensaje;
	}
	
	public void setMensaje(String mensaje) {
		Mensaje = mensaje;
	}
	
	public ParametrosIdeaOMejoraDTO getIdeaOMejora() {
		return IdeaOMejora;
	}
	
	public void setIdeaOMejora(ParametrosIdeaOMejoraDTO ideaOMejora) {
		IdeaOMejora = ideaOMejora;
	}

	public boolean isRemoverItem() {
		return RemoverItem;
	}

	public void setRemoverItem(boolean removerItem) {
		RemoverItem = removerItem;
	}
}
