/*
 * Approval-side counterpart of EventosPorFuncionarioDTO. For one person, concept and event type,
 * it carries only ids and a list of EventoParaAprobarDTO, without names or labels. The accessors
 * do no checks.
 */
package com.bravilio.presentacion.dto;

import java.util.List;

public class EventosPorFuncionarioParaAprobarDTO {
    private int IdConcepto;
    private int IdRegistroFuncionario;
    private int TipoEvento;
    /**
     * Held by reference and null until set; adding to the list returned by the getter changes this
     * object's contents.
     */
    private List<EventoParaAprobarDTO> EventosParaAprobar;


    public int getTipoEvento() {
        return this.TipoEvento;
    }

    public void setTipoEvento(int pTipoEvento) {
        this.TipoEvento = pTipoEvento;
    }

    public int getIdRegistroFuncionario() {
        return this.IdRegistroFuncionario;
    }

    public void setIdRegistroFuncionario(int pIdRegistroFuncionario) {
        this.IdRegistroFuncionario = pIdRegistroFuncionario;
    }

    public int getIdConcepto() {
        return this.IdConcepto;
    }

    public void setIdConcepto(int pIdConcepto) {
        this.IdConcepto = pIdConcepto;
    }

    public List<EventoParaAprobarDTO> getEventosParaAprobar() {
        return EventosParaAprobar;
    }

    public void setEventosParaAprobar(List<EventoParaAprobarDTO> pEventosParaAprobar) {
        this.EventosParaAprobar = pEventosParaAprobar;
    }
}
