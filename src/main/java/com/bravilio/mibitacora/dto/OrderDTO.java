/*
 * Pairs a Campo string with a Sentido string. ParametrosConsultaDeClasificadosDTO keeps a list of
 * these as Ordenamiento.
 */
package com.bravilio.mibitacora.dto;

public class OrderDTO {

	private String Campo;

	private String Sentido;

	public String getCampo() {
		return Campo;
	}

	public void setCampo(String campo) {
		this.Campo = campo;
	}

	public String getSentido() {
		return Sentido;
	}

	public void setSentido(String sentido) {
		this.Sentido = sentido;
	}

}
