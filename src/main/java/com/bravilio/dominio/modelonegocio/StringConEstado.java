package com.bravilio.dominio.modelonegocio;

/**
 * Texto de una opción de filtro y si se puede seleccionar.
 */
public class StringConEstado {

    private final String texto;
    private final boolean estado;

    public StringConEstado(String texto, boolean estado) {
        this.texto = texto;
        this.estado = estado;
    }

    public String getTexto() {
        return texto;
    }

    public boolean isEstado() {
        return estado;
    }
}
