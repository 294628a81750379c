/*
 * Top level of the approval nesting: a validator's login and id, plus a list of
 * EventosPorFuncionarioParaAprobarDTO. Each entry in that list holds EventoParaAprobarDTO items,
 * so one object carries events three levels deep. The accessors do no checks, and the list is null
 * until set.
 */
package com.bravilio.presentacion.dto;

import java.util.List;

public class EventosValidadorParaAprobarDTO {

    private String LoginUsuario;
    private int IdValidador;
    private List<EventosPorFuncionarioParaAprobarDTO> EventosPorFuncionarioParaAprobar;


    public String getLoginUsuario() {
        return this.LoginUsuario;
    }

    public void setLoginUsuario(String pLoginUsuario) {
        this.LoginUsuario = pLoginUsuario;
    }

    public int getIdValidador() {
        return this.IdValidador;
    }

    public void setIdValidador(int pIdValidador) {
        this.IdValidador = pIdValidador;
    }

    public List<EventosPorFuncionarioParaAprobarDTO> getEventosPorFuncionarioParaAprobar() {
        return EventosPorFuncionarioParaAprobar;
    }

    public void setEventosPorFuncionarioParaAprobar(List<EventosPorFuncionarioParaAprobarDTO> pEventosPorFuncionarioParaAprobar) {
        this.EventosPorFuncionarioParaAprobar = pEventosPorFuncionarioParaAprobar;
    }
}
