/*
 * One counter row of IndicadoresEvento: an event type code, a display name and the number of
 * events counted for it.
 */
package com.bravilio.dominio.modelonegocio;

public class IndicadorEvento {

    private int tipo;
    private String nombre;
    private int cantidad;

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public int getCantidad() {
        return cantidad;
    }

    public void setCantidad(int cantidad) {
        this.cantidad = cantidad;
    }
}
