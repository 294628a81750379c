/*
 * Renders a two-level expandable list of events grouped per employee, with an approval checkbox on
 * every row. Group rows show name, concept, total time and how many events are checked; child rows
 * show dates, time and either a justification or an end date depending on the event type. Checking
 * a group pushes that state to all its events through the list model, while checking a child may
 * set or clear the group's flag. Either way the host view is told through
 * cambiarEstadoDelCheckTodos and the list redraws. The host keeps each group's expanded state
 * under a string key, so a rebound group row can expand itself again.
 */
package com.bravilio.presentacion.view.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.bravilio.presentacion.view.controls.ListViewExpandible;

/**
 * Child rows are supplied through getRealChildView and getRealChildrenCount, which override
 * methods of the animated base adapter.
 */
public class DetalleEventoExpandibleListViewAdapterAnimacion extends ListViewExpandible.AnimatedExpandableListAdapter {


    Activity activity;
    LayoutInflater layoutInflater;
    /**
     * Sole holder of the check state for groups and events; rows read it on every bind and click
     * handlers write to it.
     */
    ListaEventosPorFuncionarios listaEventosPorFuncionarios;
    ListViewExpandible listViewExpandible;
    DetalleEventoExpandibleAdapterView detalleEventoExpandibleAdapterView;

    public DetalleEventoExpandibleListViewAdapterAnimacion(Activity activity,
                                                           DetalleEventoExpandibleAdapterView detalleEventoExpandibleAdapterView,
                                                           ListaEventosPorFuncionarios listaEventosPorFuncionarios,
                                                           ListViewExpandible listViewExpandible) {

        this.listaEventosPorFuncionarios = listaEventosPorFuncionarios;
        this.activity = activity;
        this.listViewExpandible = listViewExpandible;
        this.detalleEventoExpandibleAdapterView = detalleEventoExpandibleAdapterView;
        layoutInflater = LayoutInflater.from(activity);
    }

    public ListaEventosPorFuncionarios getListaEventosPorFuncionarios() {

        return listaEventosPorFuncionarios;
    }

    /**
     * Replacing the list does not notify the widget, so a caller must call notifyDataSetChanged
     * for the rows to redraw.
     */
    public void setListaEventosPorFuncionarios(ListaEventosPorFuncionarios listaEventosPorFuncionarios) {

        this.listaEventosPorFuncionarios = listaEventosPorFuncionarios;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        HolderPapa holderPapa;
        // View-holder reuse: a row is inflated only when no recycled view is offered, and its
        // holder travels in the view's tag.
        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.rt_lista_detalles_papa, parent, false);
            holderPapa = new HolderPapa();

