/*
 * Group of events for one employee, one event type and one concept, as listed, filtered and
 * selected for approval by ListaEventosPorFuncionarios. When an approval request is built, the
 * group's descriptive fields are copied into a new group that holds only its checked events.
 */
package com.bravilio.dominio.modelonegocio;

/**
 * Eventos de un funcionario agrupados por tipo de evento y concepto.
 */
public class EventosPorFuncionario {

    private int idConcepto;
    /**
     * Compared with == by the type predicate and by the type-state list, so only an exact code
     * matches.
     */
    private int tipoEvento;
    /**
     * Copied unchanged into approval groups along with idConcepto.
     */
    private String concepto;
    private int idRegistroFuncionario;
    /**
     * A null name never matches the name predicate; otherwise it is matched as a case-insensitive
     * substring.
     */
    private String nombreFuncionario;
    /**
     * Matched exactly with equals against EquipoValidador.getValor() and against the team
     * predicate's value.
     */
    private String equipo;
    /**
     * Copied unchanged into approval groups; ListaEventos sums valorTiempo without reading this
     * unit.
     */
    private String dimensionTiempo;
    /**
     * Must be non-null: counting, date filtering and check changes all call methods on it and
     * would throw NullPointerException.
     */
    private ListaEventos eventos;
    /**
     * Set together with its events' flags by cambiarEstadoDeListaDeEventosEnLaPosicion; the list
     * counts these to tell whether every group is selected.
     */
    private boolean checkeado;
    private boolean expandido;

    public int getIdConcepto() {
        return idConcepto;
    }

    public void setIdConcepto(int idConcepto) {
        this.idConcepto = idConcepto;
    }

    public int getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(int tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public String getConcepto() {
        return concepto;
    }

    public void setConcepto(String concepto) {
        this.concepto = concepto;
    }

    public int getIdRegistroFuncionario() {
        return idRegistroFuncionario;
    }

    public void setIdRegistroFuncionario(int idRegistroFuncionario) {
        this.idRegistroFuncionario = idRegistroFuncionario;
    }

    public String getNombreFuncionario() {
        return nombreFuncionario;
    }

    public void setNombreFuncionario(String nombreFuncionario) {
        this.nombreFuncionario = nombreFuncionario;
    }

    public String getEquipo() {
        return equipo;
    }

    public void setEquipo(String equipo) {
        this.equipo = equipo;
    }

    public String getDimensionTiempo() {
        return dimensionTiempo;
    }

    public void setDimensionTiempo(String dimensionTiempo) {
        this.dimensionTiempo = dimensionTiempo;
    }

    public ListaEventos getEventos() {
        return eventos;
    }

    public void setEventos(ListaEventos eventos) {
        this.eventos = eventos;
    }

    public boolean isCheckeado() {
        return checkeado;
    }

    public void setCheckeado(boolean checkeado) {
        this.checkeado = checkeado;
    }

    public boolean isExpandido() {
        return expandido;
    }

    public void setExpandido(boolean expandido) {
        this.expandido = expandido;
    }
}
