/*
 * Shows budget documents as clickable rows in alternating colors, each with its concept type, its
 * account split across two fields and its total of vigencias. The host's listener gets row taps
 * and, when filter runs, a pair of visibilities for its empty-state and list views. setItems and
 * filter both replace the list and redraw, but only filter calls the listener.
 */
package com.bravilio.mibitacora.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.DocumentoPresupuesto;

import java.util.List;

public class DetallePresupuestoRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static class DetallePresupuestoViewHolder extends RecyclerView.ViewHolder {
        private TextView conceptoArticulo;
        private TextView cuentaArticulo;
        private TextView cuentaArticulo2;
        private TextView totalArticulo;
        private ConstraintLayout presupuesto;

        public DetallePresupuestoViewHolder(@NonNull View itemView) {
            super(itemView);
            conceptoArticulo = itemView.findViewById(R.id.conceptoArticulo);
            cuentaArticulo = itemView.findViewById(R.id.cuentaArticulo);
            cuentaArticulo2 = itemView.findViewById(R.id.cuentaArticulo2);
            totalArticulo = itemView.findViewById(R.id.totalArticulo);
            presupuesto = itemView.findViewById(R.id.clPresupuesto);
        }
    }

    private Context context;
    private List<DocumentoPresupuesto> listaPresupuesto;
    private OnDetalleCompraListener listenerPresupuesto;

    /**
     * Put in place by the host: onItemClickListener gets the tapped document, and showViewEmpty
     * gets the visibilities that filter computes.
     */
    public interface OnDetalleCompraListener {
        void onItemClickListener(DocumentoPresupuesto presupuesto);
        void showViewEmpty(int vacioVisibility, int listVisibility);
    }

    public DetallePresupuestoRecyclerViewAdapter(List<DocumentoPresupuesto> listaPresupuesto, Context context,
                                               OnDetalleCompraListener listenerPresupuesto) {
        this.listaPresupuesto = listaPresupuesto;
        this.context = context;
        this.listenerPresupuesto = listenerPresupuesto;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.template_detalle_presupuesto_item, parent, false);
        return new DetallePresupuestoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        DetallePresupuestoViewHolder tController = (DetallePresupuestoViewHolder) holder;
        DocumentoPresupuesto mPresupuesto = listaPresupuesto.get(position);

        tController.conceptoArticulo.setText(mPresupuesto.getTipoConcepto());
        // The account is split at its first dot, so "51.02.03" shows "51." here and "02.03" in
        // cuentaArticulo2; the split runs once for each of the two fields.
        tController.cuentaArticulo.setText(cortarCadenaPorPuntos(mPresupuesto.getCuenta())[0]+".");
        tController.cuentaArticulo2.setText(cortarCadenaPorPuntos(mPresupuesto.getCuenta())[1]);
        tController.totalArticulo.setText(mPresupuesto.getTotalVigencias());
        // Set on every bind so a recycled row reports the document it now shows.
        tController.presupuesto.setOnClickListener(v -> {
            listenerPresupuesto.onItemClickListener(mPresupuesto);
        });
        // Odd positions are gray and even positions white; both cases set a color because recycled
        // rows keep their last background.
        if (position%2 != 0) tController.presupuesto.setBackgroundColor(context.getResources().getColor(R.color.gray_background_item_compra));
        else tController.presupuesto.setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    @Override
    public int getItemCount() {
        return listaPresupuesto.size();
    }

    /**
     * Replaces the list and redraws without calling showViewEmpty.
     */
    public void setItems(List<DocumentoPresupuesto> listaPresupuesto) {
        this.listaPresupuesto = listaPresupuesto;
        notifyDataSetChanged();
    }

    /**
     * When the new list is empty it calls showViewEmpty(INVISIBLE, VISIBLE), otherwise
     * showViewEmpty(VISIBLE, INVISIBLE), and then redraws every row.
     */
    public void filter(List<DocumentoPresupuesto> listaPresupuesto){
        this.listaPresupuesto = listaPresupuesto;
        if(listaPresupuesto.isEmpty()){
            listenerPresupuesto.showViewEmpty(View.INVISIBLE, View.VISIBLE);
        }else{
            listenerPresupuesto.showViewEmpty(View.VISIBLE, View.INVISIBLE);
        }
        notifyDataSetChanged();
    }

    private String[] cortarCadenaPorPuntos(String cadena){  //Divide la cadena en dos partes por el primer punto
        // The limit of 2 keeps every dot after the first in the second part, e.g. "1.2.3" gives
        // ["1", "2.3"].
        return cadena.split("\\.",2);
    }
}
