/*
 * Bundles the NombreLista, IdComentario, IdContenido and TextoComentario strings. Each is stored
 * and returned exactly as given, without trimming or checks.
 */
package com.bravilio.mibitacora.dto;

public class ParametrosAdministrarComentarioDTO {

	private String NombreLista;

	/**
	 * Identifiers are strings here, so a numeric id must be converted by whoever sets or reads it.
	 */
	private String IdComentario;

	private String IdContenido;

	private String TextoComentario;

	public String getNombreLista() {
		return NombreLista;
	}

	public void setNombreLista(String nombreLista) {
		this.NombreLista = nombreLista;
	}

	public String getIdComentario() {
		return IdComentario;
	}

	public void setIdComentario(String idComentario) {
		IdComentario = idComentario;
	}

	public String getIdContenido() {
		return IdContenido;
	}

	public void setIdContenido(String idContenido) {
		IdContenido = idContenido;
	}

	public String getTextoComentario() {
		return TextoComentario;
	}

	public void setTextoComentario(String textoComentario) {
		TextoComentario = textoComentario;
	}
}
