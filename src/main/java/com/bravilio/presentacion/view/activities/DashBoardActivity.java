/*
 * Shows the event counts on a two-tab dashboard and reloads them on start, on swipe, on retry and
 * when the detail screen returns. onCreate reads the teams, user name and validator id from the
 * Intent, hands them to the tab adapter and keeps the teams for every query. The presenter answers
 * through the DashBoardView methods, possibly from worker threads, so each of those that touches
 * views goes through runOnUiThread.
 */
package com.bravilio.presentacion.view.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bravilio.dominio.modelonegocio.EquipoValidador;
import com.bravilio.dominio.modelonegocio.IndicadoresEvento;
import com.bravilio.presentacion.R;
import com.bravilio.presentacion.presenters.DashBoardPresentador;
import com.bravilio.presentacion.view.DashBoardView;
import com.bravilio.presentacion.view.adapters.DashBoardConteoEventosAdapter;
import com.bravilio.presentacion.view.fragments.DashBoardFragment;
import com.google.android.material.tabs.TabLayout;

import java.net.HttpURLConnection;
import java.util.List;

import javax.inject.Inject;

/**
 * Tablero con el conteo de los eventos, en dos pestañas: "Por aprobar" y "Aprobados".
 */
public class DashBoardActivity extends BaseActivity implements DashBoardView {

    @Inject
    DashBoardPresentador dashBoardPresentador;

    TabLayout dashBoard_tlPestanias;
    ViewPager dashBoard_vpConteo;
    SwipeRefreshLayout dashBoard_srlContenedor;

    DashBoardConteoEventosAdapter dashBoardConteoEventosAdapter;
    List<EquipoValidador> equiposValidador;
    boolean swipeRefreshActivo;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_dash_board);
        dashBoard_tlPestanias = findViewById(R.id.dashBoard_tlPestanias);
        dashBoard_vpConteo = findViewById(R.id.dashBoard_vpConteo);
        dashBoard_srlContenedor = findViewById(R.id.dashBoard_srlContenedor);
        // Injection must come before agregarVista, which uses the injected presenter, and both
        // must come before the first query at the end of onCreate.
        dependencia.getContenedor().build().inject(this);
        dashBoardPresentador.agregarVista(this, validadorInternet);
        // Must run before consultarConteoDeLosEventos, because mostrarBarraProgreso shows the
        // dialog created here.
        crearBarraProgreso();
        Intent intent = getIntent();
        // Unchecked cast of the Serializable extra; if the extra is absent this is null, and that
        // null reaches the adapter and every query.
        equiposValidador = (List<EquipoValidador>) intent.getSerializableExtra("equiposValidador");
        // The validator id falls back to -1 when the Intent lacks that extra.
        dashBoardConteoEventosAdapter = new DashBoardConteoEventosAdapter(getSupportFragmentManager(), equiposValidador,
                intent.getStringExtra("nombreUsuario"), intent.getIntExtra("idValidador", -1));
        // Al recrear la actividad el ViewPager muestra los fragmentos restaurados: el adapter debe conocerlos
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DashBoardFragment) {
                DashBoardFragment dashBoardFragment = (DashBoardFragment) fragment;
                // Approved-events fragments go to position 1 and pending ones to 0, matching the
                // tab order.
                dashBoardConteoEventosAdapter.putFragment(dashBoardFragment, dashBoardFragment.isEventosAprobados() ? 1 : 0);
            }
        }
        dashBoard_vpConteo.setAdapter(dashBoardConteoEventosAdapter);
        dashBoard_tlPestanias.setupWithViewPager(dashBoard_vpConteo);
        // A swipe skips the progress dialog, since the refresh layout shows its own spinner, and
        // raises the flag reported by isSwipeRefreshActivo.
        dashBoard_srlContenedor.setOnRefreshListener(() -> {
            swipeRefreshActivo = true;
            dashBoardPresentador.iniciarHiloParaConsultarConteoDeLosEventos(equiposValidador);
        });
        consultarConteoDeLosEventos();
    }

    private void consultarConteoDeLosEventos() {
        // Shows the dialog without runOnUiThread, so this method must be called on the UI thread,
        // as it is from onCreate, onActivityResult and the retry button.
        mostrarBarraProgreso();
        dashBoardPresentador.iniciarHiloParaConsultarConteoDeLosEventos(equiposValidador);
    }

    /**
     * Resultados de DetalleEventoActivity: 401 (sesión no autorizada) y RESULT_OK (cerrar sesión) cierran el tablero y
     * pasan el resultado a quien lo abrió; los demás (9 al volver, 0 al cerrarse la lista sin eventos o al cancelar su
     * reintento) recargan los conteos, que pudieron cambiar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == HttpURLConnection.HTTP_UNAUTHORIZED || resultCode == RESULT_OK) {
            setResult(resultCode);
            finish();
        } else {
            consultarConteoDeLosEventos();
        }
    }

    @Override
    public boolean isSwipeRefreshActivo() {
        return swipeRefreshActivo;
    }

    @Override
    public void desactivarSwipeRefresh() {
        // The flag is cleared on the UI thread together with the spinner, so both change in the
        // same UI step.
        runOnUiThread(() -> {
            dashBoard_srlContenedor.setRefreshing(false);
            swipeRefreshActivo = false;
        });
    }

    @Override
    public void mostrarAlertDialogParaConsultarDeNuevo(int idMensaje) {
        mostrarAlertDialogParaConsultarDeNuevo(getString(idMensaje));
    }

    @Override
    public void mostrarAlertDialogParaConsultarDeNuevo(String mensaje) {
        // Not cancelable, so the user must choose: reload shows progress and queries again, while
        // cancel finishes the dashboard without setting a result.
        runOnUiThread(() -> new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(R.string.rt_titulo_informacion)
                .setMessage(mensaje)
                .setPositiveButton(R.string.rt_accion_cargar_de_nuevo, (dialog, which) -> consultarConteoDeLosEventos())
                .setNegativeButton(R.string.rt_accion_cancelar, (dialog, which) -> finish())
                .show());
    }

    @Override
    public void mostrarIndicadores(IndicadoresEvento indicadoresEvento) {
        runOnUiThread(() -> {
            // Every fragment the adapter returns receives the same IndicadoresEvento.
            for (DashBoardFragment dashBoardFragment : dashBoardConteoEventosAdapter.getDashBoardFragments()) {
                dashBoardFragment.mostrarIndicadores(indicadoresEvento);
            }
        });
    }
}
