package com.bravilio.dominio.modelonegocio;

/**
 * Tipos de evento. TODOS (-1) y PROXIMOS_A_VENCER (0) agrupan; los demás son los tipos de evento
 * del servidor, numerados desde 1.
 */
public enum TipoEvento {

    TODOS(-1),
    PROXIMOS_A_VENCER(0),
    NOVEDADES(1),
    AUSENTISMOS(2),
    VACACIONES(3);

    private final int valor;

    TipoEvento(int valor) {
        this.valor = valor;
    }

    public int getValor() {
        return valor;
    }

    /**
     * Nombre del tipo de evento con el valor dado, con espacios en lugar de guiones bajos ("" si no existe).
     */
    public static String obtenerStringEnumTipoEvento(int valor) {
        for (TipoEvento tipoEvento : values()) {
            if (tipoEvento.valor == valor) {
                return tipoEvento.name().replace('_', ' ');
            }
        }
        return "";
    }
}
