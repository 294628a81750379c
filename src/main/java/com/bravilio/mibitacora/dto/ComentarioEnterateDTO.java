/*
 * Represents one comment on an Enterate item: id, title, text, an AutorDTO, creation and
 * modification dates as strings, and an EsPropio flag.
 */
package com.bravilio.mibitacora.dto;

public class ComentarioEnterateDTO {
	private String Id;
	private String Titulo;
	private String Texto;
	/**
	 * A nested author object, null until setAutor is called.
	 */
	private AutorDTO Autor;
	/**
	 * Both timestamps are plain strings, so ordering comments by date needs parsing first.
	 */
	private String FechaCreacion;
	private String FechaModificacion;
	/**
	 * Primitive boolean read through isEsPropio, and false until set.
	 */
	private boolean EsPropio;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public AutorDTO getAutor() {
		return Autor;
	}

	public void setAutor(AutorDTO autor) {
		Autor = autor;
	}

	public String getTitulo() {
		return Titulo;
	}

	public void setTitulo(String titulo) {
		Titulo = titulo;
	}

	public String getTexto() {
		return Texto;
	}

	public void setTexto(String texto) {
		Texto = texto;
	}

	public String getFechaCreacion() {
		return FechaCreacion;
	}

	public void setFechaCreacion(String fechaCreacion) {
		FechaCreacion = fechaCreacion;
	}

	public String getFechaModificacion() {
		return FechaModificacion;
	}

	public void setFechaModificacion(String fechaModificacion) {
		FechaModificacion = fechaModificacion;
	}

	public boolean isEsPropio() {
		return EsPropio;
	}

	public void setEsPropio(boolean esPropio) {
		EsPropio = esPropio;
	}
}
