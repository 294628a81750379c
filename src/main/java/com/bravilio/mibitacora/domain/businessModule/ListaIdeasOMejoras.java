package com.bravilio.mibitacora.domain.businessModule;

import com.bravilio.mibitacora.utilities.utilities.Filtro;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Lista de ideas o mejoras a la que se le aplican filtros.
 */
public class ListaIdeasOMejoras extends ArrayList<ParametrosIdeaOMejora> implements Serializable {

    private transient Map<Integer, Filtro<ParametrosIdeaOMejora>> filters;

    public ListaIdeasOMejoras(Collection<? extends ParametrosIdeaOMejora> c) {
        super(c);
    }

    public void setFilters(Map<Integer, Filtro<ParametrosIdeaOMejora>> filters) {
        this.filters = filters;
    }

    /**
     * Aplica uno tras otro los filtros de la lista.
     * @return una nueva lista con las ideas o mejoras que pasan todos los filtros
     */
    public ListaIdeasOMejoras applyFilters() {
        List<ParametrosIdeaOMejora> filtrada = this;
        for (Filtro<ParametrosIdeaOMejora> filtro : filters.values()) {
            filtrada = filtro.applyFilter(filtrada);
        }
        return new ListaIdeasOMejoras(filtrada);
    }
}
