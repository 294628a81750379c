/*
 * Adapter that shows one editable row per search filter, with a label from the filter's name and
 * an input prefilled with its value. Every bind gives the input a fresh FilterEditTextTextWatcher
 * holding that row's position and this adapter. The adapter's addTextToPosition writes the value
 * into the shared filter list and passes the whole list to BusquedaPersonasView. Typed values
 * therefore live in the list rather than in the recycled views.
 */
package com.bravilio.mibitacora.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.FiltroBusquedaDePersonas;
import com.bravilio.mibitacora.helpers.FilterEditTextTextWatcher;
import com.bravilio.mibitacora.view.activities_views.BusquedaPersonasView;

import java.util.List;

/**
 * Class to add and update additional filters in "Busquedas" screen.
 */


public class AddFiltrosRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IAddFiltrosRecyclerViewAdapter {

  private Context context;
  private BusquedaPersonasView busquedaPersonasView;
  /**
   * This is the same list object the caller passed in, so edits to its elements are visible to the
   * caller.
   */
  private List<FiltroBusquedaDePersonas> filtrosBusquedaPersonas;
  /**
   * Overwritten on every bind with the row being bound, and read only within onBindViewHolder.
   */
  private FiltroBusquedaDePersonas filtroBusquedaDePersonas;
  private String valueText;


  public AddFiltrosRecyclerViewAdapter(Context context, BusquedaPersonasView busquedaPersonasView, List<FiltroBusquedaDePersonas> filtrosBusquedaDePersonas) {
    this.context = context;
    this.busquedaPersonasView = busquedaPersonasView;
    this.filtrosBusquedaPersonas = filtrosBusquedaDePersonas;

  }


  /**
   * Updates the filter at the given position and forwards the full list with that position to the
   * view. A position outside the list throws IndexOutOfBoundsException from List.get.
   */
  @Override public void addTextToPosition(int position, String valueText) {

    FiltroBusquedaDePersonas filtroBusquedaDePersonas = filtrosBusquedaPersonas.get(position);

    filtroBusquedaDePersonas.setValueFilter(valueText);
    filtrosBusquedaPersonas.set(position, filtroBusquedaDePersonas);
    busquedaPersonasView.setValueFilterToTheSearch(position, filtrosBusquedaPersonas);

  }


  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(
        R.layout.template_add_filters, parent, false);
    return new CustomViewHolder(view);
  }


  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    CustomViewHolder customViewHolder = (CustomViewHolder) holder;

    filtroBusquedaDePersonas = filtrosBusquedaPersonas.get(position);

    customViewHolder.templateAddFilters_textViewParameter.setText(this.filtroBusquedaDePersonas.getNameFilter());
    // A recycled holder still carries the watcher of the row it showed before. Removing it first
    // keeps the setText below from writing this row's value into that old position.
    if (customViewHolder.filterEditTextTextWatcher != null) {
      customViewHolder.templateAddFilters_editTextParameter.removeTextChangedListener(customViewHolder.filterEditTextTextWatcher);
    }
    customViewHolder.templateAddFilters_editTextParameter.setText(this.filtroBusquedaDePersonas.getValueFilter());


    // The watcher is attached only after the text is set, so restoring the stored value does not
    // fire a change back into the list.
    FilterEditTextTextWatcher filterEditTextTextWatcher = new FilterEditTextTextWatcher(position, this);
    customViewHolder.templateAddFilters_editTextParameter.addTextChangedListener(filterEditTextTextWatcher);
    customViewHolder.filterEditTextTextWatcher = filterEditTextTextWatcher;

  }


  @Override public int getItemCount() {
    return filtrosBusquedaPersonas.size();
  }


  private class CustomViewHolder extends RecyclerView.ViewHolder {

    private LinearLayout templateAddFilters_linearLayoutParameters;
    private TextView templateAddFilters_textViewParameter;
    private EditText templateAddFilters_editTextParameter;
    private FilterEditTextTextWatcher filterEditTextTextWatcher;


    CustomViewHolder(View view) {
      super(view);

      templateAddFilters_linearLayoutParameters = view.findViewById(R.id.templateAddFilters_linearLayoutParameters);
      templateAddFilters_textViewParameter = view.findViewById(R.id.templateAddFilters_textViewParameter);
      templateAddFilters_editTextParameter = view.findViewById(R.id.templateAddFilters_editTextParameter);
    }
  }


}
