/*
 * Shows each person-search filter as a checkbox row and writes the user's changes straight into
 * the filter objects of the list it was given. That same list goes to the
 * FiltroPersonasBusquedaView once at construction and again after every check change. The view
 * therefore always receives the whole current set rather than a single change.
 */
package com.bravilio.mibitacora.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.FiltroBusquedaDePersonas;
import com.bravilio.mibitacora.view.activities_views.FiltroPersonasBusquedaView;

import java.util.List;

/**
 * Lista de filtros adicionales de la búsqueda de personas; cada fila se marca o desmarca.
 * La lista editada se entrega a la vista en cada cambio.
 */
public class ListFiltrosBusquedaPersonasRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private FiltroPersonasBusquedaView filtroPersonasBusquedaView;
    /**
     * Shared with the caller and the view; rows change these objects in place.
     */
    private List<FiltroBusquedaDePersonas> filtrosBusquedaDePersonas;

    public ListFiltrosBusquedaPersonasRecyclerViewAdapter(Context context, FiltroPersonasBusquedaView filtroPersonasBusquedaView,
                                                          List<FiltroBusquedaDePersonas> filtrosBusquedaDePersonas) {
        this.context = context;
        this.filtroPersonasBusquedaView = filtroPersonasBusquedaView;
        this.filtrosBusquedaDePersonas = filtrosBusquedaDePersonas;
        // Sends the initial state before any row is bound, so the view has the filters even if the
        // user changes nothing.
        filtroPersonasBusquedaView.loadFilters(filtrosBusquedaDePersonas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.template_filtro_busqueda_personas, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CustomViewHolder customViewHolder = (CustomViewHolder) holder;
        FiltroBusquedaDePersonas filtro = filtrosBusquedaDePersonas.get(position);
        // The old listener is removed first. Otherwise setChecked on a recycled row would fire the
        // listener left from its previous binding and change the wrong filter.
        customViewHolder.templateFiltroBusquedaPersonas_checkBox.setOnCheckedChangeListener(null);
        customViewHolder.templateFiltroBusquedaPersonas_checkBox.setText(filtro.getNameFilter());
        customViewHolder.templateFiltroBusquedaPersonas_checkBox.setChecked(filtro.isChecked());
        customViewHolder.templateFiltroBusquedaPersonas_checkBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                changeStateFilter(filtro, isChecked));
    }

    /**
     * Marca o desmarca el filtro (al desmarcarlo se borra su valor) y entrega la lista a la vista.
     */
    private void changeStateFilter(FiltroBusquedaDePersonas filtro, boolean isChecked) {
        filtro.setChecked(isChecked);
        if (!isChecked) {
            // An unchecked filter keeps no value, so checking it again starts from an empty
            // string.
            filtro.setValueFilter("");
        }
        // The whole list is sent, not just the changed filter, so the view can rebuild its state
        // from it alone.
        filtroPersonasBusquedaView.loadFilters(filtrosBusquedaDePersonas);
    }

    @Override
    public int getItemCount() {
        return filtrosBusquedaDePersonas.size();
    }

    private static class CustomViewHolder extends RecyclerView.ViewHolder {
        private CheckBox templateFiltroBusquedaPersonas_checkBox;

        CustomViewHolder(View itemView) {
            super(itemView);
            templateFiltroBusquedaPersonas_checkBox = itemView.findViewById(R.id.templateFiltroBusquedaPersonas_checkBox);
        }
    }
}
