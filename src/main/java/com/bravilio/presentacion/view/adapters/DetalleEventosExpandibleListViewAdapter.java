/*
 * Feeds an ExpandableListView with one group row per EventosPorFuncionario in a
 * ListaEventosPorFuncionarios and one child row per Evento in that group's event list. Group rows
 * show a name, a concept, a time total and a count of checked events, and child rows show dates,
 * time and justification, with column headers only on the first child. A checkbox click at either
 * level writes the checked flag into the shared model, calls notifyDataSetChanged so every visible
 * row is redrawn from it, and reports the new state through cambiarEstadoDelCheckTodos. Expansion
 * state is kept in the DetalleEventoExpandibleAdapterView under a string key built from each
 * group's fields, and getGroupView re-expands groups from it whenever rows are redrawn.
 */
package com.bravilio.presentacion.view.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravilio.dominio.modelonegocio.Evento;
import com.bravilio.dominio.modelonegocio.EventosPorFuncionario;
import com.bravilio.dominio.modelonegocio.ListaEventosPorFuncionarios;
import com.bravilio.dominio.modelonegocio.TipoEvento;
import com.bravilio.presentacion.R;
import com.bravilio.presentacion.helpers.Formatos;
import com.bravilio.presentacion.view.DetalleEventoExpandibleAdapterView;

public class DetalleEventosExpandibleListViewAdapter extends BaseExpandableListAdapter {

    Activity activity;
    /**
     * Model every row is drawn from by position, and the source for getGroupCount and
     * getChildrenCount; cambiarEstadoDeListaDeEventos replaces it with the list returned by the
     * model.
     */
    ListaEventosPorFuncionarios listaEventosPorFuncionarios;
    /**
     * Receives expansion lookups and updates, check-all notifications and justification dialog
     * requests from the row listeners.
     */
    DetalleEventoExpandibleAdapterView detalleEventoExpandibleAdapterView;
    LayoutInflater layoutInflater;
    /**
     * The adapter expands and collapses groups on this list itself, from group row clicks and when
     * restoring saved expansion.
     */
    ExpandableListView listViewExpandible;

    public ListaEventosPorFuncionarios getListaEventosPorFuncionarios() {
        return listaEventosPorFuncionarios;
    }

    public void setListaEventosPorFuncionarios(ListaEventosPorFuncionarios listaEventosPorFuncionarios) {
        this.listaEventosPorFuncionarios = listaEventosPorFuncionarios;
    }

    /**
     * Child row views, looked up once and stored as the row's tag so a recycled row skips
     * findViewById.
     */
    public static class HolderHijo {

        LinearLayout detalleHijo_llTitulos;
        TextView detalleHijo_tvTituloFechaNovedadOInicio;
        TextView detalleHijo_tvTituloFechaFinOJustificacion;
        TextView detalleHijo_tvTituloTiempo;
        TextView detalleHijo_tvFechaNovedadOInicio;
        TextView detalleHijo_tvFechaFinOJustificacion;
        TextView detalleHijo_tvTiempo;
        CheckBox detalleHijo_chkAprobar;
    }

    /**
     * Group row views, cached as the row's tag in the same way as HolderHijo.
     */
    public static class HolderPapa {

        TextView detallePapa_tvNombre;
        TextView detallePapa_tvConcepto;
        TextView detallePapa_tvTiempo;
        TextView detallePapa_tvContadorChequeados;
        ImageView detallePapa_ivMasMenos;
        CheckBox detallePapa_checkAprobar;
    }

    public DetalleEventosExpandibleListViewAdapter(Activity activity, DetalleEventoExpandibleAdapterView detalleEventoExpandibleAdapterView, ListaEventosPorFuncionarios listaEventosPorFuncionarios, ExpandableListView listViewExpandible) {
        this.listaEventosPorFuncionarios = listaEventosPorFuncionarios;
        this.activity = activity;
        this.listViewExpandible = listViewExpandible;
        this.detalleEventoExpandibleAdapterView = detalleEventoExpandibleAdapterView;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Rows are read straight from listaEventosPorFuncionarios by position in getGroupView and
     * getChildView, not through this method or getChild.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * Every id is 0, so the list cannot use ids to match rows across data changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {

        HolderPapa holderPapa = null;

        // A recycled convertView is taken to be a group row from this adapter, so its tag can be
        // cast to HolderPapa.
        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.rt_lista_detalles_papa, parent, false);
            holderPapa = new HolderPapa();
            holderPapa.detallePapa_tvNombre = (TextView) convertView.findViewById(R.id.detallePapa_tvNombre);
            holderPapa.detallePapa_tvConcepto = (TextView) convertView.findViewById(R.id.detallePapa_tvConcepto);
            holderPapa.detallePapa_tvTiempo = (TextView) convertView.findViewById(R.id.detallePapa_tvTiempo);
            holderPapa.detallePapa_tvContadorChequeados = (TextView) convertView.findViewById(R.id.detallePapa_tvContadorChequeados);
            holderPapa.detallePapa_ivMasMenos = (ImageView) convertView.findViewById(R.id.detallePapa_ivMasMenos);
            holderPapa.detallePapa_checkAprobar = (CheckBox) convertView.findViewById(R.id.detallePapa_checkAprobar);

            convertView.setTag(holderPapa);

        } else {
            holderPapa = (HolderPapa) convertView.getTag();
        }

