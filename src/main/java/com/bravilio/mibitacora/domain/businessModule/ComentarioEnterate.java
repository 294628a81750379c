/*
 * Comment on an item with an id, text, creation date, author and a propio flag. Unlike
 * CategoriaEnterate it is not Serializable, so it cannot go through Java serialization as is.
 */
package com.bravilio.mibitacora.domain.businessModule;

import java.util.Date;

public class ComentarioEnterate {

    private String id;
    private String texto;
    private Date fechaCreacion;
    private Autor autor;
    /**
     * propio stays false unless a setter call changes it.
     */
    private boolean propio;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public Autor getAutor() {
        return autor;
    }

    public void setAutor(Autor autor) {
        this.autor = autor;
    }

    public boolean isPropio() {
        return propio;
    }

    public void setPropio(boolean propio) {
        this.propio = propio;
    }
}
