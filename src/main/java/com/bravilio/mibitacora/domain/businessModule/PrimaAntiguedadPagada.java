/*
 * Holds one element of PrimaAntiguedad's paid list, a period and an amount, both as text; summing
 * amounts requires parsing valorPagado first.
 */
package com.bravilio.mibitacora.domain.businessModule;

public class PrimaAntiguedadPagada {

    private String periodo, valorPagado;

    public String getPeriodo() {
        return periodo;
    }

    public void setPeriodo(String periodo) {
        this.periodo = periodo;
    }

    public String getValorPagado() {
        return valorPagado;
    }

    public void setValorPagado(String valorPagado) {
        this.valorPagado = valorPagado;
    }

}
