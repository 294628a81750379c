/*
 * Pairs a list of OrdenesDeCompra with a Mensaje. The list field is named Presupuestos, but its
 * accessors are named for OrdenesDeCompra.
 */
package com.bravilio.mibitacora.dto;

import com.bravilio.mibitacora.domain.businessModule.Mensaje;
import com.bravilio.mibitacora.domain.businessModule.OrdenesDeCompra;

import java.util.List;

public class PresupuestoCompraDTO {

	/**
	 * Null until setOrdenesDeCompra stores a list, which getOrdenesDeCompra then returns as the
	 * same instance.
	 */
	private List<OrdenesDeCompra> Presupuestos = null;
	private Mensaje Mensaje;
	
	public List<OrdenesDeCompra> getOrdenesDeCompra() {
		return Presupuestos;
	}
	public void setOrdenesDeCompra(List<OrdenesDeCompra> ordenesDeCompra) {
		this.Presupuestos = ordenesDeCompra;
	}
	
	public Mensaje getMensaje() {
		return Mensaje;
	}
	public void setMensaje(Mensaje mensaje) {
		this.Mensaje = mensaje;
	}
	
}
