package com.bravilio.dominio.modelonegocio;

/**
 * Filtros de la lista de eventos; el valor es la llave del filtro en el mapa de filtros.
 */
public enum Filtros {

    EQUIPOS(1),
    FECHA(2),
    EVENTO(3),
    NOMBRE_FUNCIONARIO(4),
    ESTADO(5);

    private final int value;

    Filtros(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
