/*
 * Describes one classified-ad category: an int identifier, a name, and URLs for a photo and an
 * icon. ClasificadoDTO embeds it as its Categoria.
 */
package com.bravilio.mibitacora.dto;

public class CategoriaDeClasificadosDTO {
	
	/**
	 * Primitive int, so a category whose identifier was never set reads as 0.
	 */
	private int IdentificadorDeLaCategoria;
	private String NombreDeLaCategoria;
	/**
	 * Both image references are kept as URL strings, and nothing here checks their format.
	 */
	private String UrlFotoDeLaCategoria;
	private String UrlIconoDeLaCategoria;
	

	public int getIdentificadorDeLaCategoria() {
		return IdentificadorDeLaCategoria;
	}

	public void setIdentificadorDeLaCategoria(int identificadorDeLaCategoria) {
		IdentificadorDeLaCategoria = identificadorDeLaCategoria;
	}

	public String getNombreDeLaCategoria() {
		return NombreDeLaCategoria;
	}

	public void setNombreDeLaCategoria(String nombreDeLaCategoria) {
		NombreDeLaCategoria = nombreDeLaCategoria;
	}

	public String getUrlFotoDeLaCategoria() {
		return UrlFotoDeLaCategoria;
	}

	public void setUrlFotoDeLaCategoria(String urlFotoDeLaCategoria) {
		UrlFotoDeLaCategoria = urlFotoDeLaCategoria;
	}

	public String getUrlIconoDeLaCategoria() {
		return UrlIconoDeLaCategoria;
	}

	public void setUrlIconoDeLaCategoria(String urlIconoDeLaCategoria) {
		UrlIconoDeLaCategoria = urlIconoDeLaCategoria;
	}
}
