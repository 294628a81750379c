/*
 * Holds three String fields, Imagen, Created and NombreModulo, each stored and returned as given.
 */
package com.bravilio.mibitacora.dto;

@SuppressWarnings("unused")
public class InformacionEspacioPromocionalDTO {

	private String Imagen;
	private String Created;
	private String NombreModulo;

	public String getImagen() {
		return Imagen;
	}

	public void setImagen(String imagen) {
		Imagen = imagen;
	}

	/**
	 * getFecha and setFecha read and write the Created field, so field-based mapping sees Created
	 * while accessor-based mapping sees fecha.
	 */
	public String getFecha() {
		return Created;
	}

	public void setFecha(String fecha) {
		Created = fecha;
	}
	
	public String getNombreModulo() {
    return NombreModulo;
  }
	
	public void setNombreModulo( String nombreModulo ) {
    NombreModulo = nombreModulo;
  }

}
