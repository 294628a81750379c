/*
 * Holds a Mensaje and a CuentasPorPagar list whose elements are OrdenesDeCompra objects.
 */
package com.bravilio.mibitacora.dto;

import com.bravilio.mibitacora.domain.businessModule.Mensaje;
import com.bravilio.mibitacora.domain.businessModule.OrdenesDeCompra;

import java.util.List;

public class AprobacionCuentasDTO {
	private List<OrdenesDeCompra> CuentasPorPagar = null;
	private Mensaje Mensaje;

	/**
	 * The accessor pair named for purchase orders reads and writes the CuentasPorPagar field,
	 * which stays null until it is set.
	 */
	public List<OrdenesDeCompra> getOrdenesDeCompra() {
		return CuentasPorPagar;
	}

	public void setOrdenesDeCompra(List<OrdenesDeCompra> cuentasPorPagar) {
		CuentasPorPagar = cuentasPorPagar;
	}

	public Mensaje getMensaje() {
		return Mensaje;
	}

	public void setMensaje(Mensaje mensaje) {
		Mensaje = mensaje;
	}
}
