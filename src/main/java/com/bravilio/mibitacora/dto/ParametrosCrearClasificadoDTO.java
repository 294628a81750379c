/*
 * Collects Asunto, Descripcion, Telefono, Precio, IdentificadorDeLaCategoria and
 * IdentificadorDelClasificado behind get/set pairs that do no validation.
 */
package com.bravilio.mibitacora.dto;

public class ParametrosCrearClasificadoDTO {

	private String Asunto;

	private String Descripcion;

	/**
	 * Kept as a String, so any characters pass through unchanged.
	 */
	private String Telefono;

	/**
	 * A primitive long with no unit or range check. A fresh object reads 0, which is
	 * indistinguishable from an explicit 0.
	 */
	private long Precio;

	/**
	 * An int, while IdentificadorDelClasificado is a String, so the two identifiers are set from
	 * different types. An unset category reads 0 rather than null.
	 */
	private int IdentificadorDeLaCategoria;

	private String IdentificadorDelClasificado;

	public String getAsunto() {
		return Asunto;
	}

	public void setAsunto(String asunto) {
		this.Asunto = asunto;
	}

	public String getDescripcion() {
		return Descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.Descripcion = descripcion;
	}

	public String getTelefono() {
		return Telefono;
	}

	public void setTelefono(String telefono) {
		this.Telefono = telefono;
	}

	public long getPrecio() {
		return Precio;
	}

	public void setPrecio(long precio) {
		this.Precio = precio;
	}

	public int getIdentificadorDeLaCategoria() {
		return IdentificadorDeLaCategoria;
	}

	public void setIdentificadorDeLaCategoria(int identificadorDeLaCategoria) {
		this.IdentificadorDeLaCategoria = identificadorDeLaCategoria;
	}

	public String getIdentificadorDelClasificado() {
		return IdentificadorDelClasificado;
	}

	public void setIdentificadorDelClasificado(String identificadorDelClasificado) {
		IdentificadorDelClasificado = identificadorDelClasificado;
	}
}
