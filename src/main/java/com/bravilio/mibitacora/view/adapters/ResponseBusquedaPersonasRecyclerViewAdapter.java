/*
 * Shows person search results as a paginated list whose last slot can hold a null placeholder,
 * which renders as a loading or retry row. The caller drives paging: addLoadMore appends the
 * placeholder, removeProgress drops it, setBusquedaPersonaItemsListToLoadMore appends the next
 * page, and notifyTheLasItem rebinds the placeholder after the loading state changes. When that
 * row is bound, it asks ResponseBusquedaPersonasView whether loading is in progress, what error to
 * show and whether the results are exhausted. Taps on a person go back to the same view.
 */
package com.bravilio.mibitacora.view.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.Consulta;
import com.bravilio.mibitacora.view.activities_views.ResponseBusquedaPersonasView;

import java.util.ArrayList;

/**
 * Lista paginada de personas encontradas en la búsqueda de personas.
 */
public class ResponseBusquedaPersonasRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: a non-null entry is a person row, and a null entry is the load-more row.
     */
    private static final int VIEW_PERSONA = 1;
    private static final int VIEW_PERSONA_LOAD_MORE = 0;
    private Activity activity;
    private ResponseBusquedaPersonasView responseBusquedaPersonasView;
    private ArrayList<Consulta> busquedaPersonasItemsList;

    public ResponseBusquedaPersonasRecyclerViewAdapter(Activity activity, ResponseBusquedaPersonasView responseBusquedaPersonasView,
                                                       ArrayList<Consulta> busquedaPersonasItemsList) {
        this.activity = activity;
        this.responseBusquedaPersonasView = responseBusquedaPersonasView;
        // Copied, so paging edits never touch the caller's list.
        this.busquedaPersonasItemsList = new ArrayList<>(busquedaPersonasItemsList);
    }

    /**
     * Appends the null placeholder; getItemViewType turns it into the load-more row at index size
     * - 1.
     */
    public void addLoadMore() {
        busquedaPersonasItemsList.add(null);
        notifyItemInserted(busquedaPersonasItemsList.size() - 1);
    }

    /**
     * Assumes the placeholder is the last entry. With 10 results plus the placeholder (11
     * entries), index 10 is removed; size is now 10, so notifyItemRemoved(10) names that same
     * index.
     */
    public void removeProgress() {
        busquedaPersonasItemsList.remove(busquedaPersonasItemsList.size() - 1);
        notifyItemRemoved(busquedaPersonasItemsList.size());
    }

    /**
     * Rebinds the last row, normally the placeholder, so it switches between the progress bar and
     * the message to match the view's current state.
     */
    public void notifyTheLasItem() {
        notifyItemChanged(busquedaPersonasItemsList.size() - 1);
    }

    /**
     * Call after removeProgress: new items go after whatever is last, so a placeholder still
     * present would stay above them. Inside, the parameter hides the field, so the notify count is
     * the page size; with 20 existing and 10 new, rows 20 to 29 are inserted.
     */
    public void setBusquedaPersonaItemsListToLoadMore(ArrayList<Consulta> busquedaPersonasItemsList) {
        int position = this.busquedaPersonasItemsList.size();
        this.busquedaPersonasItemsList.addAll(busquedaPersonasItemsList);
        notifyItemRangeInserted(position, busquedaPersonasItemsList.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any type other than VIEW_PERSONA is inflated as the load-more template.
        if (viewType == VIEW_PERSONA) {
            View view = LayoutInflater.from(activity).inflate(R.layout.template_busqueda_personas_item, parent, false);
            viewHolder = new CustomViewHolder(view);
        } else {// VIEW_PERSONA_LOAD_MORE
            View view = LayoutInflater.from(activity).inflate(R.layout.template_load_more, parent, false);
            viewHolder = new LoadMoreViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder type picks the branch, and load-more holders are created only for null
        // entries.
        if (holder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            // While loading, only the spinner shows. Otherwise the view's error message appears,
            // and the retry link is hidden when the view reports an empty list.
            if (responseBusquedaPersonasView.isLoadMoreItems())
                loadMoreViewHolder.showProgressBar();
            else {
                View.OnClickListener onClickListener = view -> responseBusquedaPersonasView.tryAgainLoadBusquedaPersonasItems();
                loadMoreViewHolder.showLlTrayAgain(responseBusquedaPersonasView.getErrorMessage(),
                        responseBusquedaPersonasView.isEmptyTheBusquedaPersonasItemsList(), onClickListener);
            }
        } else {
            CustomViewHolder customViewHolder = (CustomViewHolder) holder;
            Consulta persona = busquedaPersonasItemsList.get(position);
            // The full name is nombres, a space, then apellidos.
            customViewHolder.templateBusquedaPersonas_textViewNombre.setText(persona.getNombres().concat(" ")
                    .concat(persona.getApellidos()));
            customViewHolder.templateBusquedaPersonas_textViewCargo.setText(persona.getCargo());
            customViewHolder.templateBusquedaPersonas_textViewTipoPersona.setText(persona.getTipoDePersona());
            customViewHolder.templateBusquedaPersonas_linearLayoutItem.setOnClickListener(view ->
                    responseBusquedaPersonasView.getInformationPersona(persona));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the load-more slot, so nothing else in the list may be null.
        return (busquedaPersonasItemsList.get(position) != null) ? VIEW_PERSONA : VIEW_PERSONA_LOAD_MORE;
    }

    @Override
    public int getItemCount() {
        return busquedaPersonasItemsList.size();
    }

    private static class CustomViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout templateBusquedaPersonas_linearLayoutItem;
        private TextView templateBusquedaPersonas_textViewNombre;
        private TextView templateBusquedaPersonas_textViewCargo;
        private TextView templateBusquedaPersonas_textViewTipoPersona;

        CustomViewHolder(View itemView) {
            super(itemView);
            templateBusquedaPersonas_linearLayoutItem = itemView.findViewById(R.id.templateBusquedaPersonas_linearLayoutItem);
            templateBusquedaPersonas_textViewNombre = itemView.findViewById(R.id.templateBusquedaPersonas_textViewNombre);
            templateBusquedaPersonas_textViewCargo = itemView.findViewById(R.id.templateBusquedaPersonas_textViewCargo);
            templateBusquedaPersonas_textViewTipoPersona = itemView.findViewById(R.id.templateBusquedaPersonas_textViewTipoPersona);
        }
    }
}