            holderPapa.detallePapa_tvNombre = convertView.findViewById(R.id.detallePapa_tvNombre);
            holderPapa.detallePapa_tvConcepto = convertView.findViewById(R.id.detallePapa_tvConcepto);
            holderPapa.detallePapa_tvTiempo = convertView.findViewById(R.id.detallePapa_tvTiempo);
            holderPapa.detallePapa_tvContadorChequeados = convertView.findViewById(R.id.detallePapa_tvContadorChequeados);
            holderPapa.detallePapa_ivMasMenos = convertView.findViewById(R.id.detallePapa_ivMasMenos);
            holderPapa.detallePapa_checkAprobar = convertView.findViewById(R.id.detallePapa_checkAprobar);
            convertView.setTag(holderPapa);
        } else {

            holderPapa = (HolderPapa) convertView.getTag();
        }

        if (isExpanded)
            holderPapa.detallePapa_ivMasMenos.setImageResource(R.mipmap.rt_icon_menos);
        else
            holderPapa.detallePapa_ivMasMenos.setImageResource(R.mipmap.rt_icon_mas);

        EventosPorFuncionario eventosPorFuncionario = listaEventosPorFuncionarios.get(groupPosition);

        // Key built by plain concatenation with no separator, e.g. name "ABC", type 2 and concept
        // 15 give "ABC215"; the same key is written in the click handler below and read here.
        String idSeccion = eventosPorFuncionario.getNombreFuncionario().concat(String.valueOf(eventosPorFuncionario.getTipoEvento())).concat(String.valueOf(eventosPorFuncionario.getIdConcepto()));

        boolean tarjetaEstaExpandida = detalleEventoExpandibleAdapterView.estaExpandidoElEventoPorFuncionarioConId(idSeccion);

        // Fires only when the widget shows the group collapsed while the host remembers it as
        // expanded; unlike the tap handler below, this path expands without animation.
        if (!isExpanded && tarjetaEstaExpandida) {

            // Restores the expanded state remembered for this group
            listViewExpandible.expandGroup(groupPosition);
            holderPapa.detallePapa_ivMasMenos.setImageResource(R.mipmap.rt_icon_menos);
        }

        holderPapa.detallePapa_tvNombre.setText(eventosPorFuncionario.getNombreFuncionario());
        holderPapa.detallePapa_tvConcepto.setText(eventosPorFuncionario.getConcepto());

        String cantidadEntera = "";

        // Non-novedad totals are truncated to a whole number, novedades keep their decimals, and
        // the dimension text is appended with no space: a total of 2.5 with dimension D shows "2D"
        // or "2.5D".
        if (eventosPorFuncionario.getTipoEvento() != TipoEvento.NOVEDADES.getValor())
            cantidadEntera = String.valueOf(eventosPorFuncionario.getEventos().obtenerCantidadDeTiempo().intValue()).concat(eventosPorFuncionario.getDimensionTiempo());
        else
            cantidadEntera = String.valueOf(eventosPorFuncionario.getEventos().obtenerCantidadDeTiempo().doubleValue()).concat(eventosPorFuncionario.getDimensionTiempo());

        holderPapa.detallePapa_tvTiempo.setText(cantidadEntera);

        HolderPapa finalHolderPapa = holderPapa;

        // The listener is set before setChecked below, so the checkbox drawable follows the bound
        // state even on a recycled row; it is replaced on every bind so it points at the current
        // holder.
        holderPapa.detallePapa_checkAprobar.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked)
                finalHolderPapa.detallePapa_checkAprobar.setButtonDrawable(R.mipmap.rt_checkbox_on);
            else
                finalHolderPapa.detallePapa_checkAprobar.setButtonDrawable(R.mipmap.rt_checkbox_off);
        });

        int contadorEventosCheckeados = eventosPorFuncionario.getEventos().obtenerCantidadDeEventosChequeados();

        int tamanioDeListaDeEventos = eventosPorFuncionario.getEventos().size();

        // The group box is derived from counts, not from the group's stored flag: 3 of 3 checked
        // shows it checked, 2 of 3 shows it unchecked with the counter at 2, and an empty event
        // list (0 == 0) shows it checked.
        holderPapa.detallePapa_checkAprobar.setChecked(contadorEventosCheckeados == tamanioDeListaDeEventos);

        if (contadorEventosCheckeados > 0) {

            holderPapa.detallePapa_tvContadorChequeados.setVisibility(View.VISIBLE);
            holderPapa.detallePapa_tvContadorChequeados.setText(String.valueOf(contadorEventosCheckeados));
        } else {

            // INVISIBLE rather than GONE keeps the counter's space, so the row layout does not
            // shift when the count reaches zero.
            holderPapa.detallePapa_tvContadorChequeados.setVisibility(View.INVISIBLE);
        }

        // A click listener is used instead of the checked-change one, so the setChecked calls made
        // while binding never write back to the model; only a user tap does, and isChecked already
        // holds the new value at that point.
        holderPapa.detallePapa_checkAprobar.setOnClickListener(v -> {

            boolean estaCheckeado = finalHolderPapa.detallePapa_checkAprobar.isChecked();
            this.listaEventosPorFuncionarios.get(groupPosition).setCheckeado(estaCheckeado);
            cambiarEstadoDeListaDeEventos(estaCheckeado, groupPosition);
            detalleEventoExpandibleAdapterView.cambiarEstadoDelCheckTodos(estaCheckeado);
        });

        // Tapping anywhere on the row toggles it and stores the new state (!grupoExpandido: false
        // when collapsing, true when expanding) under idSeccion for the restore check above.
        convertView.setOnClickListener(v -> {

            boolean grupoExpandido = listViewExpandible.isGroupExpanded(groupPosition);
            if (grupoExpandido) {

                listViewExpandible.collapseGroupWithAnimation(groupPosition);
                finalHolderPapa.detallePapa_ivMasMenos.setImageResource(R.mipmap.rt_icon_mas);
                detalleEventoExpandibleAdapterView.modificarEstadoDeExpandidoEnELMapConId(idSeccion, !grupoExpandido);
            } else {

                listViewExpandible.expandGroupWithAnimation(groupPosition);
                finalHolderPapa.detallePapa_ivMasMenos.setImageResource(R.mipmap.rt_icon_menos);
                detalleEventoExpandibleAdapterView.modificarEstadoDeExpandidoEnELMapConId(idSeccion, !grupoExpandido);
            }
        });

        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {

        // Gives the real child count, which is the number of events in that group.
        return listaEventosPorFuncionarios.get(groupPosition).getEventos().size();
    }

    @Override
    public View getRealChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        HolderHijo holderHijo;
        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.rt_lista_detalle_hijo, parent, false);
            holderHijo = new HolderHijo();

            holderHijo.detalleHijo_tvFechaNovedadOInicio = convertView.findViewById(R.id.detalleHijo_tvFechaNovedadOInicio);
            holderHijo.detalleHijo_tvFechaFinOJustificacion = convertView.findViewById(R.id.detalleHijo_tvFechaFinOJustificacion);
            holderHijo.detalleHijo_tvTiempo = convertView.findViewById(R.id.detalleHijo_tvTiempo);
            holderHijo.detalleHijo_tvTituloFechaFinOJustificacion = convertView.findViewById(R.id.detalleHijo_tvTituloFechaFinOJustificacion);
            holderHijo.detalleHijo_tvTituloFechaNovedadOInicio = convertView.findViewById(R.id.detalleHijo_tvTituloFechaNovedadOInicio);
            holderHijo.detalleHijo_tvTituloTiempo = convertView.findViewById(R.id.detalleHijo_tvTituloTiempo);
            holderHijo.detalleHijo_llTitulos = convertView.findViewById(R.id.detalleHijo_llTitulos);
            holderHijo.detalleHijo_chkAprobar = convertView.findViewById(R.id.detalleHijo_chkAprobar);
            convertView.setTag(holderHijo);
        } else

            holderHijo = (HolderHijo) convertView.getTag();


        Evento evento = listaEventosPorFuncionarios.get(groupPosition).getEventos().get(childPosition);

        // Reset on every bind because a recycled view from a first child may still show its
        // titles; only position 0 turns them back on.
        holderHijo.detalleHijo_llTitulos.setVisibility(View.GONE);

        int tipoeventoPadre = listaEventosPorFuncionarios.get(groupPosition).getTipoEvento();

        if (childPosition == 0) {

            holderHijo.detalleHijo_llTitulos.setVisibility(View.VISIBLE);

            if (tipoeventoPadre == TipoEvento.NOVEDADES.getValor()) {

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

        // Novedades show the raw time value and a tappable justification that opens a dialog;
        // other types show the value truncated (3.0 shows "3") and the end date, and clear the
        // click listener so a row recycled from a novedad does not keep opening the dialog.
        if (tipoeventoPadre == TipoEvento.NOVEDADES.getValor()) {

            holderHijo.detalleHijo_tvTiempo.setText(String.valueOf(evento.getValorTiempo()));
            holderHijo.detalleHijo_tvFechaFinOJustificacion.setText(evento.getJustificacion());
            holderHijo.detalleHijo_tvFechaFinOJustificacion.setOnClickListener(v -> detalleEventoExpandibleAdapterView.mostrarAlertDialogConStringDeJustificacion(evento.getJustificacion()));
        } else {

            Double fechaFinFestivo = evento.getValorTiempo();
            int cantidadFestivo = fechaFinFestivo.intValue();
            holderHijo.detalleHijo_tvTiempo.setText(String.valueOf(cantidadFestivo));
            holderHijo.detalleHijo_tvFechaFinOJustificacion.setText(Formatos.convertirDateAString(evento.getFechaFin()));
            holderHijo.detalleHijo_tvFechaFinOJustificacion.setOnClickListener(null);
        }


        HolderHijo finalHolderHijo2 = holderHijo;

        holderHijo.detalleHijo_chkAprobar.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked)
                finalHolderHijo2.detalleHijo_chkAprobar.setButtonDrawable(R.mipmap.rt_checkbox_on);
            else
                finalHolderHijo2.detalleHijo_chkAprobar.setButtonDrawable(R.mipmap.rt_checkbox_off);
        });

        // Set after the checked-change listener, for the same drawable reason as on the group row.
        holderHijo.detalleHijo_chkAprobar.setChecked(listaEventosPorFuncionarios.get(groupPosition).getEventos().get(childPosition).isCheckeado());

        HolderHijo finalHolderHijo1 = holderHijo;

        // Order: the event's own flag is written first, so cambiarEstadoDelChekboxDelPadre counts
        // it when deciding the group's flag, and only then is the host told.
        holderHijo.detalleHijo_chkAprobar.setOnClickListener(v -> {

            boolean estaCheckeado = finalHolderHijo1.detalleHijo_chkAprobar.isChecked();
            listaEventosPorFuncionarios.get(groupPosition).getEventos().get(childPosition).setCheckeado(estaCheckeado);
            cambiarEstadoDelChekboxDelPadre(groupPosition, estaCheckeado);
            detalleEventoExpandibleAdapterView.cambiarEstadoDelCheckTodos(estaCheckeado);
        });
        return convertView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return 0;
    }

    @Override
    public int getGroupCount() {

        return listaEventosPorFuncionarios.size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {

        return 0;
    }

    @Override
    public boolean hasStableIds() {

        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        // Child rows do not take list selection; their input comes only from the checkbox and
        // justification listeners.
        return false;
    }

    private void cambiarEstadoDeListaDeEventos(boolean isChecked, int groupPosition) {

        // The model returns the list to keep, which replaces the field; notifyDataSetChanged then
        // rebinds the rows so every child box shows the new state.
        listaEventosPorFuncionarios = listaEventosPorFuncionarios.cambiarEstadoDeListaDeEventosEnLaPosicion(groupPosition, isChecked);
        notifyDataSetChanged();
    }

    private void cambiarEstadoDelChekboxDelPadre(int groupPosition, boolean isChecked) {

        boolean listaEstaCheckeada = listaEventosPorFuncionarios.get(groupPosition).isCheckeado();
        // A checked group loses its flag as soon as any event is unchecked; a checked event sets
        // it only when all events are checked, e.g. checking the third of three gives 3 == 3.
        // Every other case leaves the flag unchanged.
        if (listaEstaCheckeada && !isChecked)
            listaEventosPorFuncionarios.get(groupPosition).setCheckeado(isChecked);
        else {

            if (isChecked) {

                int contadorDeCheckeados = listaEventosPorFuncionarios.get(groupPosition).getEventos().obtenerListaDeEventosChequeados().size();

                if (contadorDeCheckeados == listaEventosPorFuncionarios.get(groupPosition).getEventos().size())
                    listaEventosPorFuncionarios.get(groupPosition).setCheckeado(isChecked);
            }
        }

        // Rebinding the group row also refreshes its checkbox and counter, which are computed from
        // the event counts.
        notifyDataSetChanged();
    }

    /**
     * Cached views of a group row, kept in the row's tag so findViewById runs only on inflation.
     */
    public static class HolderPapa {

        TextView detallePapa_tvNombre;
        TextView detallePapa_tvConcepto;
        TextView detallePapa_tvTiempo;
        ImageView detallePapa_ivMasMenos;
        TextView detallePapa_tvContadorChequeados;
        CheckBox detallePapa_checkAprobar;
    }

    /**
     * Cached views of an event row; the title strip and its three labels are shown only on a
     * group's first child.
     */
    public static class HolderHijo {

        TextView detalleHijo_tvFechaNovedadOInicio;
        TextView detalleHijo_tvFechaFinOJustificacion;
        TextView detalleHijo_tvTiempo;
        LinearLayout detalleHijo_llTitulos;
        TextView detalleHijo_tvTituloFechaNovedadOInicio;
        TextView detalleHijo_tvTituloFechaFinOJustificacion;
        TextView detalleHijo_tvTituloTiempo;
        CheckBox detalleHijo_chkAprobar;
    }
}
