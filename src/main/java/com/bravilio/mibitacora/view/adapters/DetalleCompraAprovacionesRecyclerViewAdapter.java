/*
 * Lists the lines of a purchase order in a RecyclerView, one row per DetalleOrdenCompras, showing
 * line number, article, description and a cost chosen by currency. The owner supplies the data
 * through setItems, which also sets the currency label, or through filter, which also toggles the
 * list against the empty view. Row taps and empty-state changes go to the OnDetalleCompraListener.
 * Rows alternate between gray and white backgrounds by position.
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
import com.bravilio.mibitacora.domain.businessModule.DetalleOrdenCompras;

import java.util.List;

public class DetalleCompraAprovacionesRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DetalleOrdenCompras> listaCompras;
    private Context context;
    /**
     * Currency label of the order total; set only by setItems, so setItems must run before any row
     * is bound.
     */
    private String totalDetalleMoneda;
    private OnDetalleCompraListener listenerCompra;

    public DetalleCompraAprovacionesRecyclerViewAdapter(List<DetalleOrdenCompras> listaCompras, Context context,
                                                        OnDetalleCompraListener listenerCompra) {
        this.listaCompras = listaCompras;
        this.context = context;
        this.listenerCompra = listenerCompra;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.template_detalle_compra_item,
                parent, false);
        return new DetalleCompraViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

        DetalleCompraViewHolder customViewHolder
                = (DetalleCompraViewHolder) holder;
        // Reads the item at the bound position from whichever list setItems or filter stored last.
        final DetalleOrdenCompras compra = this.listaCompras.get(i);
        customViewHolder.numeroLinea.setText(compra.getLinea());
        customViewHolder.numeroArticulo.setText(compra.getArticulo());
        customViewHolder.descripcionArticulo.setText(compra.getDescripcionUno());

        // A label containing "COP" shows the extended cost; any other label shows the
        // foreign-currency cost.
        if (this.totalDetalleMoneda.contains("COP")) {
            customViewHolder.valorArticulo.setText(compra.getCostoExtendido());
        } else {
            customViewHolder.valorArticulo.setText(compra.getCostoMonedaExtranjera());
        }


        customViewHolder.compra.setOnClickListener( view -> {
            listenerCompra.onItemClickListener(compra);
        });

        // Odd positions get the gray background, even ones white: row 3 is gray, row 4 white. Both
        // branches set a color, so a reused row never keeps the wrong shade.
        if (i % 2 != 0) {
            customViewHolder.compra.setBackgroundColor(this.context.getResources().getColor(R.color.gray_background_item_compra));
        } else {
            customViewHolder.compra.setBackgroundColor(this.context.getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return this.listaCompras.size();
    }

    /**
     * Replaces the rows and the currency label together, then redraws the whole list.
     */
    public void setItems(List<DetalleOrdenCompras> listaCompras, String totalDetalleMonedaaCO) {
        this.listaCompras = listaCompras;
        this.totalDetalleMoneda = totalDetalleMonedaaCO;
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows, keeping the stored currency label. An empty result passes INVISIBLE for
     * the list and VISIBLE for the empty view; a non-empty one passes the reverse.
     */
    public void filter(List<DetalleOrdenCompras> compras) {
        this.listaCompras = compras;
        if(compras.isEmpty()) {
            listenerCompra.showViewEmpty(View.INVISIBLE, View.VISIBLE);
        } else {
            listenerCompra.showViewEmpty(View.VISIBLE, View.INVISIBLE);
        }
        notifyDataSetChanged();
    }

    private static class DetalleCompraViewHolder extends RecyclerView.ViewHolder {

        private TextView numeroLinea;
        private TextView numeroArticulo;
        private TextView descripcionArticulo;
        private TextView valorArticulo;
        private ConstraintLayout compra;

        DetalleCompraViewHolder(View itemView) {
            super(itemView);
            this.numeroLinea = itemView.findViewById(R.id.numeroLinea);
            this.numeroArticulo = itemView.findViewById(R.id.numeroArticulo);
            this.descripcionArticulo = itemView.findViewById(R.id.descripcionArticulo);
            this.valorArticulo = itemView.findViewById(R.id.valorArticulo);
            this.compra = itemView.findViewById(R.id.clCompra);
        }
    }

    /**
     * Implemented by the screen that owns the list. showViewEmpty takes the visibility for the
     * list first and for the empty view second.
     */
    public interface OnDetalleCompraListener {
        void onItemClickListener(DetalleOrdenCompras detalleOrdenCompras);
        void showViewEmpty(int lvlistaCompras, int ivEmpty);
    }
}
