/*
 * Dashboard tab for either approved or pending events, chosen by the eventosAprobados argument.
 * nuevaInstancia packs the arguments, and onCreate unpacks them, injects the presenter and
 * registers the fragment with it along with a ValidadorInternet. Counts arrive through
 * mostrarIndicadores, possibly before the view exists; whichever of that call and onCreateView
 * comes second builds one row per TipoEvento. Tapping a row shows the host's progress bar and asks
 * the presenter to query that type. Results return through the DashBoardFragmentView methods,
 * which open DetalleEventoActivity or pass dialogs to the host, which must be a BaseActivity.
 */
package com.bravilio.presentacion.view.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bravilio.dominio.modelonegocio.EquipoValidador;
import com.bravilio.dominio.modelonegocio.EquiposValidadorPorEvento;
import com.bravilio.dominio.modelonegocio.IndicadorEvento;
import com.bravilio.dominio.modelonegocio.IndicadoresEvento;
import com.bravilio.dominio.modelonegocio.ListaEventosPorFuncionarios;
import com.bravilio.dominio.modelonegocio.TipoEvento;
import com.bravilio.presentacion.R;
import com.bravilio.presentacion.di.Dependencia;
import com.bravilio.presentacion.helpers.Formatos;
import com.bravilio.presentacion.helpers.ValidadorInternet;
import com.bravilio.presentacion.presenters.DashBoardFragmentoPresentador;
import com.bravilio.presentacion.uti.ListEventsSingleton;
import com.bravilio.presentacion.view.DashBoardFragmentView;
import com.bravilio.presentacion.view.activities.BaseActivity;
import com.bravilio.presentacion.view.activities.DetalleEventoActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Pestaña del tablero: el conteo de cada tipo de evento, aprobados o por aprobar.
 * Al tocar un tipo se consultan sus eventos y se abre el detalle.
 */
public class DashBoardFragment extends Fragment implements DashBoardFragmentView {

    @Inject
    DashBoardFragmentoPresentador dashBoardFragmentoPresentador;

    /**
     * Null until onCreateView; mostrarIndicadores checks it to know whether the rows can be built
     * yet.
     */
    LinearLayout dashBoardFragment_llIndicadores;

    List<EquipoValidador> equiposValidador;
    String nombreUsuario;
    int idValidador;
    /**
     * Last counts received. They are kept so a recreated view can rebuild its rows, and they also
     * feed the filter list sent to the detail screen.
     */
    IndicadoresEvento indicadoresEvento;
    /**
     * Both are overwritten on every tap and read when the detail opens, so the detail always
     * reflects the latest tap.
     */
    TipoEvento eventoSeleccionado;
    EquiposValidadorPorEvento equiposValidadorPorEvento;

