/*
 * Serializable paging request: records per page, a starting record and a Consulta.
 */
package com.bravilio.mibitacora.domain.businessModule;

import java.io.Serializable;

public class ConsultaSigas implements Serializable {

    public ConsultaSigas() {

    }

    public int getRegistrosPorPagina() {
        return registrosPorPagina;
    }

    public void setRegistrosPorPagina(int registrosPorPagina) {
        this.registrosPorPagina = registrosPorPagina;
    }

    public int getRegistroInicial() {
        return registroInicial;
    }

    public void setRegistroInicial(int registroInicial) {
        this.registroInicial = registroInicial;
    }

    public Consulta getConsulta() {
        return consulta;
    }

    public void setConsulta(Consulta consulta) {
        this.consulta = consulta;
    }

    /**
     * Both counts are 0 until set.
     */
    private int registrosPorPagina;
    private int registroInicial;
    /**
     * As a non-transient field, consulta is serialized along with this object, so Java
     * serialization needs its value to be Serializable or null.
     */
    private Consulta consulta;
}
