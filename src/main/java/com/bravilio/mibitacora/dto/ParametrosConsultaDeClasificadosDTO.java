/*
 * Carries a list of OrderDTO as Ordenamiento and a list of FilterDTO as Filtro. Either list is
 * null if never set.
 */
package com.bravilio.mibitacora.dto;

import java.util.List;

public class ParametrosConsultaDeClasificadosDTO {

	private List<OrderDTO> Ordenamiento;

	private List<FilterDTO> Filtro;

	public List<OrderDTO> getOrdenamiento() {
		return Ordenamiento;
	}

	public void setOrdenamiento(List<OrderDTO> ordenamiento) {
		this.Ordenamiento = ordenamiento;
	}

	public List<FilterDTO> getFiltro() {
		return Filtro;
	}

	public void setFiltro(List<FilterDTO> filtro) {
		this.Filtro = filtro;
	}
}
