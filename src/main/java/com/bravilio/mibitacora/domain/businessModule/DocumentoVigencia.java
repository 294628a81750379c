/*
 * Holds one year-and-value pair that Gson reads and writes through the capitalised keys in the
 * annotations below, not through the field names.
 */
package com.bravilio.mibitacora.domain.businessModule;

import com.google.gson.annotations.SerializedName;

public class DocumentoVigencia {
    @SerializedName("Anio")
    private String anio;
    @SerializedName("Valor")
    private String valor;

    public String getAnio() {
        return anio;
    }

    public void setAnio(String anio) {
        this.anio = anio;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
