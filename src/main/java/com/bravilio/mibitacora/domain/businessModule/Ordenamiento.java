/*
 * Pairs a field name with a sort type, as one entry of a query's ordering list.
 */
package com.bravilio.mibitacora.domain.businessModule;

public class Ordenamiento {

    private String campo;
    private String tipo;

    public String getCampo() {
        return campo;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }
}
