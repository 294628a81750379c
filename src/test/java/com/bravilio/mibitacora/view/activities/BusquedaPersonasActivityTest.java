/*
 * Drives person search through its screens, starting from the dashboard card. It picks a person
 * type and a company, adds advanced filters on a second screen whose result is handed back by
 * hand, then reads the paged result list and opens a person's detail to sample the photo.
 * Repository and session errors are checked as well. Every step goes through the shared recorrido
 * rule, which opens the next screen and waits for conditions. Callers must use abrirBusqueda
 * first, and must call volver after any child screen closes before touching the search screen
 * again.
 */
package com.bravilio.mibitacora.view.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.Recorrido;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule_ProvideIBusquedaPersonasRepositoryFactory;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.busquedaPersonas.BusquedaPersonasBusinessLogic;
import com.bravilio.mibitacora.domain.busquedaPersonas.IBusquedaPersonasRepository;
import com.bravilio.mibitacora.utilities.helpers.CustomSharedPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;

import static com.bravilio.mibitacora.Recorrido.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * La búsqueda de personas desde la tarjeta de la casa, contra el backend de reemplazo: tipo de persona, empresa,
 * nombres y filtros avanzados; la lista paginada; la ficha de la persona con su foto.
 */
@RunWith(RobolectricTestRunner.class)
public class BusquedaPersonasActivityTest {

    @Rule
    public final Recorrido recorrido = new Recorrido();

    @Test
    public void buscaContratistasDeUnaEmpresaConUnFiltroAvanzado() {
        // The controller is kept, not just the activity, so the search screen's lifecycle can be
        // replayed with volver once the filters screen closes.
        ActivityController<BusquedaPersonasActivity> controlador = abrirBusqueda();
        BusquedaPersonasActivity busqueda = controlador.get();
        CheckBox contratista = busqueda.findViewById(R.id.busquedaPersonas_checkBoxContratista);
        // After two clicks in a row the contractor box must still be checked and
        // checkBoxFuncionario cleared, so tapping the chosen type again does not leave it
        // deselected.
        contratista.performClick();
        contratista.performClick();
        assertTrue(contratista.isChecked());
        assertFalse(((CheckBox) busqueda.findViewById(R.id.busquedaPersonas_checkBoxFuncionario)).isChecked());
        elegirEmpresa(busqueda, "EPM");

        // recorrido.abrir returns the controller of the filters screen that this click started.
        busqueda.findViewById(R.id.busquedaPersonas_textViewBusquedaAvanzada).performClick();
        FiltrosBusquedaPersonasActivity filtros = recorrido.abrir(busqueda, FiltrosBusquedaPersonasActivity.class).get();
        RecyclerView listaFiltros = filtros.findViewById(R.id.filtroBusquedaPersonas_recyclerView);
        // Rows 0 and 8 of the filter list get ticked; fila scrolls first because row 8 may not be
        // laid out yet.
        fila(listaFiltros, 0).findViewById(R.id.templateFiltroBusquedaPersonas_checkBox).performClick();
        fila(listaFiltros, 8).findViewById(R.id.templateFiltroBusquedaPersonas_checkBox).performClick();
        // Filtering must finish the filters screen. Its result code and intent are then passed to
        // the search screen with receiveResult, because Robolectric does not deliver activity
        // results on its own.
        filtros.findViewById(R.id.filtroBusquedaPersonas_buttonFiltrar).performClick();
        assertTrue(filtros.isFinishing());
        shadowOf(busqueda).receiveResult(filtros.getIntent(), shadowOf(filtros).getResultCode(), shadowOf(filtros).getResultIntent());
        // The search screen was paused and stopped while the filters screen was on top, so its
        // lifecycle is replayed to resumed before its views are read.
        volver(controlador);
        RecyclerView agregados = busqueda.findViewById(R.id.busquedaPersonas_recyclerView);
        // Row 1 of the added-filters list is the Contratista filter, and its text field gets the
        // value the search then uses.
        View filtro = fila(agregados, 1);
        assertEquals("Contratista", ((TextView) filtro.findViewById(R.id.templateAddFilters_textViewParameter)).getText().toString());
        ((EditText) filtro.findViewById(R.id.templateAddFilters_editTextParameter)).setText("redes del valle");
        // al desplazarse la lista, una fila que mostró al contratista pasa a mostrar el cargo sin borrarle el valor
        RecyclerView.Adapter<RecyclerView.ViewHolder> adaptador = (RecyclerView.Adapter<RecyclerView.ViewHolder>) agregados.getAdapter();
        // A fresh holder is bound first to position 1 and then to position 0, the way RecyclerView
        // reuses a row. The search below then checks that the typed value still took effect.
        RecyclerView.ViewHolder reusada = adaptador.onCreateViewHolder(agregados, 0);
        adaptador.onBindViewHolder(reusada, 1);
        adaptador.onBindViewHolder(reusada, 0);

        // EPM, the contractor type and the typed filter value bring back exactly two people, in
        // this order.
        RecyclerView lista = buscar(busqueda);
        assertEquals(2, lista.getAdapter().getItemCount());
        assertEquals("Mario Restrepo Lara", texto(fila(lista, 0), R.id.templateBusquedaPersonas_textViewNombre));
        assertEquals("Pedro Salazar Mora", texto(fila(lista, 1), R.id.templateBusquedaPersonas_textViewNombre));
        assertEquals("Contratista", texto(fila(lista, 1), R.id.templateBusquedaPersonas_textViewTipoPersona));
    }

