/*
 * Reply that IEventosRepositorio.aprobarEventos returns and EventosBL hands back unchanged: a
 * numeric code and a text description.
 */
package com.bravilio.dominio.modelonegocio;

/**
 * Mensaje de respuesta del servidor para mostrar al usuario.
 */
public class Mensaje {

    private int codigo;
    private String descripcion;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }
}
