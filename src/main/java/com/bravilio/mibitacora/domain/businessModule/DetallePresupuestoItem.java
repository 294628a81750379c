package com.bravilio.mibitacora.domain.businessModule;

/**
 * Fila del detalle emergente de un documento de presupuesto: nombre del dato y su valor.
 */
public class DetallePresupuestoItem {

    private String nombre;
    private String valor;
    private int color;

    public DetallePresupuestoItem(String nombre, String valor, int color) {
        this.nombre = nombre;
        this.valor = valor;
        this.color = color;
    }

    public String getNombre() {
        return nombre;
    }

    public String getValor() {
        return valor;
    }

    public int getColor() {
        return color;
    }
}