    @Test
    public void paginaDeVeinteRefrescaYSinCoincidenciasLoDice() throws Exception {
        ActivityController<BusquedaPersonasActivity> controlador = abrirBusqueda();
        BusquedaPersonasActivity busqueda = controlador.get();
        elegirEmpresa(busqueda, "EPM");
        RecyclerView lista = buscar(busqueda);
        // The first page holds 20 people.
        assertEquals(20, lista.getAdapter().getItemCount());

        // Scrolling far past the end asks for the next page, which brings 5 more people: 20 plus 5
        // gives 25 rows.
        lista.scrollBy(0, 100_000);
        assertTrue(recorrido.esperar(() -> lista.getAdapter().getItemCount() == 25));
        // A second scroll finds no more people. A 26th row, the footer at position 25, appears
        // with its try-again area visible and the no-more-data text, while the last person stays
        // at position 24.
        lista.scrollBy(0, 100_000);
        assertTrue(recorrido.esperar(() -> lista.getAdapter().getItemCount() == 26 && fila(lista, 25)
                .findViewById(R.id.templateLoadMore_llTryAgain).getVisibility() == View.VISIBLE));
        assertEquals("Daniel Zuluaga Pérez", texto(fila(lista, 24), R.id.templateBusquedaPersonas_textViewNombre));
        assertEquals(busqueda.getString(R.string.text_no_more_data), texto(fila(lista, 25), R.id.templateLoadMore_tvMessage));

        // SwipeRefreshLayout keeps its refresh listener in a private field with no getter, so
        // reflection reads it and onRefresh is called directly instead of a swipe gesture. The
        // list then drops back to a single page of 20.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The list's context is the results activity itself, which holds the swipe layout.
        ResponseBusquedaPersonasActivity respuesta = (ResponseBusquedaPersonasActivity) lista.getContext();
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(respuesta.findViewById(R.id.responseBusquedaPersonas_swipeRefresh))).onRefresh();
        assertTrue(recorrido.esperar(() -> lista.getAdapter().getItemCount() == 20));

