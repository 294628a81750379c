/*
 * Drives the Reporte de tiempos dashboard opened through LoginActivityTest.abrirTablero and the
 * Recorrido rule. It reads counts from the row views of each tab's fragment and polls until they
 * match. Then it approves an event through the app's own repository and pulls to refresh, checking
 * that both tabs shift. Its static helpers are reused by DetalleEventoActivityTest.
 */
package com.bravilio.presentacion.view.activities;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravilio.dominio.modelonegocio.Evento;
import com.bravilio.dominio.modelonegocio.EventosPorFuncionario;
import com.bravilio.dominio.modelonegocio.EventosValidadorParaAprobar;
import com.bravilio.dominio.modelonegocio.ListaEventos;
import com.bravilio.dominio.modelonegocio.ListaEventosPorFuncionarios;
import com.bravilio.mibitacora.Recorrido;
import com.bravilio.presentacion.R;
import com.bravilio.presentacion.data.repository.eventos.EventosRepositorio;
import com.bravilio.presentacion.helpers.PreferenciasDeSeguridad;
import com.bravilio.presentacion.view.fragments.DashBoardFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * El tablero de Reporte de tiempos: los conteos por tipo de evento calculados de los eventos, en "Por aprobar" y
 * "Aprobados", que se refrescan al deslizar; tocar un tipo abre su lista.
 */
@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {

    /** Orden de las filas: todos, próximos a vencer, novedades, ausentismos, vacaciones. */
    static final List<String> PENDIENTES = Arrays.asList("5", "1", "4", "1", "0");
    /**
     * Same row order as PENDIENTES. Approving event 201, a novelty, moves one from pending rows 0
     * and 2 (5→4, 4→3) to approved rows 0 and 2 (2→3, 1→2).
     */
    static final List<String> APROBADOS = Arrays.asList("2", "0", "1", "0", "1");

    @Rule
    public final Recorrido recorrido = new Recorrido();

    @Test
    public void muestraLosConteosYLosRefrescaAlDeslizar() throws Exception {
        DashBoardActivity tablero = LoginActivityTest.abrirTablero(recorrido);
        // The counts load asynchronously, so the test polls; until the fragments have views,
        // conteos returns an empty list that never matches.
        assertTrue(recorrido.esperar(() -> PENDIENTES.equals(conteos(tablero, 0)) && APROBADOS.equals(conteos(tablero, 1))));
        assertEquals("Por aprobar", tablero.dashBoard_tlPestanias.getTabAt(0).getText().toString());
        assertEquals("Aprobados", tablero.dashBoard_tlPestanias.getTabAt(1).getText().toString());

        // otro dispositivo del validador aprueba el evento 201 (novedad de Carlos Gómez)
        aprobar(tablero, 201);
        // The approval went straight through the repository, so the screen only changes after this
        // refresh reloads the counts.
        recorrido.halarParaRefrescar(tablero.dashBoard_srlContenedor);

        assertTrue(recorrido.esperar(() -> Arrays.asList("4", "1", "3", "1", "0").equals(conteos(tablero, 0))
                && Arrays.asList("3", "0", "2", "0", "1").equals(conteos(tablero, 1))));
        // The spinner must also stop once the reload finishes.
        assertTrue(recorrido.esperar(() -> !tablero.dashBoard_srlContenedor.isRefreshing()));
    }

    @Test
    public void unaPestaniaAbreLaListaDeUnTipoOAvisaQueEstaVacia() {
        DashBoardActivity tablero = LoginActivityTest.abrirTablero(recorrido);
        assertTrue(recorrido.esperar(() -> PENDIENTES.equals(conteos(tablero, 0))));

        // Row 2 is novelties, with 4 pending; its list holds two employee groups, and the toolbar
        // title joins name and count with two spaces.
        fila(tablero, 0, 2).performClick();
        DetalleEventoActivity novedades = recorrido.abrir(tablero, DetalleEventoActivity.class).get();
        assertEquals(2, novedades.detalleEventosExpandibleListViewAdapter.getGroupCount());
        assertEquals("Novedades  4", novedades.template_toolbar.getTitle().toString());

        seleccionarPestania(tablero, 1);
        // Approved absences (row 3) count 0, so a dialog appears instead of a list. Vacations (row
        // 4) count 1 and do open a list.
        fila(tablero, 1, 3).performClick();
        recorrido.pulsar(recorrido.esperarMensaje(tablero.getString(R.string.rt_mensaje_no_hay_eventos_aprobados)), DialogInterface.BUTTON_POSITIVE);
        fila(tablero, 1, 4).performClick();
        DetalleEventoActivity vacaciones = recorrido.abrir(tablero, DetalleEventoActivity.class).get();
        assertEquals("Luis Herrera", vacaciones.detalleEventosExpandibleListViewAdapter.getListaEventosPorFuncionarios().get(0).getNombreFuncionario());
    }

    static void seleccionarPestania(DashBoardActivity tablero, int pestania) {
        TabLayout.Tab tab = tablero.dashBoard_tlPestanias.getTabAt(pestania);
        // Clicks the tab's own view and then drains the main looper so the pager has switched
        // before the check.
        assertTrue(tab.view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pestania, tablero.dashBoard_vpConteo.getCurrentItem());
    }

    /**
     * La fila de un tipo de evento en una pestaña (0 por aprobar, 1 aprobados).
     */
    static View fila(DashBoardActivity tablero, int pestania, int fila) {
        // The fragment's view must already exist; callers wait for the counts first, otherwise
        // getView() is null.
        DashBoardFragment fragmento = tablero.dashBoardConteoEventosAdapter.getDashBoardFragments()[pestania];
        return ((ViewGroup) fragmento.getView().findViewById(R.id.dashBoardFragment_llIndicadores)).getChildAt(fila);
    }

    static List<String> conteos(DashBoardActivity tablero, int pestania) {
        List<String> conteos = new ArrayList<>();
        DashBoardFragment fragmento = tablero.dashBoardConteoEventosAdapter.getDashBoardFragments()[pestania];
        // Returns an empty list while the fragment has no view, which keeps polling callers
        // waiting instead of failing.
        if (fragmento.getView() != null) {
            ViewGroup filas = fragmento.getView().findViewById(R.id.dashBoardFragment_llIndicadores);
            for (int i = 0; i < filas.getChildCount(); i++) {
                conteos.add(((TextView) filas.getChildAt(i).findViewById(R.id.indicador_tvCantidad)).getText().toString());
            }
        }
        return conteos;
    }

    /**
     * Aprueba el evento dado con el repositorio de la aplicación, como lo haría otro dispositivo del validador.
     */
    static void aprobar(DashBoardActivity tablero, int idEvento) throws Exception {
        Evento evento = new Evento();
        evento.setIdEvento(idEvento);
        evento.setAutorizarEvento(true);
        ListaEventos eventos = new ListaEventos();
        eventos.add(evento);
        EventosPorFuncionario grupo = new EventosPorFuncionario();
        grupo.setEventos(eventos);
        ListaEventosPorFuncionarios lista = new ListaEventosPorFuncionarios();
        lista.add(grupo);
        EventosValidadorParaAprobar aprobacion = new EventosValidadorParaAprobar();
        aprobacion.setUsuario("jperez");
        aprobacion.setIdValdiador(tablero.getIntent().getIntExtra("idValidador", -1));
        aprobacion.setListaEventosPorFuncionarios(lista);
        new EventosRepositorio(new PreferenciasDeSeguridad(tablero)).aprobarEventos(aprobacion);
    }
}
