/*
 * One counter row: an integer type code, a name and a count, each read and written directly; the
 * ints default to 0 and the name to null.
 */
package com.bravilio.presentacion.dto;

public class IndicadorEventoDTO {
    private int Tipo;
    private String Nombre;
    private int Cantidad;

    public int getTipo() {
        return Tipo;
    }

    public void setTipo(int tipo) {
        Tipo = tipo;
    }

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String nombre) {
        Nombre = nombre;
    }

    public int getCantidad() {
        return Cantidad;
    }

    public void setCantidad(int cantidad) {
        Cantidad = cantidad;
    }
}
