/*
 * Holds the filter and ordering lists for a classifieds query. Filtro here resolves to the
 * field-and-text class in this package, not the generic utilities Filtro.
 */
package com.bravilio.mibitacora.domain.businessModule;

import java.util.List;

public class ParametrosConsultaDeClasificados {

    private List<Filtro> filtroList;
    private List<Ordenamiento> ordenamientoList;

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
}
