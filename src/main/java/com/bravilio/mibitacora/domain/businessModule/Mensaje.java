package com.bravilio.mibitacora.domain.businessModule;

/**
 * Mensaje que devuelven los servicios de aprobaciones (título y descripción).
 */
public class Mensaje {

    /**
     * Both fields stay null until set, and the accessors are the only way to reach them.
     */
    private String Title;
    private String Descripcion;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.Descripcion = descripcion;
    }
}
