/*
 * Wraps a list of Filial objects; the setter stores the caller's list reference and the getter
 * returns that same reference.
 */
package com.bravilio.mibitacora.dto;

import com.bravilio.mibitacora.domain.businessModule.Filial;

import java.util.List;

public class AffiliatesDTO {
	private List<Filial> Filiales;

	public List<Filial> getFiliales() {
		return Filiales;
	}

	public void setFiliales(List<Filial> filiales) {
		Filiales = filiales;
	}
}
