/*
 * Service-side approver data: a TokenJde string, the approver code, name, user and a Mensaje.
 * Mapper.convertUsuarioAprobacionesDTOToDomain copies each field into UsuarioAprobaciones, and it
 * hands the Mensaje over unchanged because it is already the business-module type.
 */
package com.bravilio.mibitacora.dto;

import com.bravilio.mibitacora.domain.businessModule.Mensaje;

public class UsuarioAprobacionesDTO {

	private String TokenJde;
	private int CodigoAprobador;
	private String Nombre;
	private String Usuario;
	/**
	 * Declared with the domain Mensaje type, not a DTO type, which is why the mapper needs no
	 * conversion step for it.
	 */
	private Mensaje Mensaje;

	public String getTokenJde() {
		return TokenJde;
	}

	public void setTokenJde(String tokenJde) {
		TokenJde = tokenJde;
	}

	public int getCodigoAprobador() {
		return CodigoAprobador;
	}

	public void setCodigoAprobador(int codigoAprobador) {
		CodigoAprobador = codigoAprobador;
	}

	public String getNombre() {
		return Nombre;
	}

	public void setNombre(String nombre) {
		Nombre = nombre;
	}

	public String getUsuario() {
		return Usuario;
	}

	public void setUsuario(String usuario) {
		Usuario = usuario;
	}

	public Mensaje getMensaje() {
		return Mensaje;
	}

	public void setMensaje(Mensaje mensaje) {
		Mensaje = mensaje;
	}
}