        // Sets the plus/minus icon from the state the list reports; the stored state below can
        // still override it.
        if (isExpanded) {
            holderPapa.detallePapa_ivMasMenos.setImageResource(R.mipmap.rt_icon_menos);
        } else {
            holderPapa.detallePapa_ivMasMenos.setImageResource(R.mipmap.rt_icon_mas);
        }

        EventosPorFuncionario eventosPorFuncionario = listaEventosPorFuncionarios.get(groupPosition);

        // Key for the view's expansion map: name, event type and concept id joined with no
        // separator, so name "abc", type 2 and concept 15 give "abc215".
        String id = eventosPorFuncionario.getNombreFuncionario().concat(String.valueOf(eventosPorFuncionario.getTipoEvento())).concat(String.valueOf(eventosPorFuncionario.getIdConcepto()));

        boolean estaExpandido = detalleEventoExpandibleAdapterView.estaExpandidoElEventoPorFuncionarioConId(id);

        // If the view recorded this group as expanded but the list has it collapsed, it is
        // expanded again here, so expansion survives the redraw that notifyDataSetChanged causes.
        if (!isExpanded && estaExpandido) {
            listViewExpandible.expandGroup(groupPosition);
            holderPapa.detallePapa_ivMasMenos.setImageResource(R.mipmap.rt_icon_menos);
        }

        holderPapa.detallePapa_tvNombre.setText(eventosPorFuncionario.getNombreFuncionario());
        holderPapa.detallePapa_tvConcepto.setText(eventosPorFuncionario.getConcepto());

        String tiempo;

        // Outside NOVEDADES the total is truncated to an int (2.7 becomes "2"), while NOVEDADES
        // keeps the double form (2.5 stays "2.5"); both then get the dimension text appended.
        if (eventosPorFuncionario.getTipoEvento() != (TipoEvento.NOVEDADES.getValor())) {
            tiempo = String.valueOf(eventosPorFuncionario.getEventos().obtenerCantidadDeTiempo().intValue())
                    .concat(eventosPorFuncionario.getDimensionTiempo());
        } else {
            tiempo = String.valueOf(eventosPorFuncionario.getEventos().obtenerCantidadDeTiempo().doubleValue())
                    .concat(eventosPorFuncionario.getDimensionTiempo());
        }

        holderPapa.detallePapa_tvTiempo.setText(tiempo);

        final HolderPapa finalHolderPapa = holderPapa;
        // Set before setChecked further down, so the programmatic check during binding also swaps
        // the drawable; setting it again on every bind replaces any listener a recycled row still
        // holds.
        holderPapa.detallePapa_checkAprobar.setOnCheckedChangeListener((compoundButton, b) -> {

            if (b) {
                finalHolderPapa.detallePapa_checkAprobar.setButtonDrawable(R.mipmap.rt_checkbox_on);

            } else {
                finalHolderPapa.detallePapa_checkAprobar.setButtonDrawable(R.mipmap.rt_checkbox_off);
            }
        });

        int cantidadEventosChequeados = eventosPorFuncionario.getEventos().obtenerCantidadDeEventosChequeados();

        boolean checkeado = false;

        // The group box is checked only when every event is checked; with both counts at 0, an
        // empty group also shows checked.
        if (cantidadEventosChequeados == eventosPorFuncionario.getEventos().size()) {
            checkeado = true;
        }

        holderPapa.detallePapa_checkAprobar.setChecked(checkeado);

        // The counter appears only when at least one event is checked; INVISIBLE keeps its space
        // in the layout.
        if (cantidadEventosChequeados > 0) {
            holderPapa.detallePapa_tvContadorChequeados.setVisibility(View.VISIBLE);
            holderPapa.detallePapa_tvContadorChequeados.setText(String.valueOf(cantidadEventosChequeados));
        } else {
            holderPapa.detallePapa_tvContadorChequeados.setVisibility(View.INVISIBLE);
        }

