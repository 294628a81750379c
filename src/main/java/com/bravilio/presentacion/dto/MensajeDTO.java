/*
 * Message pair of an integer code and a text, with unchecked accessors; the code defaults to 0 and
 * the text to null.
 */
package com.bravilio.presentacion.dto;

public class MensajeDTO {
    private int Codigo;
    private String Texto;

    public int getCodigo() {
        return Codigo;
    }

    public void setCodigo(int codigo) {
        Codigo = codigo;
    }

    public String getTexto() {
        return Texto;
    }

    public void setTexto(String texto) {
        Texto = texto;
    }
}