    public static DashBoardFragment nuevaInstancia(boolean eventosAprobados, List<EquipoValidador> equiposValidador,
                                                   String nombreUsuario, int idValidador) {
        Bundle argumentos = new Bundle();
        argumentos.putBoolean("eventosAprobados", eventosAprobados);
        // The cast needs a Serializable list implementation such as ArrayList; any other list
        // throws ClassCastException here.
        argumentos.putSerializable("equiposValidador", (Serializable) equiposValidador);
        argumentos.putString("nombreUsuario", nombreUsuario);
        argumentos.putInt("idValidador", idValidador);
        DashBoardFragment dashBoardFragment = new DashBoardFragment();
        dashBoardFragment.setArguments(argumentos);
        return dashBoardFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        equiposValidador = (List<EquipoValidador>) getArguments().getSerializable("equiposValidador");
        nombreUsuario = getArguments().getString("nombreUsuario");
        idValidador = getArguments().getInt("idValidador");
        // Builds its own Dependencia from the Application. It must run before agregarVista,
        // because the presenter field is null until injected.
        new Dependencia(requireActivity().getApplication()).getContenedor().build().inject(this);
        dashBoardFragmentoPresentador.agregarVista(this, new ValidadorInternet(requireContext()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vista = inflater.inflate(R.layout.rt_fragment_dash_board, container, false);
        dashBoardFragment_llIndicadores = vista.findViewById(R.id.dashBoardFragment_llIndicadores);
        // Covers counts that arrived before the view was created.
        if (indicadoresEvento != null) {
            cargarIndicadores();
        }
        return vista;
    }

    /**
     * La actividad entrega aquí los conteos consultados.
     */
    public void mostrarIndicadores(IndicadoresEvento indicadoresEvento) {
        this.indicadoresEvento = indicadoresEvento;
        if (dashBoardFragment_llIndicadores != null) {
            cargarIndicadores();
        }
    }

    /**
     * Una fila por tipo de evento; la de próximos a vencer toma su conteo de la lista de próximos a vencer.
     */
    private void cargarIndicadores() {
        boolean aprobados = isEventosAprobados();
        List<IndicadorEvento> tipos = aprobados ? indicadoresEvento.getTotalTiposDeEventosAprobados()
                                                : indicadoresEvento.getTotalTiposDeEventosPendientesPorAprobar();
        List<IndicadorEvento> proximosAVencer = aprobados ? indicadoresEvento.getTotalEventosProximosAVencerAprobados()
                                                          : indicadoresEvento.getTotalEventosProximosAVencerPendientesPorAprobar();
        // Clearing first makes a repeated call replace the rows instead of appending a second set.
        dashBoardFragment_llIndicadores.removeAllViews();
        for (TipoEvento tipoEvento : TipoEvento.values()) {
            // PROXIMOS_A_VENCER reads its count from the near-expiry list; every other type reads
            // from the per-type list.
            List<IndicadorEvento> lista = tipoEvento == TipoEvento.PROXIMOS_A_VENCER ? proximosAVencer : tipos;
            View fila = getLayoutInflater().inflate(R.layout.rt_template_indicador, dashBoardFragment_llIndicadores, false);
            fila.setBackgroundResource(obtenerColorDelEvento(tipoEvento));
            TextView nombre = fila.findViewById(R.id.indicador_tvNombre);
            nombre.setText(Formatos.obtenerStringConPrimeraLetraMayuscula(TipoEvento.obtenerStringEnumTipoEvento(tipoEvento.getValor())));
            TextView cantidad = fila.findViewById(R.id.indicador_tvCantidad);
            // The presenter derives the count text from the list and the type's numeric value.
            cantidad.setText(dashBoardFragmentoPresentador.obtenerTextoDelListadoDeIndicadores(lista, tipoEvento.getValor()));
            // Each listener captures its own loop value, so every row queries its own type.
            fila.setOnClickListener(v -> consultarEventos(tipoEvento));
            dashBoardFragment_llIndicadores.addView(fila);
        }
    }

    private int obtenerColorDelEvento(TipoEvento tipoEvento) {
        // Orange for near-expiry and green for every other type. The same id is later passed to
        // the detail as colorEventoSeleccionado.
        return tipoEvento == TipoEvento.PROXIMOS_A_VENCER ? R.color.rt_naranja : R.color.rt_verde;
    }

    private void consultarEventos(TipoEvento tipoEvento) {
        eventoSeleccionado = tipoEvento;
        equiposValidadorPorEvento = new EquiposValidadorPorEvento();
        equiposValidadorPorEvento.setTipoEvento(tipoEvento.getValor());
        equiposValidadorPorEvento.setEquiposValidador(equiposValidador);
        // Pending-approval is the negation of the tab's approved flag.
        equiposValidadorPorEvento.setPendientesPorAprobar(!isEventosAprobados());
        // The progress bar shown here is hidden through esconderBarraDeProgreso.
        obtenerActividad().mostrarBarraProgreso();
        dashBoardFragmentoPresentador.crearHiloParaIniciarProcesoDeConsultarEventos(equiposValidadorPorEvento);
    }

    private BaseActivity obtenerActividad() {
        // Throws ClassCastException if the host is not a BaseActivity, and returns null once the
        // fragment is detached.
        return (BaseActivity) getActivity();
    }

    @Override
    public void iniciarActividadDetalleEventoActivity(ListaEventosPorFuncionarios listaEventosPorFuncionarios) {
        // Posted to the UI thread, so the presenter may call back from any thread.
        obtenerActividad().runOnUiThread(() -> {
            // The event list travels through the singleton, not as an Intent extra.
            ListEventsSingleton.getInstance().setListaEventosPorFuncionarios(listaEventosPorFuncionarios);
            Intent intent = new Intent(getActivity(), DetalleEventoActivity.class);
            intent.putExtra("equiposValidador", equiposValidadorPorEvento);
            intent.putExtra("nombreUsuario", nombreUsuario);
            intent.putExtra("idValidador", idValidador);
            intent.putExtra("colorEventoSeleccionado", obtenerColorDelEvento(eventoSeleccionado));
            intent.putExtra("eventoSeleccionado", eventoSeleccionado.getValor());
            intent.putExtra("eventosAprobados", isEventosAprobados());
            intent.putIntegerArrayListExtra("indicadoresEventos",
                    new ArrayList<>(dashBoardFragmentoPresentador.llenarListaEventosParaFiltros(indicadoresEvento)));
            // La abre la actividad, que recibe su resultado (9, RESULT_OK o 401)
            obtenerActividad().startActivityForResult(intent, 1);
        });
    }

    @Override
    public boolean isEventosAprobados() {
        // Read from the arguments each time, so the value survives fragment recreation.
        return getArguments().getBoolean("eventosAprobados");
    }

    @Override
    public void esconderBarraDeProgreso() {
        obtenerActividad().esconderBarraDeProgreso();
    }

    @Override
    public void mostrarAlertDialogDeInformacionGeneral(int idTitulo, int idMensaje) {
        obtenerActividad().mostrarAlertDialogDeInformacionGeneral(idTitulo, idMensaje);
    }

    @Override
    public void mostrarAlertDialogDeInformacionGeneral(int idTitulo, String mensaje) {
        obtenerActividad().mostrarAlertDialogDeInformacionGeneral(idTitulo, mensaje);
    }

    @Override
    public void mostrarAlertDialogNoAutorizado() {
        obtenerActividad().mostrarAlertDialogNoAutorizado();
    }
}
