package com.bravilio.mibitacora.domain.businessModule;

/**
 * Tipo de una idea exprés (idea o mejora).
 */
public class Categoria {

    private int id;
    private String nombre;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
}
