/*
 * Drives the approvals flow end to end through Robolectric: the home screen's approvals card, the
 * approval password dialog, the document list for a company, its filters and tabs, the three
 * detail screens, approving, rejecting and logging out. The Recorrido rule supplies the app and
 * the helpers that open screens, wait for dialogs, intents and conditions, and press dialog
 * buttons. Some tests change server state directly through the app's own repositories, built from
 * a new DomainModule, to imitate another device or a lost session. Rows are read by forcing a
 * measure and layout pass on each RecyclerView, and returning to the list is simulated by cycling
 * the list activity's lifecycle, which queries the list again.
 */
package com.bravilio.mibitacora.view.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.Recorrido;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule_AprobacionesRepositoryFactory;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule_DetalleDeCompraRepositoryFactory;
import com.bravilio.mibitacora.domain.businessModule.OrdenesDeCompra;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.utilities.helpers.CustomSharedPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Aprobaciones desde la tarjeta de la casa, contra el backend de reemplazo: el ingreso con la contraseña, las
 * empresas, los documentos pendientes con sus filtros, el detalle, aprobar, rechazar y cerrar la sesión.
 */
@RunWith(RobolectricTestRunner.class)
public class AprobacionesActivityTest {

    /**
     * A new rule instance per test, shared by the test and every helper below, so helpers must be
     * called from within a running test.
     */
    @Rule
    public final Recorrido recorrido = new Recorrido();

