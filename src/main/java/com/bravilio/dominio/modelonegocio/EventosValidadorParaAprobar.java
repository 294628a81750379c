/*
 * Approval request that EventosBL.aprobarEventos checks, stamps with autorizarEvento on every
 * event, and passes to the repository.
 */
package com.bravilio.dominio.modelonegocio;

/**
 * Eventos que un validador aprueba o devuelve a pendientes por aprobar.
 */
public class EventosValidadorParaAprobar {

    /**
     * A null or empty value makes EventosBL throw; a value made only of spaces passes that check.
     */
    private String usuario;
    private int idValidador;
    /**
     * Must hold at least one event across all groups; obtenerEventosParaAprobar builds such a list
     * from the checked events.
     */
    private ListaEventosPorFuncionarios listaEventosPorFuncionarios;

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public int getIdValidador() {
        return idValidador;
    }

    public void setIdValdiador(int idValidador) {
        this.idValidador = idValidador;
    }

    public ListaEventosPorFuncionarios getListaEventosPorFuncionarios() {
        return listaEventosPorFuncionarios;
    }

    public void setListaEventosPorFuncionarios(ListaEventosPorFuncionarios listaEventosPorFuncionarios) {
        this.listaEventosPorFuncionarios = listaEventosPorFuncionarios;
    }
}
