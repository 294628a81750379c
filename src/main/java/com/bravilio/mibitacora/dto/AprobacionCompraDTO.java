/*
 * Pairs a list of purchase orders with a Mensaje from the businessModule package, exposed through
 * plain accessors.
 */
package com.bravilio.mibitacora.dto;

import com.bravilio.mibitacora.domain.businessModule.Mensaje;
import com.bravilio.mibitacora.domain.businessModule.OrdenesDeCompra;

import java.util.List;

public class AprobacionCompraDTO {

	/**
	 * The explicit null matches the default, so the list stays null until setOrdenesDeCompra runs.
	 */
	private List<OrdenesDeCompra> OrdenesDeCompra = null;
	private Mensaje Mensaje;

	public List<OrdenesDeCompra> getOrdenesDeCompra() {
		return OrdenesDeCompra;
	}

	public void setOrdenesDeCompra(List<OrdenesDeCompra> ordenesDeCompra) {
		OrdenesDeCompra = ordenesDeCompra;
	}

	public Mensaje getMensaje() {
		return Mensaje;
	}

	public void setMensaje(Mensaje mensaje) {
		Mensaje = mensaje;
	}
}
