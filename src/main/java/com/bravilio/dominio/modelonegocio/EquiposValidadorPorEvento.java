/*
 * Query parameters that EventosBL checks and then passes unchanged to
 * IEventosRepositorio.consultarTodosLosEventos.
 */
package com.bravilio.dominio.modelonegocio;

import java.io.Serializable;
import java.util.List;

/**
 * Parámetros para consultar los eventos de un tipo en los equipos del validador.
 */
public class EquiposValidadorPorEvento implements Serializable {

    /**
     * Boxed, so an unset type stays null rather than 0; EventosBL throws ErrorParametrosDominio
     * when it is null.
     */
    private Integer tipoEvento;
    /**
     * Must be non-null and non-empty, or EventosBL throws before reaching the repository.
     */
    private List<EquipoValidador> equiposValidador;
    /**
     * Starts false; EventosBL does not check it.
     */
    private boolean pendientesPorAprobar;

    public Integer getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(Integer tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public List<EquipoValidador> getEquiposValidador() {
        return equiposValidador;
    }

    public void setEquiposValidador(List<EquipoValidador> equiposValidador) {
        this.equiposValidador = equiposValidador;
    }

    public boolean isPendientesPorAprobar() {
        return pendientesPorAprobar;
    }

    public void setPendientesPorAprobar(boolean pendientesPorAprobar) {
        this.pendientesPorAprobar = pendientesPorAprobar;
    }
}
