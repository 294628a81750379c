package com.bravilio.mibitacora.helpers;

import android.text.Editable;
import android.text.TextWatcher;

import com.bravilio.mibitacora.view.adapters.IAddFiltrosRecyclerViewAdapter;

/**
 * Escucha los cambios del texto de un filtro y los envía al adaptador con la posición del filtro.
 */
public class FilterEditTextTextWatcher implements TextWatcher {

    private final int position;
    private final IAddFiltrosRecyclerViewAdapter listener;

    public FilterEditTextTextWatcher(int position, IAddFiltrosRecyclerViewAdapter listener) {
        this.position = position;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Sin acción antes del cambio
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        listener.addTextToPosition(position, s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Sin acción después del cambio
    }
}
