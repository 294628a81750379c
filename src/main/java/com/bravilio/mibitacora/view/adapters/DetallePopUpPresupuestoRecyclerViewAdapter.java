/*
 * Renders budget detail entries in a popup list, one styled text per row built from the entry's
 * name and value. setItems drops "Vigencia" entries that have no value before storing the list.
 * When binding, a value that is empty or the literal text "null" is shown as blank. An entry named
 * "1" shows only its value, in a gray color and a font loaded from assets; any other entry has its
 * name and value formatted together by CustomString.
 */
package com.bravilio.mibitacora.view.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.DetallePresupuestoItem;
import com.bravilio.mibitacora.helpers.CustomString;
import com.bravilio.mibitacora.helpers.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.List;

public class DetallePopUpPresupuestoRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static class DetallePresupuestoPopUpViewHolder extends RecyclerView.ViewHolder {
        private TextView itemDetalle;

        public DetallePresupuestoPopUpViewHolder(@NonNull View itemView) {
            super(itemView);
            itemDetalle = itemView.findViewById(R.id.tvTipoConcepto);
        }
    }

    private Context context;
    private List<DetallePresupuestoItem> listaDetalle;
    /**
     * Text searched for in item names; entries whose name contains it are kept only when their
     * value is non-empty.
     */
    private String tituloVigencia = "Vigencia";

    public DetallePopUpPresupuestoRecyclerViewAdapter(List<DetallePresupuestoItem> listaDetalle, Context context) {
        this.listaDetalle = listaDetalle;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.template_detalle_popup_presupuesto_item, parent, false);
        return new DetallePresupuestoPopUpViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DetallePresupuestoPopUpViewHolder tHolder = (DetallePresupuestoPopUpViewHolder) holder;
        
        DetallePresupuestoItem item = listaDetalle.get(position);
        String valor = item.getValor();
        String valorMostrado = "";
        // Both the empty string and the text "null" map to a blank display, so such rows still
        // appear but show no value.
        if (!valor.equals("") && !item.getValor().equals("null")) {
            valorMostrado = item.getValor();
        }
        // The name "1" selects the value-only style; every other name is passed to CustomString
        // together with the value.
        if (item.getNombre().equals("1")) {
            tHolder.itemDetalle.setText(setSpannableString(valorMostrado));
        } else {
            tHolder.itemDetalle.setText(CustomString.setSpannableString(item.getNombre(), valorMostrado, context));
        }
    }

    @Override
    public int getItemCount() {
        return listaDetalle.size();
    }

    /**
     * Only lists given here are filtered; the list from the constructor is shown unchanged.
     */
    public void setItems(List<DetallePresupuestoItem> list) {
        listaDetalle = quitarValoresNull(list);
        notifyDataSetChanged();
    }

    /**
     * Builds a new list, leaving the caller's list untouched. For example, entries ("Vigencia 2",
     * "") and ("Total", "") give only ("Total", ""), because just names containing "Vigencia" are
     * checked.
     */
    private List<DetallePresupuestoItem> quitarValoresNull(List<DetallePresupuestoItem> listaOriginal){
        List<DetallePresupuestoItem> listaFiltrada = new ArrayList<>();
        for(DetallePresupuestoItem item : listaOriginal){
            if(item.getNombre().contains(tituloVigencia)){
                if(!item.getValor().equals("")) listaFiltrada.add(item);
            }else listaFiltrada.add(item);
        }
        return listaFiltrada;
    }

    /**
     * Spans run from 0 to the text's length, so the whole value is colored and set in the asset
     * font; the font is loaded from assets on each call, which is once per bind of a "1" row.
     */
    private SpannableString setSpannableString(String valorMostrado){
        SpannableString spannableString = new SpannableString(valorMostrado);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.gray_text_name_aprobaciones));

        Typeface customFont = Typeface.createFromAsset(context.getAssets(), "fonts/VAG-Rounded-BT.ttf");
        CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan("", customFont);

        spannableString.setSpan(colorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(customTypefaceSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
