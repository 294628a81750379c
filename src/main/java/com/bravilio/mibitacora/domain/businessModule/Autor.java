package com.bravilio.mibitacora.domain.businessModule;

/**
 * Autor de un comentario de Entérate o Cursos.
 */
public class Autor {

    private String nombre;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
}
