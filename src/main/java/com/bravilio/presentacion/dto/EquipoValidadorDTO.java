/*
 * Pair of an integer Id and a String Valor for one validator team; the accessors do no checks and
 * Valor is null until set.
 */
package com.bravilio.presentacion.dto;

public class EquipoValidadorDTO {
    private int Id;
    private String Valor;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getValor() {
        return Valor;
    }

    public void setValor(String valor) {
        Valor = valor;
    }
}
