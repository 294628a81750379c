/*
 * Lists filter options with a checkbox each and keeps each item's checked flag in step with its
 * checkbox. setItems first strips six fixed filters whose names match string resources, then
 * redraws the list. Each bind and each checkbox change goes through validateFilterChecked, which
 * updates the checkbox, its icon and the item's flag. It then hands the whole list to
 * FiltroAprobacionesView.loadFilters, so the view always receives the full list rather than only
 * the changed entry.
 */
package com.bravilio.mibitacora.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.FiltroAprovaciones;
import com.bravilio.mibitacora.view.activities_views.FiltroAprobacionesView;

import java.util.List;

public class FiltroComprasAprobacionesPopUpRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller: the constructor keeps the same list object, and deleteFirstItems
     * removes entries from the list passed to setItems.
     */
    private List<FiltroAprovaciones> listaDeCampos;
    private Context context;
    private FiltroAprobacionesView agregarFiltro;

    public FiltroComprasAprobacionesPopUpRecyclerViewAdapter(List<FiltroAprovaciones> listaDeCampos, Context context, FiltroAprobacionesView agregarFiltro) {
        this.listaDeCampos = listaDeCampos;
        this.context = context;
        this.agregarFiltro = agregarFiltro;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.template_filtros_aprobaciones_agregar, parent, false);
        return new FiltroComprasAprobacionesPopUpViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FiltroComprasAprobacionesPopUpViewHolder filtroComprasAprobacionesPopUpViewHolder =
                (FiltroComprasAprobacionesPopUpViewHolder) holder;

        FiltroAprovaciones filtroAprovaciones = listaDeCampos.get(position);
        filtroComprasAprobacionesPopUpViewHolder.templateFiltrosAprobacionesText.setText(filtroAprovaciones.getNombre());
        // The old listener is detached before the checkbox is set from the item, so a recycled
        // holder's listener cannot write this state into the item it was last bound to.
        filtroComprasAprobacionesPopUpViewHolder.templateFiltrosAprobacionesCheck.setOnCheckedChangeListener(null);
        // Binding also reports the list to loadFilters, once for every bound row.
        validateFilterChecked(filtroAprovaciones.isChecked(), filtroComprasAprobacionesPopUpViewHolder.templateFiltrosAprobacionesCheck,filtroAprovaciones);


        // CompoundButton only notifies on an actual change, so the setChecked call with the same
        // value inside this callback does not recurse.
        filtroComprasAprobacionesPopUpViewHolder.templateFiltrosAprobacionesCheck.setOnCheckedChangeListener((buttonView, isChecked) ->
                validateFilterChecked(isChecked, filtroComprasAprobacionesPopUpViewHolder.templateFiltrosAprobacionesCheck,filtroAprovaciones)
        );
    }

    @Override
    public int getItemCount() {
        return listaDeCampos.size();
    }

    /**
     * Replaces the backing list with the filtered input and redraws every row.
     */
    public void setItems(List<FiltroAprovaciones> items){

        listaDeCampos=deleteFirstItems(items);

        notifyDataSetChanged();

    }

    /**
     * Walks from the end, so removing index i leaves every index below it unchanged; walking
     * forwards would skip the element after each removal. Names are compared against six string
     * resources and must be non-null. The input list is changed in place and returned as the same
     * object.
     */
    private List<FiltroAprovaciones> deleteFirstItems(List<FiltroAprovaciones> items) {

        for (int i = items.size() - 1; i >= 0; i--) {
            if(items.get(i).getNombre().equals(context.getResources().getString(R.string.text_filter_tipo_orden))){
                items.remove(i);
            }
            else if(items.get(i).getNombre().equals(context.getResources().getString(R.string.text_filter_tipo_cdp))){
                items.remove(i);
            }
            else if(items.get(i).getNombre().equals(context.getResources().getString(R.string.text_filter_numero_orden))){
                items.remove(i);
            }
            else if(items.get(i).getNombre().equals(context.getResources().getString(R.string.text_filter_numero_cdp))){
                items.remove(i);
            }
            else if(items.get(i).getNombre().equals(context.getResources().getString(R.string.text_filter_tipo_documento))){
                items.remove(i);
            }
            else if(items.get(i).getNombre().equals(context.getResources().getString(R.string.text_filter_numero_documento))){
                items.remove(i);
            }
        }

        return items;
    }

    /**
     * Sets the checkbox, picks the on or off button drawable, stores the state on the item and
     * then reports the list.
     */
    private void validateFilterChecked(boolean isChecked, CheckBox checkBox,FiltroAprovaciones filtroAprovaciones) {
        checkBox.setChecked(isChecked);

        if (isChecked) {
            checkBox.setButtonDrawable(R.drawable.ic_check_approver_on);
            filtroAprovaciones.setChecked(isChecked);
            sendFilter(filtroAprovaciones);
        } else {
            checkBox.setButtonDrawable(R.drawable.ic_check_approver);
            filtroAprovaciones.setChecked(isChecked);
            sendFilter(filtroAprovaciones);
        }
    }

    /**
     * When the item is checked, scans the list for entries with the same name and marks the passed
     * item checked again on a match; in every case the whole list is then sent to loadFilters.
     */
    private void sendFilter(FiltroAprovaciones filtroAprovaciones) {
        if (filtroAprovaciones.isChecked()){
            for (int i = 0; i < listaDeCampos.size();i++) {
                if(filtroAprovaciones.getNombre().equals(listaDeCampos.get(i).getNombre())){
                    filtroAprovaciones.setChecked(true);
                }
            }

        }agregarFiltro.loadFilters(listaDeCampos);
    }


    /**
     * Holds the row's container, checkbox and label.
     */
    private static class FiltroComprasAprobacionesPopUpViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout templateFiltrosAprobaciones;
        private CheckBox templateFiltrosAprobacionesCheck;
        private TextView templateFiltrosAprobacionesText;

        public FiltroComprasAprobacionesPopUpViewHolder(View parent) {
            super(parent);
            templateFiltrosAprobaciones = parent.findViewById(R.id.templateFiltrosAprobaciones);
            templateFiltrosAprobacionesCheck = parent.findViewById(R.id.templateFiltrosAprobacionesCheck);
            templateFiltrosAprobacionesText = parent.findViewById(R.id.templateFiltrosAprobacionesText);
        }
    }
}
