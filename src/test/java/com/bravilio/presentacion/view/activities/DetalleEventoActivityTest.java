/*
 * Tests the event list of one type opened from the dashboard. It checks grouping by employee,
 * filters shown as removable chips, selection, approval and disapproval, and the result the list
 * returns to the dashboard. abrirDetalle opens the dashboard, clicks a row and builds the detail
 * from the intent it started. That intent is kept so receiveResult can hand the detail's result
 * code back to the dashboard, which then either reloads counts or finishes. The tall screen
 * qualifier keeps expanded rows on screen, because fila only searches visible children.
 */
package com.bravilio.presentacion.view.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.bravilio.mibitacora.Recorrido;
import com.bravilio.presentacion.R;
import com.bravilio.presentacion.helpers.PreferenciasDeSeguridad;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.bravilio.mibitacora.Recorrido.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * La lista de eventos de un tipo: funcionarios con sus eventos, filtros, selección, aprobación y salida.
 * Pantalla alta para que la lista muestre los eventos de un funcionario expandido.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DetalleEventoActivityTest {

    /**
     * Tab indices of the dashboard.
     */
    private static final int POR_APROBAR = 0;
    private static final int APROBADOS = 1;
    private static final int TODOS = 0;
    private static final int NOVEDADES = 2;
    private static final int AUSENTISMOS = 3;

    @Rule
    public final Recorrido recorrido = new Recorrido();

    /**
     * Set by abrirDetalle, and later by abrir, for use after the detail closes.
     */
    private DashBoardActivity tablero;
    /**
     * The intent that launched the current detail; receiveResult needs this same intent to match
     * the result to its request.
     */
    private Intent intentDelDetalle;

    @Test
    public void agrupaLosEventosPorFuncionarioYSeRecargaAlDeslizar() throws Exception {
        DetalleEventoActivity detalle = abrirDetalle(POR_APROBAR, NOVEDADES);
        assertEquals(Arrays.asList("Ana María Ruiz", "Carlos Gómez"), funcionarios(detalle));
        // The group row shows the time and unit with no space between them.
        assertEquals("7.0Horas", texto(fila(detalle, R.id.detallePapa_tvNombre, "Ana María Ruiz"), R.id.detallePapa_tvTiempo));

        assertTrue(fila(detalle, R.id.detallePapa_tvNombre, "Ana María Ruiz").performClick());
        // Advances the main looper by one second so the work posted by the click has run before
        // the group's expansion is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(detalle.listViewExpandible.isGroupExpanded(0));
        // fila throws when no visible row matches, so these two lines assert that both child
        // events are shown.
        fila(detalle, R.id.detalleHijo_tvFechaFinOJustificacion, "Mantenimiento correctivo");
        fila(detalle, R.id.detalleHijo_tvFechaFinOJustificacion, "Daño en la subestación");

        // otro dispositivo del validador aprueba el evento 201 de Carlos Gómez
        DashBoardActivityTest.aprobar(tablero, 201);
        // The refresh picks up the approval made outside the screen: 4 novelties become 3, and the
        // title follows.
        recorrido.halarParaRefrescar(detalle.detalle_srlContenedor);
        assertTrue(recorrido.esperar(() -> detalle.detalleEventosExpandibleListViewAdapter.getListaEventosPorFuncionarios()
                .obtenerCantidadTotalDeEventos() == 3));
        assertEquals("Novedades  3", detalle.template_toolbar.getTitle().toString());
    }

    @Test
    public void filtraPorEquipoFechaTipoYNombreYQuitaLosFiltros() {
        DetalleEventoActivity detalle = abrirDetalle(POR_APROBAR, TODOS);
        assertEquals(Arrays.asList("Ana María Ruiz", "Ana María Ruiz", "Carlos Gómez"), funcionarios(detalle));

        ((View) detalle.imgFiltroEquipo.getParent()).performClick();
        // Picks the second team, Plantas Sur, whose only employee here is Carlos Gómez.
        elegir(recorrido.esperarDialogo(), 1);
        assertEquals(Collections.singletonList("Carlos Gómez"), funcionarios(detalle));
        // The first chip is always the tab state, and each active filter adds one chip after it.
        assertEquals(Arrays.asList("Por aprobar", "Plantas Sur"), chips(detalle));
        // Clicking the team chip removes that filter, bringing back all 3 groups.
        detalle.detalle_llContenedorDeFiltrosAplicados.getChildAt(1).performClick();
        assertEquals(3, funcionarios(detalle).size());

        // An end date before the start date (15 to 10) is rejected with a dialog; 15 to 31 is then
        // accepted.
        elegirFechas(detalle, 15, 10);
        recorrido.pulsar(recorrido.esperarMensaje(detalle.getString(R.string.rt_mensaje_fechas_erroneas)),
                DialogInterface.BUTTON_POSITIVE);
        elegirFechas(detalle, 15, 31);
        assertEquals(Arrays.asList("Ana María Ruiz", "Carlos Gómez"), funcionarios(detalle));
        // With the date range applied, the first group's concept is Incapacidad.
        assertEquals("Incapacidad", detalle.detalleEventosExpandibleListViewAdapter.getListaEventosPorFuncionarios().get(0).getConcepto());

        // Event type option 1 is Ausentismos, which leaves only Ana María Ruiz.
        detalle.linearLayoutFiltroEvento.performClick();
        elegir(recorrido.esperarDialogo(), 1);
        assertEquals(Collections.singletonList("Ana María Ruiz"), funcionarios(detalle));
        // The date chip shows the range as year-month-day; the month set as 4 appears as 05.
        assertEquals(Arrays.asList("Por aprobar", "2024-05-15 / 2024-05-31", "Ausentismos"), chips(detalle));
        // Removing only the type chip keeps the date filter, so two groups remain.
        detalle.detalle_llContenedorDeFiltrosAplicados.getChildAt(2).performClick();
        assertEquals(Arrays.asList("Ana María Ruiz", "Carlos Gómez"), funcionarios(detalle));

        // The lowercase query matches Carlos Gómez; false sets the text without submitting.
        detalle.searchView.setQuery("carl", false);
        assertEquals(Collections.singletonList("Carlos Gómez"), funcionarios(detalle));
        assertEquals(View.VISIBLE, detalle.detalle_tvCancelarFiltros.getVisibility());
        // Cancelling clears every filter, including the search. Only the state chip is left and
        // the cancel link is hidden again.
        assertTrue(detalle.detalle_tvCancelarFiltros.performClick());
        assertEquals(3, funcionarios(detalle).size());
        assertEquals(Collections.singletonList("Por aprobar"), chips(detalle));
        assertEquals(View.INVISIBLE, detalle.detalle_tvCancelarFiltros.getVisibility());
    }

    @Test
    public void eligeEventosPorEventoPorFuncionarioOTodos() {
        DetalleEventoActivity detalle = abrirDetalle(POR_APROBAR, NOVEDADES);
        assertTrue(fila(detalle, R.id.detallePapa_tvNombre, "Ana María Ruiz").performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Checking one child event selects just that event and sets the parent's counter to 1.
        assertTrue(fila(detalle, R.id.detalleHijo_tvFechaFinOJustificacion, "Daño en la subestación").findViewById(R.id.detalleHijo_chkAprobar).performClick());
        assertEquals(1, elegidos(detalle));
        assertEquals("1", texto(fila(detalle, R.id.detallePapa_tvNombre, "Ana María Ruiz"), R.id.detallePapa_tvContadorChequeados));

        // The parent checkbox selects both of Carlos's events, 1 + 2 = 3. Select-all stays
        // unchecked because one of Ana's events is still unchecked.
        assertTrue(fila(detalle, R.id.detallePapa_tvNombre, "Carlos Gómez").findViewById(R.id.detallePapa_checkAprobar).performClick());
        assertEquals(3, elegidos(detalle));
        assertFalse(detalle.chkTodos.isChecked());

        // The first click selects all 4; the second clears every selection.
        assertTrue(detalle.chkTodos.performClick());
        assertEquals(4, elegidos(detalle));
        assertTrue(detalle.chkTodos.performClick());
        assertEquals(0, elegidos(detalle));
    }

    @Test
    public void apruebaLosElegidosYLosDevuelveAPendientes() throws Exception {
        DetalleEventoActivity detalle = abrirDetalle(POR_APROBAR, NOVEDADES);
        // Approving with nothing selected only shows a toast.
        assertTrue(detalle.detalle_btnAprobar.performClick());
        assertEquals(detalle.getString(R.string.rt_mensaje_lista_vacia_para_aprobar), ShadowToast.getTextOfLatestToast());

        // Approving Carlos's 2 events removes his group from the pending list.
        assertTrue(fila(detalle, R.id.detallePapa_tvNombre, "Carlos Gómez").findViewById(R.id.detallePapa_checkAprobar).performClick());
        assertTrue(detalle.detalle_btnAprobar.performClick());
        recorrido.pulsar(recorrido.esperarMensaje("Se aprobaron 2 eventos"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(recorrido.esperar(() -> Collections.singletonList("Ana María Ruiz").equals(funcionarios(detalle))));

        volver(detalle);
        // Pending total goes 5→3 and novelties 4→2; approved total goes 2→4 and novelties 1→3.
        assertTrue(recorrido.esperar(() -> Arrays.asList("3", "1", "2", "1", "0").equals(DashBoardActivityTest.conteos(tablero, POR_APROBAR))
                && Arrays.asList("4", "0", "3", "0", "1").equals(DashBoardActivityTest.conteos(tablero, APROBADOS))));

        DashBoardActivityTest.seleccionarPestania(tablero, APROBADOS);
        DashBoardActivityTest.fila(tablero, APROBADOS, NOVEDADES).performClick();
        DetalleEventoActivity aprobados = abrir();
        // In the Aprobados tab the same button becomes disapprove, sending the selected events
        // back to pending.
        assertEquals(aprobados.getString(R.string.rt_detalle_btn_desautorizar), aprobados.detalle_btnAprobar.getText().toString());
        assertTrue(fila(aprobados, R.id.detallePapa_tvNombre, "Carlos Gómez").findViewById(R.id.detallePapa_checkAprobar).performClick());
        assertTrue(aprobados.detalle_btnAprobar.performClick());
        recorrido.pulsar(recorrido.esperarMensaje("2 eventos volvieron a pendientes por aprobar"),
                DialogInterface.BUTTON_POSITIVE);
        assertTrue(recorrido.esperar(() -> Collections.singletonList("Ana María Ruiz").equals(funcionarios(aprobados))));
    }

    @Test
    public void alAprobarLosUltimosEventosLaListaSeCierraYElTableroRecargaLosConteos() {
        // Pending absences hold one event, so approving it leaves the list empty. A second dialog
        // follows, and the detail finishes.
        DetalleEventoActivity detalle = abrirDetalle(POR_APROBAR, AUSENTISMOS);
        assertTrue(fila(detalle, R.id.detallePapa_tvNombre, "Ana María Ruiz").findViewById(R.id.detallePapa_checkAprobar).performClick());
        assertTrue(detalle.detalle_btnAprobar.performClick());
        recorrido.pulsar(recorrido.esperarMensaje("Se aprobaron 1 eventos"), DialogInterface.BUTTON_POSITIVE);
        recorrido.pulsar(recorrido.esperarMensaje(detalle.getString(R.string.rt_mensaje_no_hay_eventos_pendientes_por_aprobar)),
                DialogInterface.BUTTON_POSITIVE);
        assertTrue(recorrido.esperar(detalle::isFinishing));

        // Hands the detail's result to the dashboard, which reloads: pending absences 1→0 and
        // approved 0→1, with both totals moving by one.
        shadowOf(tablero).receiveResult(intentDelDetalle, shadowOf(detalle).getResultCode(), null);
        assertTrue(recorrido.esperar(() -> Arrays.asList("4", "1", "4", "0", "0").equals(DashBoardActivityTest.conteos(tablero, POR_APROBAR))
                && Arrays.asList("3", "0", "1", "1", "1").equals(DashBoardActivityTest.conteos(tablero, APROBADOS))));
        assertFalse(tablero.isFinishing());
    }

    @Test
    public void cerrarSesionYAtrasDevuelvenSuResultado() {
        // Back returns a result that keeps the dashboard open.
        DetalleEventoActivity detalle = abrirDetalle(POR_APROBAR, NOVEDADES);
        volver(detalle);
        assertFalse(tablero.isFinishing());

        DashBoardActivityTest.fila(tablero, POR_APROBAR, NOVEDADES).performClick();
        detalle = abrir();
        // Logging out finishes the detail with RESULT_OK, and the dashboard passes the same code
        // on as it finishes.
        assertTrue(shadowOf(detalle).clickMenuItem(R.id.accion_cerrar_sesion));
        assertTrue(detalle.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detalle).getResultCode());
        shadowOf(tablero).receiveResult(intentDelDetalle, Activity.RESULT_OK, null);
        assertTrue(tablero.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tablero).getResultCode());
    }

    @Test
    public void un401MuestraElDialogoNoAutorizadoYCierraElTablero() throws Exception {
        DetalleEventoActivity detalle = abrirDetalle(POR_APROBAR, NOVEDADES);
        // la sesión caducó
        new PreferenciasDeSeguridad(detalle).aniadirString("Authorization", "Bearer caducado");

        // The refresh is sent with the stale token stored just before it, so the server answers
        // 401.
        recorrido.halarParaRefrescar(detalle.detalle_srlContenedor);
        recorrido.pulsar(recorrido.esperarMensaje(detalle.getString(R.string.rt_mensaje_no_autorizado)),
                DialogInterface.BUTTON_POSITIVE);

        // The detail returns 401 as its result code, and the dashboard, on receiving it, finishes
        // with the same code.
        assertEquals(HttpURLConnection.HTTP_UNAUTHORIZED, shadowOf(detalle).getResultCode());
        shadowOf(tablero).receiveResult(intentDelDetalle, HttpURLConnection.HTTP_UNAUTHORIZED, null);
        assertTrue(tablero.isFinishing());
        assertEquals(HttpURLConnection.HTTP_UNAUTHORIZED, shadowOf(tablero).getResultCode());
    }

    /**
     * Abre el tablero de jperez y, en la pestaña dada, la lista del tipo de evento de la fila dada.
     */
    private DetalleEventoActivity abrirDetalle(int pestania, int fila) {
        // Waits for the pending counts before clicking, because the rows don't exist until they
        // load.
        tablero = LoginActivityTest.abrirTablero(recorrido);
        assertTrue(recorrido.esperar(() -> DashBoardActivityTest.PENDIENTES.equals(DashBoardActivityTest.conteos(tablero, POR_APROBAR))));
        // The first tab is shown by default, so it needs no switch.
        if (pestania != POR_APROBAR) {
            DashBoardActivityTest.seleccionarPestania(tablero, pestania);
        }
        DashBoardActivityTest.fila(tablero, pestania, fila).performClick();
        return abrir();
    }

    private DetalleEventoActivity abrir() {
        // Keeps the intent the dashboard started, so the detail's result can be returned with it
        // later.
        intentDelDetalle = recorrido.esperarIntent(tablero);
        assertNotNull(intentDelDetalle);
        // setup() runs the activity's lifecycle up to resumed, and idling the looper lets its
        // posted loading run.
        DetalleEventoActivity detalle = org.robolectric.Robolectric.buildActivity(DetalleEventoActivity.class, intentDelDetalle).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return detalle;
    }

    /**
     * Atrás: el detalle se cierra con su resultado, que recibe el tablero.
     */
    private void volver(DetalleEventoActivity detalle) {
        // The detail sets its own result code before finishing, and that code is passed to the
        // dashboard unchanged.
        detalle.onBackPressed();
        assertTrue(detalle.isFinishing());
        shadowOf(tablero).receiveResult(intentDelDetalle, shadowOf(detalle).getResultCode(), null);
    }

    private void elegirFechas(DetalleEventoActivity detalle, int diaInicio, int diaFin) {
        ((View) detalle.imgFiltroFecha.getParent()).performClick();
        // Two date dialogs appear in turn, the start and then the end, each accepted with the
        // positive button.
        for (int dia : new int[]{diaInicio, diaFin}) {
            DatePickerDialog selector = (DatePickerDialog) recorrido.esperarDialogo();
            // DatePicker months are zero-based, so 4 is May 2024.
            selector.updateDate(2024, 4, dia);
            recorrido.pulsar(selector, DialogInterface.BUTTON_POSITIVE);
        }
    }

    private void elegir(Dialog dialogo, int posicion) {
        ListView lista = ((AlertDialog) dialogo).getListView();
        // Creates the list's item views so performItemClick has a child at the position.
        shadowOf(lista).populateItems();
        assertTrue(shadowOf(lista).performItemClick(posicion));
        // Drains the looper so the filter chosen from the list is applied before callers read the
        // groups.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the adapter's groups, not the views, so it counts rows scrolled off screen. A name
     * repeats when the adapter holds more than one group for that person, as in the all-types
     * list.
     */
    private static List<String> funcionarios(DetalleEventoActivity detalle) {
        List<String> nombres = new ArrayList<>();
        for (int i = 0; i < detalle.detalleEventosExpandibleListViewAdapter.getGroupCount(); i++) {
            nombres.add(detalle.detalleEventosExpandibleListViewAdapter.getListaEventosPorFuncionarios().get(i).getNombreFuncionario());
        }
        return nombres;
    }

    /**
     * Reads each chip's text in the order the chips appear in the container.
     */
    private static List<String> chips(DetalleEventoActivity detalle) {
        List<String> textos = new ArrayList<>();
        for (int i = 0; i < detalle.detalle_llContenedorDeFiltrosAplicados.getChildCount(); i++) {
            textos.add(texto(detalle.detalle_llContenedorDeFiltrosAplicados.getChildAt(i), R.id.templateFiltros_tvFiltro));
        }
        return textos;
    }

    /**
     * Counts the selected events across all groups.
     */
    private static int elegidos(DetalleEventoActivity detalle) {
        return detalle.detalleEventosExpandibleListViewAdapter.getListaEventosPorFuncionarios().obtenerEventosParaAprobar()
                .obtenerCantidadTotalDeEventos();
    }

    /**
     * La fila visible (de un funcionario o de un evento) cuya vista con el id dado muestra el texto dado.
     */
    private static View fila(DetalleEventoActivity detalle, int id, String texto) {
        // Idles first so the list's visible children reflect the latest change. Only on-screen
        // rows are searched, and no match raises AssertionError.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < detalle.listViewExpandible.getChildCount(); i++) {
            View fila = detalle.listViewExpandible.getChildAt(i);
            if (fila.findViewById(id) != null && texto.equals(texto(fila, id))) {
                return fila;
            }
        }
        throw new AssertionError("no se ve la fila de " + texto);
    }
}
