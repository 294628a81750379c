/*
 * Wrapper holding only a list of EquipoValidadorDTO; the list reference is stored and returned as
 * given and is null until set.
 */
package com.bravilio.presentacion.dto;

import java.util.List;

public class EquiposValidadorDTO {
    private List<EquipoValidadorDTO> EquiposValidador;

    public List<EquipoValidadorDTO> getEquiposValidador() {
        return EquiposValidador;
    }

    public void setEquiposValidador(List<EquipoValidadorDTO> equiposValidador) {
        EquiposValidador = equiposValidador;
    }
}
