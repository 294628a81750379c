/*
 * Holds the IdLista, IdContenido and NombreLista strings plus a MeGusta flag, with getters and
 * setters.
 */
package com.bravilio.mibitacora.dto;

public class ParametrosAdministrarLikeDTO {

	private String IdLista;

	private String IdContenido;

	private boolean MeGusta;

	private String NombreLista;

	public String getIdLista() {
		return IdLista;
	}

	public void setIdLista(String idLista) {
		this.IdLista = idLista;
	}

	public String getIdContenido() {
		return IdContenido;
	}

	public void setIdContenido(String idContenido) {
		this.IdContenido = idContenido;
	}

	/**
	 * Named meGusta rather than isMeGusta or getMeGusta, so JavaBeans introspection does not treat
	 * it as the flag's getter.
	 */
	public boolean meGusta() {
		return MeGusta;
	}

	public void setMeGusta(boolean meGusta) {
		this.MeGusta = meGusta;
	}

	public String getNombreLista() {
		return NombreLista;
	}

	public void setNombreLista(String nombreLista) {
		this.NombreLista = nombreLista;
	}
}
