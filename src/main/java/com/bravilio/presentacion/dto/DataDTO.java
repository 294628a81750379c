package com.bravilio.presentacion.dto;

/**
 * Sobre de un JSON cifrado.
 */
public class DataDTO {

    private String Data;

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }
}
