/*
 * Pairs a field name with the text to match in it, as one entry of a query's filter list.
 */
package com.bravilio.mibitacora.domain.businessModule;

public class Filtro {

    private String campo;
    private String texto;

    public String getCampo() {
        return campo;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }
}
