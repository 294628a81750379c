/*
 * Shows a list of StringConEstado entries as CheckedTextView rows, and disables and greys out
 * entries whose estado is false. The entries live in this adapter's own field rather than in
 * ArrayAdapter's storage, and getCount, getItem, isEnabled and getView all read that field, so
 * setListaDeStringConEstados changes what later calls return.
 */
package com.bravilio.presentacion.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.bravilio.dominio.modelonegocio.StringConEstado;
import com.bravilio.presentacion.R;

import java.util.List;

public class ListaInactivarItemsAdapter extends ArrayAdapter<CharSequence> {

    Context context;
    List<StringConEstado> listaDeStringConEstados;
    int layout;
    LayoutInflater layoutInflater;

    public List<StringConEstado> getListaDeStringConEstados() {
        return listaDeStringConEstados;
    }

    public void setListaDeStringConEstados(List<StringConEstado> listaDeStringConEstados) {
        this.listaDeStringConEstados = listaDeStringConEstados;
    }

    public ListaInactivarItemsAdapter(Context context, int resource, List<StringConEstado> listaDeStringConEstados) {
        // ArrayAdapter gets no items here; the row count comes from the getCount override.
        super(context, resource);
        this.context = context;
        this.listaDeStringConEstados = listaDeStringConEstados;
        layout = resource;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public boolean isEnabled(int position) {
        // Rows whose estado is false cannot be clicked or selected by the list.
        if (listaDeStringConEstados.get(position).isEstado()) {
            return true;
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The layout's root must be a CheckedTextView, because the row is cast to one below.
        if (convertView == null) {
            convertView = layoutInflater.inflate(layout, parent, false);
        }

        StringConEstado stringConEstado = listaDeStringConEstados.get(position);

        CheckedTextView textView = (CheckedTextView) convertView;
        // Colour is set again on every bind, so a recycled row never keeps the grey or black of
        // its previous entry.
        int color = R.color.rt_black;
        if (!stringConEstado.isEstado()) {
            color = R.color.rt_hint_color_profile;
        }
        textView.setText(stringConEstado.getTexto());
        textView.setTextColor(context.getResources().getColor(color));

        return convertView;
    }

    @Override
    public CharSequence getItem(int position) {
        // Returns only the text, so callers cannot see the estado flag through getItem.
        return listaDeStringConEstados.get(position).getTexto();
    }

    @Override
    public int getCount() {
        return listaDeStringConEstados.size();
    }
}
