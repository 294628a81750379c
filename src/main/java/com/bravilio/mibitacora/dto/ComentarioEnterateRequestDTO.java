/*
 * Request for a page of comments, naming the list and the element within it, plus a page number.
 */
package com.bravilio.mibitacora.dto;

public class ComentarioEnterateRequestDTO {
	private String NombreLista;
	private String IdElemento;
	/**
	 * Primitive int, so a page that was never set reads as 0.
	 */
	private int Pagina;

	public String getNombreLista() {
		return NombreLista;
	}

	public void setNombreLista(String nombreLista) {
		NombreLista = nombreLista;
	}

	public String getIdElemento() {
		return IdElemento;
	}

	public void setIdElemento(String idElemento) {
		IdElemento = idElemento;
	}

	public int getPagina() {
		return Pagina;
	}

	public void setPagina(int pagina) {
		Pagina = pagina;
	}
}
