/*
 * Groups validator teams under one event type, alongside a flag for items pending approval. The
 * accessors do no checks, and the list is null until set.
 */
package com.bravilio.presentacion.dto;

import java.util.List;

public class EquiposValidadorPorEventoDTO {

    /**
     * Boxed Integer, unlike the int TipoEvento fields in the other DTOs, so it can be null;
     * unboxing it into an int while it is null throws a NullPointerException.
     */
    private Integer TipoEvento;
    private List<EquipoValidadorDTO> EquiposValidador;
    private boolean PendientesPorAprobar;

    public Integer getTipoEvento() {
        return TipoEvento;
    }

    public void setTipoEvento(Integer tipoEvento) {
        TipoEvento = tipoEvento;
    }

    public List<EquipoValidadorDTO> getEquiposValidador() {
        return EquiposValidador;
    }

    public void setEquiposValidador(List<EquipoValidadorDTO> equiposValidador) {
        EquiposValidador = equiposValidador;
    }

    public boolean isPendientesPorAprobar() {
        return PendientesPorAprobar;
    }

    public void setPendientesPorAprobar(boolean pendientesPorAprobar) {
        PendientesPorAprobar = pendientesPorAprobar;
    }
}
