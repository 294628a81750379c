/*
 * Shows one text field per filter definition, taking its hint, input type and maximum length from
 * each FiltroAprovaciones. Text typed into a row is lowercased and reported through
 * IAddFiltrosRecyclerAprobador together with that row's item and current adapter position. While a
 * row holds text, its search icon is replaced by a clear icon. The list starts null, so setItems
 * must be called before the RecyclerView asks for the item count.
 */
package com.bravilio.mibitacora.view.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.FiltroAprovaciones;

import java.util.List;

public class FiltroComprasAprovacionesRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FiltroAprovaciones> listaDeCampos;
    private Context context;
    private IAddFiltrosRecyclerAprobador iAddFiltrosRecyclerAprobador;
    /**
     * Substrings looked for in filter names to choose the special hints.
     */
    private static final String TIPOCDP = "Tipo de CDP";
    private static final String FECHA = "Fecha";
    /**
     * Set to the item view of the most recently bound row, which need not be the row on screen or
     * the one being edited.
     */
    public View currentView;

    public View getCurrentView() {
        return currentView;
    }

    public FiltroComprasAprovacionesRecyclerViewAdapter(Context context,
                                                        IAddFiltrosRecyclerAprobador iAddFiltrosRecyclerAprobador) {
        this.context = context;
        this.iAddFiltrosRecyclerAprobador = iAddFiltrosRecyclerAprobador;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.template_add_filter_approver, parent, false);
        return new FiltroComprasAprobacionesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FiltroComprasAprobacionesViewHolder viewHolder =
                (FiltroComprasAprobacionesViewHolder) holder;

        FiltroAprovaciones list = listaDeCampos.get(position);
        this.currentView = viewHolder.itemView;
        viewHolder.nombreTitulofiltro.setText(list.getNombre());
        // The date check comes first, so a name containing both "Fecha" and "Tipo de CDP" gets the
        // date hint; every other name is used as its own hint.
        if(list.getNombre().contains(FECHA)){
            viewHolder.etFiltro.setHint("AAAA/MM/DD");
        }else if(list.getNombre().contains(TIPOCDP)) {
            viewHolder.etFiltro.setHint("Tipo CDP");
        } else {
            viewHolder.etFiltro.setHint(list.getNombre());
        }
        viewHolder.etFiltro.setInputType(list.getTipoInput());
        FiltroComprasAprovacionesRecyclerViewAdapter.setEditTextMaxLength(viewHolder.etFiltro,list.getSizeInput());
        // Each bind starts the field empty, so text typed earlier is not kept when a row is
        // rebound.
        viewHolder.etFiltro.setText("");
        // Clearing through the close icon goes through the watcher, which reports an empty string
        // and shows the search icon again.
        viewHolder.iconoCerrar.setOnClickListener(view -> viewHolder.etFiltro.setText(""));

        viewHolder.etFiltro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The reported text is lowercased, while the icon choice uses the raw text, where
                // only its length matters.
                String text = s.toString().toLowerCase();
                // Reads the position at edit time rather than the bind-time position, so the
                // report follows the holder if rows have moved.
                int posicion = viewHolder.getAdapterPosition();
                FiltroAprovaciones filtroAprovacione = listaDeCampos.get(viewHolder.getAdapterPosition());
                iAddFiltrosRecyclerAprobador.addTextToPosition(filtroAprovacione, text, posicion);
                showAndHideIcons(s.toString(), viewHolder);
            }
        });
    }

    @Override
    public int getItemCount() {return listaDeCampos.size();}

    /**
     * Keeps the caller's list without copying it and redraws every row.
     */
    public void setItems(List<FiltroAprovaciones> items) {
        this.listaDeCampos = items;
        notifyDataSetChanged();
    }

    /**
     * Any non-empty text shows the clear icon and hides the search icon; empty text does the
     * reverse.
     */
    private void showAndHideIcons(String text, FiltroComprasAprobacionesViewHolder viewHolder) {
        if (text.length() > 0) {
            viewHolder.iconoBuscar.setVisibility(View.GONE);
            viewHolder.iconoCerrar.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iconoBuscar.setVisibility(View.VISIBLE);
            viewHolder.iconoCerrar.setVisibility(View.GONE);
        }
    }
    /**
     * Replaces every existing input filter with a single length limit; with a length of 10, the
     * eleventh character is rejected.
     */
    public static void setEditTextMaxLength(EditText editText, int length) {
        editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });
    }

    /**
     * Holds the row's field, its title, the two icons and the container.
     */
    private static class FiltroComprasAprobacionesViewHolder extends RecyclerView.ViewHolder {
           private EditText etFiltro;
           private TextView nombreTitulofiltro;
           private ImageView iconoBuscar;
           private ImageView iconoCerrar;
           private LinearLayout linealFiltro;


           public FiltroComprasAprobacionesViewHolder(View parent) {
               super(parent);
               etFiltro = parent.findViewById(R.id.etFiltro);
               nombreTitulofiltro = parent.findViewById(R.id.nombreTitulofiltro);
               iconoBuscar = parent.findViewById(R.id.iconoBuscar);
               iconoCerrar = parent.findViewById(R.id.iconoCerrar);
               linealFiltro = parent.findViewById(R.id.linealFiltro);
           }
        }}
