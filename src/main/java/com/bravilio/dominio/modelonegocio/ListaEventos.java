/*
 * ArrayList of Evento with helpers that sum the events' time and pick or set events by their
 * checkeado flag.
 */
package com.bravilio.dominio.modelonegocio;

import java.util.ArrayList;

/**
 * Eventos de un funcionario para un concepto.
 */
public class ListaEventos extends ArrayList<Evento> {

    /**
     * Suma del tiempo (días u horas) de los eventos.
     */
    public Double obtenerCantidadDeTiempo() {
        // Starts at 0, so an empty list gives 0.0; for example, values 1.5 and 2 give 3.5, boxed
        // on return.
        double cantidad = 0;
        for (Evento evento : this) {
            cantidad += evento.getValorTiempo();
        }
        return cantidad;
    }

    public int obtenerCantidadDeEventosChequeados() {
        return obtenerListaDeEventosChequeados().size();
    }

    public ListaEventos obtenerListaDeEventosChequeados() {
        // New list holding the same Evento objects, so later changes to them also show in this
        // list.
        ListaEventos eventosChequeados = new ListaEventos();
        for (Evento evento : this) {
            if (evento.isCheckeado()) {
                eventosChequeados.add(evento);
            }
        }
        return eventosChequeados;
    }

    /**
     * Package-private: ListaEventosPorFuncionarios calls it while setting the group's own flag.
     */
    void cambiarEstadoDeChequeoA(boolean checkeado) {
        for (Evento evento : this) {
            evento.setCheckeado(checkeado);
        }
    }
}
