/*
 * Describes one filter option: a name, an int value, an input type and size, and a checked flag,
 * all set by one constructor and changed through setters.
 */
package com.bravilio.mibitacora.domain.businessModule;

public class FiltroAprovaciones {

    private String nombre;
    private int valor;
    private int tipoInput;
    private int sizeInput;
    private boolean isChecked;

    /**
     * Three int parameters sit side by side, so swapping valor, tipoInput or sizeInput still
     * compiles; the only constructor needs all five values.
     */
    public FiltroAprovaciones(String nombre, int valor, int tipoInput, int sizeInput, boolean isChecked) {
        this.nombre = nombre;
        this.valor = valor;
        this.tipoInput = tipoInput;
        this.sizeInput = sizeInput;
        this.isChecked = isChecked;
    }


    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public int getValor() {
        return valor;
    }

    public void setValor(int valor) {
        this.valor = valor;
    }

    public int getTipoInput() {
        return tipoInput;
    }

    public void setTipoInput(int tipoInput) {
        this.tipoInput = tipoInput;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getSizeInput() {
        return sizeInput;
    }

    public void setSizeInput(int sizeInput) {
        this.sizeInput = sizeInput;
    }
}
