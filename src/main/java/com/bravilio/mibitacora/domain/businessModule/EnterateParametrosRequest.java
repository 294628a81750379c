/*
 * Request data: a category name, lists of Filtro and Ordenamiento, and a page number.
 */
package com.bravilio.mibitacora.domain.businessModule;

import java.util.List;

public class EnterateParametrosRequest {

    private String nombreCategoria;
    /**
     * Both lists are null until set, and the getters hand back the same list objects, not copies.
     */
    private List<Filtro> filtroList;
    private List<Ordenamiento> ordenamientoList;
    /**
     * pagina starts at 0 and is sent as set, with no range check.
     */
    private int pagina;

    public String getNombreCategoria() {
        return nombreCategoria;
    }

    public void setNombreCategoria(String nombreCategoria) {
        this.nombreCategoria = nombreCategoria;
    }

    public List<Filtro> getFiltroList() {
        return filtroList;
    }

    public void setFiltroList(List<Filtro> filtroList) {
        this.filtroList = filtroList;
    }

    public List<Ordenamiento> getOrdenamientoList() {
        return ordenamientoList;
    }

    public void setOrdenamientoList(List<Ordenamiento> ordenamientoList) {
        this.ordenamientoList = ordenamientoList;
    }

    public int getPagina() {
        return pagina;
    }

    public void setPagina(int pagina) {
        this.pagina = pagina;
    }
}