    @Test
    public void ingresaConLaContraseniaDeAprobaciones() {
        DashBoardActivity casa = recorrido.abrirCasa();
        // performClick returns true only when a click listener ran, so this also checks that the
        // card is clickable.
        assertTrue(casa.findViewById(R.id.miEpm_cvAprobaciones).performClick());

        AlertDialog contrasenia = (AlertDialog) recorrido.esperarDialogo();
        // The accept button starts disabled and is enabled only by typing into the field, which
        // escribirYAceptar checks before pressing it.
        assertFalse(contrasenia.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        escribirYAceptar(contrasenia, R.id.templateLogin, "Equivocada");

        // A wrong password leaves the user on the home screen with an error dialog; after it is
        // dismissed a new password dialog appears.
        Dialog error = recorrido.esperarMensaje("La contraseña no es válida, inténtalo de nuevo.");
        recorrido.pulsar(error, DialogInterface.BUTTON_POSITIVE);
        escribirYAceptar((AlertDialog) recorrido.esperarDialogo(), R.id.templateLogin, "Aprueba2024");

        // A correct password makes the home screen start the approvals activity; the intent is
        // read rather than followed so its extras can be checked.
        Intent intent = recorrido.esperarIntent(casa);
        assertEquals(AprobacionesActivity.class.getName(), intent.getComponent().getClassName());
        // The approver code and the user name travel as extras; 0 is only the default for a
        // missing code, so the assertion fails if the extra is absent.
        assertEquals(1001, intent.getIntExtra("CODIGO_APROBADOR", 0));
        assertEquals("jperez", intent.getStringExtra("user"));
        // Building the activity from the captured intent checks that it can be created with
        // exactly these extras.
        Robolectric.buildActivity(AprobacionesActivity.class, intent).setup();
    }

    @Test
    public void eligeOtraEmpresaConSuContrasenia() {
        AprobacionesActivity aprobaciones = abrirAprobaciones().get();
        TextView empresa = aprobaciones.findViewById(R.id.filial_textViewEmpresa);
        assertTrue(empresa.performClick());

        ListView empresas = ((AlertDialog) recorrido.esperarDialogo()).getListView();
        // The company picker lists two companies in this order; performItemClick with position 1
        // picks the second one.
        assertEquals(2, empresas.getCount());
        assertEquals("EPM", empresas.getItemAtPosition(0).toString());
        assertEquals("Empresas Varias", empresas.getItemAtPosition(1).toString());
        empresas.performItemClick(null, 1, 1);

        AlertDialog contrasenia = (AlertDialog) recorrido.esperarDialogo();
        // Choosing another company asks for that company's own password, again with accept
        // disabled until something is typed.
        assertFalse(contrasenia.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        escribirYAceptar(contrasenia, R.id.templateLogin, "Varias2024");

        // The list is loaded asynchronously, so the test waits until the second company's single
        // document is the only row.
        assertTrue(recorrido.esperar(() -> filas(aprobaciones).equals(Arrays.asList("5600201"))));
        assertEquals("Empresas Varias", empresa.getText().toString());
    }

    @Test
    public void unaContraseniaErradaDeOtraEmpresaNoLaEligeAlVolver() throws Exception {
        ActivityController<AprobacionesActivity> aprobaciones = abrirAprobaciones();
        // Opens the company picker and selects the second company, as in the previous test, but
        // then types a wrong password.
        assertTrue(aprobaciones.get().findViewById(R.id.filial_textViewEmpresa).performClick());
        ((AlertDialog) recorrido.esperarDialogo()).getListView().performItemClick(null, 1, 1);
        escribirYAceptar((AlertDialog) recorrido.esperarDialogo(), R.id.templateLogin, "Equivocada");
        recorrido.pulsar(recorrido.esperarMensaje("La contraseña no es válida, inténtalo de nuevo."), DialogInterface.BUTTON_POSITIVE);

        // fuera de la aplicación se aprueba una compra de EPM: al volver, la lista de EPM se consulta de nuevo
        aprobarEnOtroDispositivo("4500101");
        // Coming back to the list after the failed attempt must refresh the first company: the
        // document approved elsewhere is gone, leaving two rows, and the activity stays open.
        volver(aprobaciones);
        assertTrue(recorrido.esperar(() -> filas(aprobaciones.get()).equals(Arrays.asList("4500102", "4500103"))));
        assertFalse(aprobaciones.get().isFinishing());
    }

    @Test
    public void listaLosPendientesMasRecientesPrimeroYLosFiltra() {
        AprobacionesActivity aprobaciones = abrirAprobaciones().get();
        // The first company's purchases arrive ordered 4500102, 4500103, 4500101, the newest first
        // as the test name states.
        assertEquals(Arrays.asList("4500102", "4500103", "4500101"), filas(aprobaciones));

        // The filters button shows the panel of filter fields; each field filters the rows as its
        // text changes.
        assertTrue(aprobaciones.findViewById(R.id.filters).performClick());
        RecyclerView campos = aprobaciones.findViewById(R.id.rvCamposDeFiltros);
        assertEquals(View.VISIBLE, campos.getVisibility());
        // Only 4500103 matches order type OS; clearing the field brings back all rows before the
        // next filter is added.
        campo(campos, "Tipo de orden").setText("OS");
        assertEquals(Arrays.asList("4500103"), filas(aprobaciones));
        campo(campos, "Tipo de orden").setText("");

        assertTrue(aprobaciones.findViewById(R.id.btnAgregarFiltro).performClick());
        AlertDialog agregar = (AlertDialog) recorrido.esperarDialogo();
        // The add-filter dialog lists the available filters; only the row titled Proveedor has its
        // checkbox ticked, so that field appears in the panel after accepting.
        for (View opcion : hijos(agregar.findViewById(R.id.rvFiltrosAgregar))) {
            if (((TextView) opcion.findViewById(R.id.templateFiltrosAprobacionesText)).getText().toString().equals("Proveedor")) {
                opcion.findViewById(R.id.templateFiltrosAprobacionesCheck).performClick();
            }
        }
        recorrido.pulsar(agregar, DialogInterface.BUTTON_POSITIVE);
        campo(campos, "Proveedor").setText("Valle");
        // Supplier text Valle leaves only 4500102.
        assertEquals(Arrays.asList("4500102"), filas(aprobaciones));

        // The budget and pay-accounts cards switch the list to other document classes, each
        // holding a single pending document in this data.
        assertTrue(aprobaciones.findViewById(R.id.itemPresupuestoCardView).performClick());
        assertTrue(recorrido.esperar(() -> filas(aprobaciones).equals(Arrays.asList("700201"))));
        assertTrue(aprobaciones.findViewById(R.id.itemPagarCuentasCardView).performClick());
        assertTrue(recorrido.esperar(() -> filas(aprobaciones).equals(Arrays.asList("900301"))));
    }

    @Test
    public void revisaElDetalleDeCadaClaseDeDocumento() {
        // la lista se vuelve a consultar al regresar de cada detalle; aquí se regresa sin consultarla (pause/resume)
        // para tocar enseguida otra pestaña
        ActivityController<AprobacionesActivity> aprobaciones = abrirAprobaciones();

        // A purchase row opens the purchase detail, whose line list must show two lines before its
        // contents are read.
        tocar(aprobaciones.get(), "4500101");
        DetalleCompraActivity compra = recorrido.abrir(aprobaciones.get(), DetalleCompraActivity.class).get();
        List<View> lineasCompra = lineas(compra, R.id.rvDetalleCompra, 2);
        // The total is formatted with dots as thousands separators followed by the currency code.
        assertEquals("2.450.000 COP", texto(compra, R.id.tvValorTotal));
        // Tapping a line opens a dialog with the article code as title and its value; endsWith
        // ignores whatever label precedes the number.
        assertTrue(lineasCompra.get(0).findViewById(R.id.clCompra).performClick());
        Dialog linea = recorrido.esperarDialogo();
        assertEquals("TUB-110", texto(linea, R.id.tvTituloDetalleValor));
        assertTrue(texto(linea, R.id.tvValorDetalle).endsWith("2.250.000"));
        recorrido.pulsar(linea, DialogInterface.BUTTON_POSITIVE);
        ((EditText) compra.findViewById(R.id.filial_textViewDetalle)).setText("codo");
        // Typing in the search field narrows the lines; one line remains, the one with article
        // code COD-110, and the count label reads 1.
        assertEquals("1", texto(compra, R.id.tvRegistrosTotal));
        assertEquals("COD-110", texto(hijos(compra.findViewById(R.id.rvDetalleCompra)).get(0), R.id.numeroArticulo));
        ((EditText) compra.findViewById(R.id.filial_textViewDetalle)).setText("sin coincidencias");
        // A search with no match shows the empty state view.
        assertEquals(View.VISIBLE, compra.findViewById(R.id.emptyState).getVisibility());
        aprobaciones.pause().resume();

        aprobaciones.get().findViewById(R.id.itemPresupuestoCardView).performClick();
        assertTrue(recorrido.esperar(() -> filas(aprobaciones.get()).equals(Arrays.asList("700201"))));
        // The budget detail's first line opens a dialog whose rows are read by tvTipoConcepto;
        // contains is used since the position of the expected row is not fixed here, and the list
        // is the failure message.
        tocar(aprobaciones.get(), "700201");
        DetallePresupuestoActivity presupuesto = recorrido.abrir(aprobaciones.get(), DetallePresupuestoActivity.class).get();
        lineas(presupuesto, R.id.rvDetallePresupuesto, 2).get(0).findViewById(R.id.clPresupuesto).performClick();
        List<String> renglones = new ArrayList<>();
        for (View renglon : hijos(recorrido.esperarDialogo().findViewById(R.id.rvPopUpDetalle))) {
            renglones.add(texto(renglon, R.id.tvTipoConcepto));
        }
        assertTrue(renglones.toString(), renglones.contains("Vigencia 2025: 15.000.000"));
        ((EditText) presupuesto.findViewById(R.id.filial_textViewDetalle)).setText("15.000");
        assertEquals("1", texto(presupuesto, R.id.tvRegistrosTotalPresupuesto));
        aprobaciones.pause().resume();

        aprobaciones.get().findViewById(R.id.itemPagarCuentasCardView).performClick();
        assertTrue(recorrido.esperar(() -> filas(aprobaciones.get()).equals(Arrays.asList("900301"))));
        tocar(aprobaciones.get(), "900301");
        DetalleCuentaActivity cuenta = recorrido.abrir(aprobaciones.get(), DetalleCuentaActivity.class).get();
        // The pay-accounts detail's second line opens a dialog with the invoice number; the search
        // for personal leaves one line.
        lineas(cuenta, R.id.rvDetalleCuenta, 2).get(1).findViewById(R.id.clCompra).performClick();
        assertTrue(texto(recorrido.esperarDialogo(), R.id.tvNumeroFatura).endsWith("FE-1002"));
        ((EditText) cuenta.findViewById(R.id.filial_textViewDetalle)).setText("personal");
        assertEquals("1", texto(cuenta, R.id.tvRegistrosTotalCuenta));
        aprobaciones.pause().resume();

        aprobaciones.get().findViewById(R.id.itemComprasCardView).performClick();
        // Back on the purchases card the test waits for all three rows before tapping 4500103.
        assertTrue(recorrido.esperar(() -> filas(aprobaciones.get()).size() == 3));
        tocar(aprobaciones.get(), "4500103");
        // Document 4500103 has no detail screen; tapping it shows the app's generic dialog, whose
        // title and message come from string resources.
        Dialog sinDetalle = recorrido.esperarMensaje(recorrido.app.getString(R.string.mensaje_dialogo));
        assertEquals(recorrido.app.getString(R.string.titulo_dialogo), texto(sinDetalle, androidx.appcompat.R.id.alertTitle));
    }

    @Test
    public void apruebaUnaCompraYSaleDeLosPendientes() {
        ActivityController<AprobacionesActivity> aprobaciones = abrirAprobaciones();
        tocar(aprobaciones.get(), "4500102");
        DetalleCompraActivity compra = recorrido.abrir(aprobaciones.get(), DetalleCompraActivity.class).get();
        lineas(compra, R.id.rvDetalleCompra, 1);

        // Approving asks for confirmation first; pressing positive sends the approval and a result
        // dialog names the document type and number.
        assertTrue(compra.findViewById(R.id.btnAprobarCompra).performClick());
        recorrido.pulsar(recorrido.esperarDialogo(), DialogInterface.BUTTON_POSITIVE);
        recorrido.pulsar(recorrido.esperarMensaje("El documento OP 4500102 fue aprobado."), DialogInterface.BUTTON_POSITIVE);

        // After the result dialog the detail finishes itself; the refreshed list then lacks
        // 4500102 and keeps the other two in order.
        assertTrue(compra.isFinishing());
        volver(aprobaciones);
        assertTrue(recorrido.esperar(() -> filas(aprobaciones.get()).equals(Arrays.asList("4500103", "4500101"))));
    }

    @Test
    public void rechazaUnPresupuestoConSuJustificacion() {
        ActivityController<AprobacionesActivity> aprobaciones = abrirAprobaciones();
        aprobaciones.get().findViewById(R.id.itemPresupuestoCardView).performClick();
        assertTrue(recorrido.esperar(() -> filas(aprobaciones.get()).equals(Arrays.asList("700201"))));
        tocar(aprobaciones.get(), "700201");
        DetallePresupuestoActivity presupuesto = recorrido.abrir(aprobaciones.get(), DetallePresupuestoActivity.class).get();
        lineas(presupuesto, R.id.rvDetallePresupuesto, 2);

        assertTrue(presupuesto.findViewById(R.id.btnRechazarCompra).performClick());
        AlertDialog rechazo = (AlertDialog) recorrido.esperarDialogo();
        // The reject dialog keeps accept disabled while the comment is empty or only spaces, so a
        // blank justification cannot be sent.
        assertFalse(rechazo.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        ((EditText) rechazo.findViewById(R.id.etComentario)).setText("   ");
        assertFalse(rechazo.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        escribirYAceptar(rechazo, R.id.etComentario, "Sin disponibilidad presupuestal");
        recorrido.pulsar(recorrido.esperarMensaje("El documento CD 700201 fue rechazado."), DialogInterface.BUTTON_POSITIVE);

        assertTrue(presupuesto.isFinishing());
        volver(aprobaciones);
        // Once the only budget document is rejected, the refreshed list has nothing to show and
        // displays the not-found error text instead of rows.
        assertTrue(recorrido.esperar(() -> texto(aprobaciones.get(), R.id.aprobaciones_textViewErrorMessage)
                .equals(recorrido.app.getString(R.string.error_not_found))));
        // filas returns no numbers when the list is hidden or has no rows, so an empty result
        // covers both.
        assertTrue(filas(aprobaciones.get()).isEmpty());
    }

    @Test
    public void cierraLaSesionYElSiguienteIngresoPideLaContrasenia() throws Exception {
        // This test starts from recorrido.ingresar rather than abrirCasa, consumes the intent the
        // home screen starts, and cycles the home screen back to the foreground before entering
        // approvals.
        ActivityController<DashBoardActivity> casa = recorrido.ingresar();
        recorrido.esperarIntent(casa.get());
        casa.pause().stop().restart().start().resume();
        AprobacionesActivity aprobaciones = entrar(casa.get()).get();

        // The logout menu item asks for confirmation; after it is accepted the approvals activity
        // finishes.
        shadowOf(aprobaciones).clickMenuItem(R.id.accion_cerrar_sesion);
        recorrido.pulsar(recorrido.esperarMensaje(recorrido.app.getString(R.string.text_dialog_log_out)), DialogInterface.BUTTON_POSITIVE);
        assertTrue(recorrido.esperar(aprobaciones::isFinishing));

        casa.pause().stop().restart().start().resume();
        assertTrue(casa.get().findViewById(R.id.miEpm_cvAprobaciones).performClick());
        // After logout, the next tap on the card asks for the approval password again instead of
        // opening approvals directly.
        AlertDialog contrasenia = (AlertDialog) recorrido.esperarDialogo();
        assertTrue(contrasenia.findViewById(R.id.templateLogin) != null);
        assertFalse(contrasenia.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        try {
            // A direct list request for the first company with approver code 1001 must fail with
            // 401; a successful answer means that company's session is still open.
            DomainModule_AprobacionesRepositoryFactory.aprobacionesRepository(new DomainModule(recorrido.app)).getAprobacionesCompra("EPM", 1001);
            fail("la sesión de EPM sigue abierta");
        } catch (RepositoryError e) {
            assertEquals(401, e.getId());
        }
    }

    @Test
    public void unDocumentoQueYaNoEstaPendienteMuestraElMensajeDelBackend() throws Exception {
        ActivityController<AprobacionesActivity> aprobaciones = abrirAprobaciones();
        // The document is approved through the repository after the list has loaded, so the row is
        // still shown although the server no longer has it pending.
        aprobarEnOtroDispositivo("4500101");

        tocar(aprobaciones.get(), "4500101");
        // The server's own message and title are shown; dismissing it refreshes the list, which
        // drops the stale row.
        Dialog noEsta = recorrido.esperarMensaje("El documento OP 4500101 no está pendiente de tu aprobación.");
        assertEquals("Documento no encontrado", texto(noEsta, androidx.appcompat.R.id.alertTitle));
        recorrido.pulsar(noEsta, DialogInterface.BUTTON_POSITIVE);
        assertTrue(recorrido.esperar(() -> filas(aprobaciones.get()).equals(Arrays.asList("4500102", "4500103"))));
    }

    @Test
    public void sinSesionEnLaEmpresaLaListaNoSeAutoriza() throws Exception {
        AprobacionesActivity aprobaciones = abrirAprobaciones().get();
        // Logging the company out through the repository leaves the activity open with no valid
        // company session; the next list request shows the not-authorized dialog, and dismissing
        // it finishes the activity.
        DomainModule_AprobacionesRepositoryFactory.aprobacionesRepository(new DomainModule(recorrido.app)).logOut("EPM");

        aprobaciones.findViewById(R.id.itemPresupuestoCardView).performClick();
        Dialog noAutorizada = recorrido.esperarMensaje(recorrido.app.getString(R.string.text_alertFilial));
        recorrido.pulsar(noAutorizada, DialogInterface.BUTTON_POSITIVE);
        assertTrue(aprobaciones.isFinishing());
    }

    @Test
    public void sinSesionEnLaAplicacionElDetalleCierraLaSesion() {
        ActivityController<AprobacionesActivity> aprobaciones = abrirAprobaciones();
        tocar(aprobaciones.get(), "4500101");
        // The detail intent is captured and the activity built by hand so its result can be passed
        // back to the list later with receiveResult.
        Intent detalle = recorrido.esperarIntent(aprobaciones.get());
        DetalleCompraActivity compra = Robolectric.buildActivity(DetalleCompraActivity.class, detalle).setup().get();
        lineas(compra, R.id.rvDetalleCompra, 2);
        // Removing the app token after the detail has loaded makes the approval request
        // unauthorized.
        new CustomSharedPreferences(recorrido.app).deleteValue("Authorization");

        compra.findViewById(R.id.btnAprobarCompra).performClick();
        recorrido.pulsar(recorrido.esperarDialogo(), DialogInterface.BUTTON_POSITIVE);
        recorrido.pulsar(recorrido.esperarMensaje(recorrido.app.getString(R.string.text_unauthorized)), DialogInterface.BUTTON_POSITIVE);
        assertTrue(compra.isFinishing());

        // The detail's result code and intent are delivered to the list as if the user returned;
        // the list then finishes with result 401 and sets the logOut flag in shared preferences.
        shadowOf(aprobaciones.get()).receiveResult(detalle, shadowOf(compra).getResultCode(), shadowOf(compra).getResultIntent());
        assertTrue(aprobaciones.get().isFinishing());
        assertEquals(401, shadowOf(aprobaciones.get()).getResultCode());
        assertTrue(new CustomSharedPreferences(recorrido.app).getBoolean("logOut"));
    }

    /**
     * Ingresa a aprobaciones desde la casa y espera la lista de compras de la primera empresa.
     */
    private ActivityController<AprobacionesActivity> abrirAprobaciones() {
        // The home screen comes from the rule; the helper below does the password entry and the
        // wait.
        return entrar(recorrido.abrirCasa());
    }

    /**
     * Toca la tarjeta de aprobaciones de la casa, ingresa con la contraseña y espera la lista de compras.
     */
    private ActivityController<AprobacionesActivity> entrar(DashBoardActivity casa) {
        // The approval password is the first company's, so the list that opens is that company's
        // purchases.
        casa.findViewById(R.id.miEpm_cvAprobaciones).performClick();
        escribirYAceptar((AlertDialog) recorrido.esperarDialogo(), R.id.templateLogin, "Aprueba2024");
        ActivityController<AprobacionesActivity> aprobaciones = recorrido.abrir(casa, AprobacionesActivity.class);
        // The wait ends at the first non-empty list, so callers see the initial purchase rows.
        assertTrue(recorrido.esperar(() -> !filas(aprobaciones.get()).isEmpty()));
        return aprobaciones;
    }

    /**
     * Aprueba una compra de EPM con el repositorio de la aplicación, como lo haría otro dispositivo del aprobador.
     */
    private void aprobarEnOtroDispositivo(String numero) throws Exception {
        // Only type and number are set; the server identifies the order by these and the company
        // passed alongside.
        OrdenesDeCompra orden = new OrdenesDeCompra();
        orden.setTipoOrden("OP");
        orden.setNumeroOrden(numero);
        DomainModule_DetalleDeCompraRepositoryFactory.detalleDeCompraRepository(new DomainModule(recorrido.app))
                .aprobarOrdenDeCompra(orden, "EPM");
    }

    /**
     * Toca en la lista de aprobaciones el documento con el número dado.
     */
    private static void tocar(AprobacionesActivity activity, String numero) {
        // Rows are searched by their document number label, and the click goes to the row's inner
        // container, the view that carries the click handler; the test fails if no row matches.
        for (View fila : hijos(activity.findViewById(R.id.recyclerAprobaciones))) {
            if (((TextView) fila.findViewById(R.id.idTask)).getText().toString().equals(numero)) {
                assertTrue(fila.findViewById(R.id.clItemcomnpra).performClick());
                return;
            }
        }
        throw new AssertionError("no está el documento " + numero);
    }

    /**
     * Vuelve a la lista de aprobaciones desde el detalle (la lista se vuelve a consultar).
     */
    private static void volver(ActivityController<AprobacionesActivity> aprobaciones) {
        // pause, stop, restart, start and resume is the lifecycle of returning from another
        // activity, and the list activity queries the list again during it.
        aprobaciones.pause().stop().restart().start().resume();
    }

    /**
     * Espera que el detalle muestre sus líneas y las devuelve.
     */
    private List<View> lineas(Activity detalle, int lista, int cantidad) {
        // Waits until the detail's RecyclerView has exactly cantidad rows; a detail with more or
        // fewer lines makes the wait fail.
        RecyclerView recycler = detalle.findViewById(lista);
        assertTrue(recorrido.esperar(() -> hijos(recycler).size() == cantidad));
        return hijos(recycler);
    }

    /**
     * Accepts an Activity, a Dialog or a View, because each has its own findViewById; any other
     * object fails the cast to View.
     */
    private static String texto(Object vista, int id) {
        View hallada = vista instanceof Activity ? ((Activity) vista).findViewById(id)
                : vista instanceof Dialog ? ((Dialog) vista).findViewById(id) : ((View) vista).findViewById(id);
        return ((TextView) hallada).getText().toString();
    }

    /**
     * Escribe en el campo del diálogo, comprueba que su botón Aceptar se habilita y lo pulsa.
     */
    private void escribirYAceptar(AlertDialog dialog, int campo, String texto) {
        ((EditText) dialog.findViewById(campo)).setText(texto);
        // Asserting the button is enabled after typing checks the dialog's text watcher before the
        // button is pressed.
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        recorrido.pulsar(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Los números de los documentos que muestra la lista de aprobaciones, en su orden.
     */
    private static List<String> filas(AprobacionesActivity activity) {
        List<String> numeros = new ArrayList<>();
        RecyclerView lista = activity.findViewById(R.id.recyclerAprobaciones);
        // A hidden list counts as empty, so a list replaced by an error message yields no numbers
        // even if old rows remain as children.
        if (lista.getVisibility() == View.VISIBLE) {
            for (View fila : hijos(lista)) {
                numeros.add(((TextView) fila.findViewById(R.id.idTask)).getText().toString());
            }
        }
        return numeros;
    }

    /**
     * El campo de texto del filtro con el nombre dado en el panel de filtros.
     */
    private static EditText campo(RecyclerView campos, String nombre) {
        // Filter fields are matched by their title text; the test fails if the panel has no field
        // with that title.
        for (View fila : hijos(campos)) {
            if (((TextView) fila.findViewById(R.id.nombreTitulofiltro)).getText().toString().equals(nombre)) {
                return fila.findViewById(R.id.etFiltro);
            }
        }
        throw new AssertionError("no hay filtro " + nombre);
    }

    /**
     * Las filas de una lista, tras medirla y ubicarla con espacio para todas.
     */
    private static List<View> hijos(RecyclerView lista) {
        // A RecyclerView creates its row views only during layout, and Robolectric does no layout
        // on its own, so the list is measured and laid out at 1080 by 5000 pixels, tall enough for
        // every row in these tests.
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1080, 5000);
        List<View> filas = new ArrayList<>();
        for (int i = 0; i < lista.getChildCount(); i++) {
            filas.add(lista.getChildAt(i));
        }
        return filas;
    }
}
