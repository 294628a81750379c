/*
 * Carries one approver code as a primitive int, which reads 0 until setCodigoAprobador is called.
 */
package com.bravilio.mibitacora.dto;

public class AprobadorCompraRequestDTO {
	private int codigoAprobador;

	public int getCodigoAprobador() {
		return codigoAprobador;
	}

	public void setCodigoAprobador(int codigoAprobador) {
		this.codigoAprobador = codigoAprobador;
	}
}
