/*
 * Holds one ListaEventosPorFuncionarios for the whole process in a lazily created single instance;
 * the list is null until set, and each set replaces the previous one.
 */
package com.bravilio.presentacion.uti;

import com.bravilio.dominio.modelonegocio.ListaEventosPorFuncionarios;

/**
 * Lleva la lista de eventos consultada en el tablero a la pantalla de detalle.
 */
public class ListEventsSingleton {

    private static ListEventsSingleton instance;

    private ListaEventosPorFuncionarios listaEventosPorFuncionarios;

    private ListEventsSingleton() {}

    /**
     * Synchronized, so threads calling it first at the same time get the same instance; the list's
     * getter and setter are not synchronized.
     */
    public static synchronized ListEventsSingleton getInstance() {
        if (instance == null) {
            instance = new ListEventsSingleton();
        }
        return instance;
    }

    public ListaEventosPorFuncionarios getListaEventosPorFuncionarios() {
        return listaEventosPorFuncionarios;
    }

    public void setListaEventosPorFuncionarios(ListaEventosPorFuncionarios listaEventosPorFuncionarios) {
        this.listaEventosPorFuncionarios = listaEventosPorFuncionarios;
    }
}
