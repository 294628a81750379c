/*
 * Holds an author's id and name as strings; ComentarioEnterateDTO nests it as a comment's author.
 */
package com.bravilio.mibitacora.dto;

public class AutorDTO {
	private String Id;
	private String Nombre;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getNombre() {
		return Nombre;
	}

	public void setNombre(String nombre) {
		Nombre = nombre;
	}

}
