/*
 * Serializable team entry of a validator.
 */
package com.bravilio.dominio.modelonegocio;

import java.io.Serializable;

public class EquipoValidador implements Serializable {

    private int id;
    /**
     * Compared with equals, so case-sensitive, against EventosPorFuncionario.getEquipo() by the
     * team predicate and by the team-state list.
     */
    private String valor;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
