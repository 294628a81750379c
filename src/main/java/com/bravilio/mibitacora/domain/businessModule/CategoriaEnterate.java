/*
 * Serializable category with a guid, a description and a category name; IBeneficiosRepository
 * returns lists of it for Beneficios. Fields start null, and the setters accept any value,
 * including null.
 */
package com.bravilio.mibitacora.domain.businessModule;

import java.io.Serializable;

public class CategoriaEnterate implements Serializable {

    private String guid;
    private String descripcion;
    private String nombreCategoria;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getNombreCategoria() {
        return nombreCategoria;
    }

    public void setNombreCategoria(String nombreCategoria) {
        this.nombreCategoria = nombreCategoria;
    }
}