        final HolderPapa finalHolderPapa1 = holderPapa;
        // A click listener rather than the checked-change listener, so only user taps reach the
        // model and the setChecked call during binding does not. isChecked already holds the new
        // state, which goes to the group flag, to all of its events, and then to the view.
        holderPapa.detallePapa_checkAprobar.setOnClickListener(view -> {

            boolean estado = finalHolderPapa1.detallePapa_checkAprobar.isChecked();
            listaEventosPorFuncionarios.get(groupPosition).setCheckeado(estado);
            cambiarEstadoDeListaDeEventos(estado, groupPosition);
            detalleEventoExpandibleAdapterView.cambiarEstadoDelCheckTodos(estado);
        });


        final ExpandableListView finalListViewExpandible = listViewExpandible;

        final HolderPapa finalHolderPapa2 = holderPapa;
        // A tap anywhere on the row toggles expansion by hand and saves the new state (!estado)
        // under id, which the restore step above reads on the next redraw.
        convertView.setOnClickListener(view -> {

            boolean estado = finalListViewExpandible.isGroupExpanded(groupPosition);

            if (estado) {
                //recoger
                finalListViewExpandible.collapseGroup(groupPosition);
                finalHolderPapa2.detallePapa_ivMasMenos.setImageResource(R.mipmap.rt_icon_mas);
                // estado is true in this branch, so false is stored; the expand branch stores
                // true.
                detalleEventoExpandibleAdapterView.modificarEstadoDeExpandidoEnELMapConId(id, !estado);


            } else {
                //expandir
                finalListViewExpandible.expandGroup(groupPosition);
                finalHolderPapa2.detallePapa_ivMasMenos.setImageResource(R.mipmap.rt_icon_menos);
                detalleEventoExpandibleAdapterView.modificarEstadoDeExpandidoEnELMapConId(id, !estado);
            }
        });


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        HolderHijo holderHijo = null;

        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.rt_lista_detalle_hijo, parent, false);
            holderHijo = new HolderHijo();


            holderHijo.detalleHijo_tvFechaNovedadOInicio = (TextView) convertView.findViewById(R.id.detalleHijo_tvFechaNovedadOInicio);
            holderHijo.detalleHijo_tvFechaFinOJustificacion = (TextView) convertView.findViewById(R.id.detalleHijo_tvFechaFinOJustificacion);
            holderHijo.detalleHijo_tvTiempo = (TextView) convertView.findViewById(R.id.detalleHijo_tvTiempo);
            holderHijo.detalleHijo_tvTituloFechaFinOJustificacion = (TextView) convertView.findViewById(R.id.detalleHijo_tvTituloFechaFinOJustificacion);
            holderHijo.detalleHijo_tvTituloFechaNovedadOInicio = (TextView) convertView.findViewById(R.id.detalleHijo_tvTituloFechaNovedadOInicio);
            holderHijo.detalleHijo_tvTituloTiempo = (TextView) convertView.findViewById(R.id.detalleHijo_tvTituloTiempo);
            holderHijo.detalleHijo_llTitulos = (LinearLayout) convertView.findViewById(R.id.detalleHijo_llTitulos);
            holderHijo.detalleHijo_chkAprobar = (CheckBox) convertView.findViewById(R.id.detalleHijo_chkAprobar);

            convertView.setTag(holderHijo);

        } else {
            holderHijo = (HolderHijo) convertView.getTag();
        }

        // The event is fetched again on each bind from the group and child positions, so it
        // reflects the latest model.
        Evento evento = listaEventosPorFuncionarios.get(groupPosition).getEventos().get(childPosition);

        // Hidden first because a recycled row may have been a first child that showed the headers.
        holderHijo.detalleHijo_llTitulos.setVisibility(View.GONE);
        int tipoEvento = listaEventosPorFuncionarios.get(groupPosition).getTipoEvento();

        // Only the first child of a group shows the column headers, and their texts depend on the
        // group's event type.
        if (childPosition == 0) {
            holderHijo.detalleHijo_llTitulos.setVisibility(View.VISIBLE);

            if (tipoEvento == TipoEvento.NOVEDADES.getValor()) {
                holderHijo.detalleHijo_tvTituloFechaNovedadOInicio.setText(R.string.rt_titulo_fecha_novedad);
                holderHijo.detalleHijo_tvTituloFechaFinOJustificacion.setText(R.string.rt_titulo_justificacion);
                holderHijo.detalleHijo_tvTituloTiempo.setText(R.string.rt_titulo_no_horas);
            } else {
                holderHijo.detalleHijo_tvTituloFechaNovedadOInicio.setText(R.string.rt_titulo_fecha_inicio);
                holderHijo.detalleHijo_tvTituloFechaFinOJustificacion.setText(R.string.rt_titulo_fecha_fin);
                holderHijo.detalleHijo_tvTituloTiempo.setText(R.string.rt_titulo_no_dias);
            }
        }


        holderHijo.detalleHijo_tvFechaNovedadOInicio.setText(Formatos.convertirDateAString(evento.getFechaInicio()));

        // NOVEDADES rows show the raw double time and a justification that opens a dialog when
        // tapped; other rows show whole days and an end date.
        if (tipoEvento == TipoEvento.NOVEDADES.getValor()) {
            holderHijo.detalleHijo_tvTiempo.setText(String.valueOf(evento.getValorTiempo()));
            holderHijo.detalleHijo_tvFechaFinOJustificacion.setText(evento.getJustificacion());
            // The lambda captures this bind's evento, so a tap shows the justification of the
            // event currently shown.
            holderHijo.detalleHijo_tvFechaFinOJustificacion.setOnClickListener(view -> detalleEventoExpandibleAdapterView.mostrarAlertDialogConStringDeJustificacion(evento.getJustificacion()));
        } else {
            Double tiempoDouble = evento.getValorTiempo();
            int tiempoEntero = tiempoDouble.intValue();
            holderHijo.detalleHijo_tvTiempo.setText(String.valueOf(tiempoEntero));
            holderHijo.detalleHijo_tvFechaFinOJustificacion.setText(Formatos.convertirDateAString(evento.getFechaFin()));
            // Clears a justification listener that a recycled NOVEDADES row may still carry.
            holderHijo.detalleHijo_tvFechaFinOJustificacion.setOnClickListener(null);
        }

        final HolderHijo finalHolderHijo = holderHijo;
        // Same drawable swap as the group checkbox, attached before setChecked for the same
        // reason.
        holderHijo.detalleHijo_chkAprobar.setOnCheckedChangeListener((compoundButton, b) -> {

            if (b) {
                finalHolderHijo.detalleHijo_chkAprobar.setButtonDrawable(R.mipmap.rt_checkbox_on);

            } else {
                finalHolderHijo.detalleHijo_chkAprobar.setButtonDrawable(R.mipmap.rt_checkbox_off);
            }
        });

        holderHijo.detalleHijo_chkAprobar.setChecked(listaEventosPorFuncionarios.get(groupPosition).getEventos().get(childPosition).isCheckeado());

        final HolderHijo finalHolderHijo1 = holderHijo;
        // On a tap the event's flag is written first, then the parent flag is recomputed from it,
        // and the view gets the same state.
        holderHijo.detalleHijo_chkAprobar.setOnClickListener(view -> {

            boolean estado = finalHolderHijo1.detalleHijo_chkAprobar.isChecked();
            listaEventosPorFuncionarios.get(groupPosition).getEventos().get(childPosition).setCheckeado(estado);

            cambiarEstadoDelChekboxDelPadre(groupPosition, estado);

            detalleEventoExpandibleAdapterView.cambiarEstadoDelCheckTodos(estado);
        });


        return convertView;
    }

    @Override
    public int getGroupCount() {
        return listaEventosPorFuncionarios.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Child count is the size of the group's event list at call time.
        return listaEventosPorFuncionarios.get(groupPosition).getEventos().size();
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected; the only interaction with a child is through its checkbox
        // and justification text.
        return false;
    }

    /**
     * Sets every event of the group to check through the model and keeps the list the model
     * returns, then redraws so the counters and child boxes follow.
     */
    private void cambiarEstadoDeListaDeEventos(boolean check, int groupPosition) {

        listaEventosPorFuncionarios = listaEventosPorFuncionarios.cambiarEstadoDeListaDeEventosEnLaPosicion(groupPosition, check);

        notifyDataSetChanged();
    }

    /**
     * Unchecking a child clears the parent flag if it was set. Checking one sets the parent only
     * when the checked count equals the total, so 4 of 4 sets it and 3 of 4 leaves it unchanged.
     * The group checkbox itself is drawn from the counts, not from this flag.
     */
    private void cambiarEstadoDelChekboxDelPadre(int groupPosition, boolean estado) {

        if (listaEventosPorFuncionarios.get(groupPosition).isCheckeado() && !estado) {
            listaEventosPorFuncionarios.get(groupPosition).setCheckeado(estado);
        } else if (estado) {
            if (listaEventosPorFuncionarios.get(groupPosition).getEventos().obtenerListaDeEventosChequeados().size() == listaEventosPorFuncionarios.get(groupPosition).getEventos().size()) {
                listaEventosPorFuncionarios.get(groupPosition).setCheckeado(estado);
            }
        }

        notifyDataSetChanged();
    }
}
