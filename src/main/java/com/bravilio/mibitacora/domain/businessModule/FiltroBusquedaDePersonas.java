/*
 * Holds one people-search filter whose name is fixed at construction, while its value and checked
 * state can change later.
 */
package com.bravilio.mibitacora.domain.businessModule;

import java.io.Serializable;

/**
 * Filtro de la búsqueda de personas: nombre del filtro, valor escrito y si está seleccionado.
 */
public class FiltroBusquedaDePersonas implements Serializable {

    private String nameFilter;
    private String valueFilter;
    private boolean checked;

    /**
     * No validation happens here, so a null or empty name and value are stored as given.
     */
    public FiltroBusquedaDePersonas(String nameFilter, String valueFilter, boolean checked) {
        this.nameFilter = nameFilter;
        this.valueFilter = valueFilter;
        this.checked = checked;
    }

    public String getNameFilter() {
        return nameFilter;
    }

    public String getValueFilter() {
        return valueFilter;
    }

    /**
     * Updating the value does not touch checked, so clearing the text leaves the filter's
     * selection as it was.
     */
    public void setValueFilter(String valueFilter) {
        this.valueFilter = valueFilter;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
