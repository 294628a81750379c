/*
 * Groups a Mensaje, a text total, an int count and a list of DetalleOrdenCompras. The setters have
 * plain names, and the getters' names end in Dto.
 */
package com.bravilio.mibitacora.dto;

import com.bravilio.mibitacora.domain.businessModule.DetalleOrdenCompras;
import com.bravilio.mibitacora.domain.businessModule.Mensaje;

import java.util.List;

public class OrdenDeCompraDTO {

	private Mensaje Mensaje;

	private String TotalDetalle;

	/**
	 * Primitive int, so it reads 0 when never set, unlike the Integer count in OrdenDeCuentaDTO.
	 */
	private int Registros;

	private List<DetalleOrdenCompras> DetalleOrdenCompras = null;

	public void setMensaje(Mensaje mensaje) {
		this.Mensaje = mensaje;
	}

	/**
	 * The getter names end in Dto and the setter names do not, so bean-style tools see different
	 * read and write property names.
	 */
	public Mensaje getMensajeDto() {
		return Mensaje;
	}

	public void setTotalDetalle(String totalDetalle) {
		this.TotalDetalle = totalDetalle;
	}

	public String getTotalDetalleDto() {
		return TotalDetalle;
	}

	public void setRegistros(int registros) {
		this.Registros = registros;
	}

	public int getRegistrosDto() {
		return Registros;
	}

	public void setDetalleOrdenCompras(List<DetalleOrdenCompras> detalleOrdenCompras) {
		this.DetalleOrdenCompras = detalleOrdenCompras;
	}

	public List<DetalleOrdenCompras> getDetalleOrdenComprasDto() {
		return DetalleOrdenCompras;
	}
}
