/*
 * Shows a list of DocumentoCuenta records as clickable rows in alternating colors, each row giving
 * the line number, invoice number, reference and value without taxes. The host passes a listener
 * that gets each row tap and, on each filter, a pair of visibilities for its empty-state and list
 * views. setItems and filter both replace the list and redraw every row, but only filter calls the
 * listener.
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
import com.bravilio.mibitacora.domain.businessModule.DocumentoCuenta;

import java.util.List;

public class DetalleCuentaAprobacionesRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Looks up the row's five views once when the row is inflated, so binding does not search the
     * layout again.
     */
    private static class DetalleCuentaViewHolder extends RecyclerView.ViewHolder {
        private TextView numeroLinea;
        private TextView numeroArticulo;
        private TextView descripcionArticulo;
        private TextView valorArticulo;
        private ConstraintLayout compra;

        public DetalleCuentaViewHolder(@NonNull View itemView) {
            super(itemView);
            numeroLinea = itemView.findViewById(R.id.numeroLinea);
            numeroArticulo = itemView.findViewById(R.id.numeroArticulo);
            descripcionArticulo = itemView.findViewById(R.id.descripcionArticulo);
            valorArticulo = itemView.findViewById(R.id.valorArticulo);
            compra = itemView.findViewById(R.id.clCompra);
        }
    }

    private Context context;
    private List<DocumentoCuenta> listaCuentas;
    private OnDetalleCuentaListener listener;
    private String totalDetalleMoneda;

    public interface OnDetalleCuentaListener {
        void onItemClickListener(DocumentoCuenta cuenta);

        void showViewEmpty(int vacioVisibility, int listVisibility);
    }

    public DetalleCuentaAprobacionesRecyclerViewAdapter(List<DocumentoCuenta> listasCuentas, Context context, OnDetalleCuentaListener listener) {
        this.listaCuentas = listasCuentas;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.template_detalle_compra_item, parent, false);
        return new DetalleCuentaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        DetalleCuentaViewHolder tController = (DetalleCuentaViewHolder) holder;
        // Reads from whatever list setItems or filter stored last, so the position is valid only
        // against that list.
        DocumentoCuenta mCuenta = listaCuentas.get(position);

        tController.numeroLinea.setText(mCuenta.getNumeroDeLinea());
        tController.numeroArticulo.setText(mCuenta.getNumeroFactura());
        tController.descripcionArticulo.setText(mCuenta.getReferencia());
        tController.valorArticulo.setText(mCuenta.getValorSinImpuestos());
        // Rebound on every bind because rows are recycled; otherwise a reused row would report the
        // record it showed before.
        tController.compra.setOnClickListener(v -> {
            listener.onItemClickListener(mCuenta);
        });
        // Odd positions get the gray background and even ones white, so rows 0, 1, 2 come out
        // white, gray, white; both branches set a color so a recycled row does not keep the
        // previous one.
        if (position%2 != 0) tController.compra.setBackgroundColor(context.getResources().getColor(R.color.gray_background_item_compra));
        else tController.compra.setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    @Override
    public int getItemCount() {
        return listaCuentas.size();
    }
    
    /**
     * Swaps in the new list and redraws all rows without calling showViewEmpty.
     */
    public void setItems(List<DocumentoCuenta> listaCuentas, String totalDetalleMoneda) {
        this.totalDetalleMoneda = totalDetalleMoneda;
        this.listaCuentas = listaCuentas;
        notifyDataSetChanged();
    }

    /**
     * Passes (INVISIBLE, VISIBLE) to showViewEmpty when the new list is empty and (VISIBLE,
     * INVISIBLE) otherwise, then redraws all rows.
     */
    public void filter(List<DocumentoCuenta> listaCuentas){
        this.listaCuentas = listaCuentas;
        if(listaCuentas.isEmpty()){
            listener.showViewEmpty(View.INVISIBLE, View.VISIBLE);
        }else{
            listener.showViewEmpty(View.VISIBLE, View.INVISIBLE);
        }
        notifyDataSetChanged();
    }
}
