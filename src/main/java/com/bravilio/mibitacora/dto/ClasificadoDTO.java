/*
 * Describes one classified ad: identifier, publication date, author name, account and email, a
 * nested CategoriaDeClasificadosDTO, title, description, image, attachment list and flag, phone
 * and price. It has only plain getters and setters, with no checks or derived values.
 */
package com.bravilio.mibitacora.dto;

import java.util.Date;
import java.util.List;

public class ClasificadoDTO {

	/**
	 * Kept as a String, while ArchivosAdjuntosDeUnClaficiadoDTO holds the ad's identifier as an
	 * int, so moving between them needs a conversion.
	 */
	private String IdentificadorDelClasificado;
	/**
	 * The getter and setter hand over the same mutable Date reference, so changing it outside also
	 * changes this object.
	 */
	private Date FechaDePublicacion;
	private String NombreDelAutor;
	private String CuentaDeUsuario;
	private CategoriaDeClasificadosDTO Categoria;
	private String Titulo;
	private String Descripcion;
	private String Imagen;
	/**
	 * Nothing ties ContieneAdjuntos to this list: the flag can be true while the list is null or
	 * empty, so callers have to set both.
	 */
	private List<AdjuntoDTO> Adjuntos;
	private boolean ContieneAdjuntos;
	private String Telefono;
	/**
	 * Price is text, so no numeric checks or currency handling happen here.
	 */
	private String Precio;
	private String CorreoDelAutor;

	public String getIdentificadorDelClasificado() {
		return IdentificadorDelClasificado;
	}

	public void setIdentificadorDelClasificado(String identificadorDelClasificado) {
		IdentificadorDelClasificado = identificadorDelClasificado;
	}

	public Date getFechaDePublicacion() {
		return FechaDePublicacion;
	}

	public void setFechaDePublicacion(Date fechaDePublicacion) {
		FechaDePublicacion = fechaDePublicacion;
	}

	public String getNombreDelAutor() {
		return NombreDelAutor;
	}

	public void setNombreDelAutor(String nombreDelAutor) {
		NombreDelAutor = nombreDelAutor;
	}

	public String getCuentaDeUsuario() {
		return CuentaDeUsuario;
	}

	public void setCuentaDeUsuario(String cuentaDeUsuario) {
		CuentaDeUsuario = cuentaDeUsuario;
	}

	public CategoriaDeClasificadosDTO getCategoria() {
		return Categoria;
	}

	public void setCategoria(CategoriaDeClasificadosDTO categoria) {
		Categoria = categoria;
	}

	public String getTitulo() {
		return Titulo;
	}

	public void setTitulo(String titulo) {
		Titulo = titulo;
	}

	public String getDescripcion() {
		return Descripcion;
	}

	public void setDescripcion(String descripcion) {
		Descripcion = descripcion;
	}

	public String getImagen() {
		return Imagen;
	}

	public void setImagen(String imagen) {
		Imagen = imagen;
	}

	public boolean isContieneAdjuntos() {
		return ContieneAdjuntos;
	}

	public void setContieneAdjuntos(boolean contieneAdjuntos) {
		ContieneAdjuntos = contieneAdjuntos;
	}

	public List<AdjuntoDTO> getAdjuntos() {
		return Adjuntos;
	}

	public void setAdjuntos(List<AdjuntoDTO> adjuntos) {
		Adjuntos = adjuntos;
	}

	public String getTelefono() {
		return Telefono;
	}

	public void setTelefono(String telefono) {
		Telefono = telefono;
	}

	public String getPrecio() {
		return Precio;
	}

	public void setPrecio(String precio) {
		Precio = precio;
	}

	public String getCorreoDelAutor() {
		return CorreoDelAutor;
	}

	public void setCorreoDelAutor(String correoDelAutor) {
		CorreoDelAutor = correoDelAutor;
	}
}