        // buscar can't be used for a surname with no matches, because it waits for at least one
        // row. The results screen is opened directly instead, and its error text is awaited.
        volver(controlador);
        ((EditText) busqueda.findViewById(R.id.busquedaPersonas_editTextApellidos)).setText("Inexistente");
        busqueda.findViewById(R.id.busquedaPersonas_buttonBuscar).performClick();
        ResponseBusquedaPersonasActivity sinResultados = recorrido.abrir(busqueda, ResponseBusquedaPersonasActivity.class).get();
        TextView mensaje = sinResultados.findViewById(R.id.responseBusquedaPersonas_textViewErrorMessage);
        assertTrue(recorrido.esperar(() -> mensaje.isShown()));
        assertEquals(busqueda.getString(R.string.text_empty_list), mensaje.getText().toString());
    }

    @Test
    public void laFichaMuestraLosDatosDeLaPersonaYSuFoto() {
        ActivityController<BusquedaPersonasActivity> controlador = abrirBusqueda();
        BusquedaPersonasActivity busqueda = controlador.get();
        ((EditText) busqueda.findViewById(R.id.busquedaPersonas_editTextApellidos)).setText("restrepo gomez");
        BusquedaPersonasDetailActivity ficha = abrirFicha(busqueda);
        assertEquals("Ana María Restrepo Gómez", texto(ficha, R.id.busquedaPersonasDetail_textViewNombre));
        assertTrue(ficha.findViewById(R.id.busquedaPersonasDetail_linearLayoutCorreo).isShown());
        assertEquals("71000101", texto(ficha, R.id.busquedaPersonasDetail_textViewCedula));
        assertFalse(ficha.findViewById(R.id.busquedaPersonasDetail_linearLayoutContratista).isShown());
        assertFalse(ficha.findViewById(R.id.busquedaPersonasDetail_linearLayoutOneWorld).isShown());
        // Pixel (4, 4) of the loaded bitmap shows which image the detail screen received.
        assertEquals(0xFF336699, esperarFoto(ficha).getPixel(4, 4));

        volver(controlador);
        // Ticking the practicante type and searching "acosta" finds a person whose detail hides
        // the document row.
        busqueda.findViewById(R.id.busquedaPersonas_checkBoxPracticante).performClick();
        ((EditText) busqueda.findViewById(R.id.busquedaPersonas_editTextApellidos)).setText("acosta");
        BusquedaPersonasDetailActivity sinDocumento = abrirFicha(busqueda);
        assertFalse(sinDocumento.findViewById(R.id.busquedaPersonasDetail_linearLayoutCedula).isShown());
        // sin foto, la de reemplazo R.mipmap.user (gris)
        assertEquals(0xFF9E9E9E, esperarFoto(sinDocumento).getPixel(4, 4));
    }

    @Test
    public void fotoDeDocumentoInexistenteEs404YSinSesionValidaPideIngresar() throws Exception {
        DashBoardActivity casa = recorrido.abrirCasa();
        // The repository is built straight from DomainModule's provider, without any screen, so
        // its errors can be checked at that layer.
        IBusquedaPersonasRepository repository = DomainModule_ProvideIBusquedaPersonasRepositoryFactory
                .provideIBusquedaPersonasRepository(new DomainModule(recorrido.app));
        // An unknown document makes getFotoPersona throw a RepositoryError carrying status 404,
        // while a blank document is rejected by BusquedaPersonasBusinessLogic with
        // IllegalArgumentException.
        RepositoryError error = assertThrows(RepositoryError.class, () -> repository.getFotoPersona("99999999"));
        assertEquals(404, error.getId());
        assertThrows(IllegalArgumentException.class, () -> new BusquedaPersonasBusinessLogic(repository).getFotoPersona(" "));

        // An expired bearer token is stored before the module opens. Accepting the unauthorized
        // dialog must finish the screen with HTTP_UNAUTHORIZED, 401, as its result.
        new CustomSharedPreferences(recorrido.app).addString("Authorization", "Bearer token.vencido.");
        BusquedaPersonasActivity busqueda = recorrido.abrirModulo(casa, R.id.miEpm_cvBusquedaPersonas, BusquedaPersonasActivity.class).get();
        Dialog dialogo = recorrido.esperarDialogo();
        assertEquals(busqueda.getString(R.string.text_unauthorized), Recorrido.mensaje(dialogo));
        recorrido.pulsar(dialogo, DialogInterface.BUTTON_POSITIVE);
        assertEquals(HttpURLConnection.HTTP_UNAUTHORIZED, shadowOf(busqueda).getResultCode());
        assertTrue(busqueda.isFinishing());
    }

    /**
     * Opens the module from the dashboard card and fails the test if the button row never becomes
     * visible. It returns the controller so callers can replay the lifecycle later.
     */
    private ActivityController<BusquedaPersonasActivity> abrirBusqueda() {
        DashBoardActivity casa = recorrido.abrirCasa();
        ActivityController<BusquedaPersonasActivity> busqueda = recorrido.abrirModulo(casa, R.id.miEpm_cvBusquedaPersonas, BusquedaPersonasActivity.class);
        assertTrue(recorrido.esperar(() -> busqueda.get().findViewById(R.id.busquedaPersonas_linearLayoutButton).isShown()));
        return busqueda;
    }

    /** La pantalla vuelve al frente cuando se cierra la que abrió. */
    private static <T extends Activity> T volver(ActivityController<T> pantalla) {
        // Replays pause, stop, restart, start and resume in that order, as Android does for an
        // activity that was covered and comes back to the front.
        return pantalla.pause().stop().restart().start().resume().get();
    }

    /**
     * Opens the company dialog, clicks every item whose text equals empresa, then checks the
     * label. If no item matches, nothing is clicked and the final assertion fails.
     */
    private void elegirEmpresa(BusquedaPersonasActivity busqueda, String empresa) {
        busqueda.findViewById(R.id.busquedaPersonas_textViewEmpresa).performClick();
        ListView empresas = ((AlertDialog) recorrido.esperarDialogo()).getListView();
        for (int i = 0; i < empresas.getCount(); i++) {
            if (empresa.equals(empresas.getItemAtPosition(i).toString())) {
                empresas.performItemClick(empresas.getChildAt(i), i, i);
            }
        }
        recorrido.esperar(() -> true);
        assertEquals(empresa, texto(busqueda, R.id.busquedaPersonas_textViewEmpresa));
    }

    /** Pulsa "Buscar" y devuelve la lista de la pantalla de resultados cuando tiene personas. */
    private RecyclerView buscar(BusquedaPersonasActivity busqueda) {
        busqueda.findViewById(R.id.busquedaPersonas_buttonBuscar).performClick();
        ResponseBusquedaPersonasActivity respuesta = recorrido.abrir(busqueda, ResponseBusquedaPersonasActivity.class).get();
        RecyclerView lista = respuesta.findViewById(R.id.responseBusquedaPersonas_recyclerView);
        // The wait needs an adapter and at least one child, so a search with no results fails
        // here.
        assertTrue(recorrido.esperar(() -> lista.getAdapter() != null && lista.getChildCount() > 0));
        return lista;
    }

    /** Busca y abre la ficha de la primera persona encontrada. */
    private BusquedaPersonasDetailActivity abrirFicha(BusquedaPersonasActivity busqueda) {
        RecyclerView lista = buscar(busqueda);
        fila(lista, 0).performClick();
        // The list's context is the results activity, which is passed as the launcher of the
        // detail screen.
        return recorrido.abrir((ResponseBusquedaPersonasActivity) lista.getContext(), BusquedaPersonasDetailActivity.class).get();
    }

    /**
     * The photo is read from the view's background, not its image source. The method waits for a
     * RoundedBitmapDrawable with a non-null bitmap, then also requires the progress bar to be
     * hidden.
     */
    private Bitmap esperarFoto(BusquedaPersonasDetailActivity ficha) {
        ImageView foto = ficha.findViewById(R.id.busquedaPersonasDetail_imageViewFoto);
        assertTrue(recorrido.esperar(() -> foto.getBackground() instanceof RoundedBitmapDrawable
                && ((RoundedBitmapDrawable) foto.getBackground()).getBitmap() != null));
        assertFalse(ficha.findViewById(R.id.busquedaPersonasDetail_progressBarFoto).isShown());
        return ((RoundedBitmapDrawable) foto.getBackground()).getBitmap();
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for rows that are not
     * laid out. If the wait still ends without a holder, the return statement throws
     * NullPointerException.
     */
    private View fila(RecyclerView lista, int posicion) {
        lista.scrollToPosition(posicion);
        recorrido.esperar(() -> lista.findViewHolderForAdapterPosition(posicion) != null);
        return lista.findViewHolderForAdapterPosition(posicion).itemView;
    }
}
