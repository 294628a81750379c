package com.bravilio.mibitacora.domain.businessModule;

import com.bravilio.mibitacora.utilities.utilities.Filtro;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Lista de avisos clasificados a la que se le aplican filtros.
 */
public class ListaAvisosClasificados extends ArrayList<Clasificado> implements Serializable {

    private transient Map<Integer, Filtro<Clasificado>> filters;

    public ListaAvisosClasificados(Collection<? extends Clasificado> c) {
        super(c);
    }

    public void setFilters(Map<Integer, Filtro<Clasificado>> filters) {
        this.filters = filters;
    }

    /**
     * Aplica uno tras otro los filtros de la lista.
     * @return una nueva lista con los clasificados que pasan todos los filtros
     */
    public ListaAvisosClasificados applyFilters() {
        List<Clasificado> filtrada = this;
        for (Filtro<Clasificado> filtro : filters.values()) {
            filtrada = filtro.applyFilter(filtrada);
        }
        return new ListaAvisosClasificados(filtrada);
    }
}
