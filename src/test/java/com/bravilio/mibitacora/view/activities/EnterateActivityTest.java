/*
 * Drives the Entérate module under Robolectric, always reaching it through the home so that
 * sign-in and the backend responses are real for each test. News tabs are found by matching each
 * fragment's CategoriaEnterate description, and lists are read through their RecyclerView
 * adapters, with cuenta returning -1 until an adapter exists. Wait conditions are written as
 * lambdas passed to recorrido.esperar, and the row readers return null instead of throwing, so a
 * row that is not yet bound just keeps the wait going. Several helpers are static and take the
 * Recorrido as a parameter so other test classes can reuse them, for example for attachments,
 * saved comments, paging and returning a result to the previous screen.
 */
package com.bravilio.mibitacora.view.activities;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bravilio.backend.ErrorHttp;
import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.Recorrido;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule_ProvideIEnterateRepositoryFactory;
import com.bravilio.mibitacora.domain.businessModule.CategoriaEnterate;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarComentario;
import com.bravilio.mibitacora.utilities.helpers.CustomSharedPreferences;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.bravilio.mibitacora.Recorrido.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Entérate desde la casa, contra el backend de reemplazo: pestañas por lista, noticias, detalle, "me gusta" y
 * comentarios.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterateActivityTest {

    /**
     * Each test method gets its own rule instance, so handlers that one test registers on
     * recorrido.backend do not affect the others.
     */
    @Rule
    public final Recorrido recorrido = new Recorrido();

    @Test
    public void navegaLasNoticiasPorPestaniaPaginaRefrescaYBusca() throws Exception {
        EnterateActivity enterate = abrirEnterate();
        TabLayout pestanias = enterate.findViewById(R.id.enterate_TabLayout);
        // The tab count is awaited because the tabs are created only after the backend returns the
        // lists.
        assertTrue(recorrido.esperar(() -> pestanias.getTabCount() == 3));
        assertEquals("Noticias", pestanias.getTabAt(0).getText().toString());
        assertEquals("Convocatorias", pestanias.getTabAt(2).getText().toString());

        RecyclerView noticias = lista(enterate, "Noticias");
        assertEquals("Campaña de vacunación", titulo(noticias, 0));
        assertEquals("Nueva sede de atención al cliente", titulo(noticias, 1));

        // Leaves the news list back on its first page of 5 items, so the search below starts from
        // a fresh list.
        paginaHastaElFinalYRefresca(recorrido, noticias);

        SearchView busqueda = (SearchView) ((Toolbar) enterate.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        // Submitting the query in upper case still finds the item whose title is lower case, so
        // the search is checked to ignore case, at least for this accented text.
        busqueda.setQuery("VACUNACIÓN", true);
        // The list is looked up again inside the lambda because a search can replace the views; an
        // old RecyclerView reference could still report the earlier count.
        assertTrue(recorrido.esperar(() -> cuenta(lista(enterate, "Noticias")) == 1));
        assertEquals("Campaña de vacunación", titulo(lista(enterate, "Noticias"), 0));

        ((ViewPager) enterate.findViewById(R.id.enterate_ViewPager)).setCurrentItem(2);
        View convocatorias = vista(recorrido, enterate, "Convocatorias");
        TextView mensaje = convocatorias.findViewById(R.id.category_tvErrorMessage);
        assertTrue(recorrido.esperar(() -> mensaje.isShown()));
        assertEquals(enterate.getString(R.string.text_empty_list), mensaje.getText().toString());
    }

    @Test
    public void sinListasBuscarYCerrarLaBusquedaDejanElMensajeParaIntentarDeNuevo() {
        // Every POST to the list-of-lists endpoint now fails with HTTP 500, so Entérate opens
        // without tabs and shows its error layout.
        recorrido.backend.post("/Enterate/ConsultarListasEnterate", peticion -> {
            throw new ErrorHttp(500, "Servicio no disponible");
        });
        EnterateActivity enterate = recorrido.abrirModulo(recorrido.abrirCasa(), R.id.miEpm_cvPasaLaVoz, EnterateActivity.class).get();
        View mensaje = enterate.findViewById(R.id.enterate_llErrorMessage);
        assertTrue(recorrido.esperar(mensaje::isShown));

        SearchView busqueda = (SearchView) ((Toolbar) enterate.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        // Opening the search, submitting a query, clearing it and closing the search all run with
        // no tab loaded; none of them may hide the retry message or close the screen.
        busqueda.setIconified(false);
        busqueda.setQuery("vacunación", true);
        busqueda.setQuery("", false);
        busqueda.setIconified(true);
        assertTrue(mensaje.isShown());
        assertFalse(enterate.isFinishing());
    }

    @Test
    public void leeUnaNoticiaYAbreSuAdjuntoDescargadoUnaSolaVez() throws Exception {
        EnterateActivity enterate = abrirEnterate();
        // Position 1 is the second news item, which has one attachment and seven comments.
        ActivityController<EnterateItemDetailActivity> pantalla = abrirNoticia(enterate, 1);
        EnterateItemDetailActivity detalle = pantalla.get();

        assertEquals("Nueva sede de atención al cliente", texto(detalle, R.id.enterateItemDetail_ivTitle));
        // The summary is trimmed before comparing, so surrounding whitespace in the shown text
        // does not count.
        assertEquals("Desde el lunes la sede Centro atiende de 7 a 17 horas.", texto(detalle, R.id.enterateItemDetail_ivSummary).trim());
        assertEquals("Comunicaciones internas", texto(detalle, R.id.enterateItemDetail_tvAuthor));
        assertEquals("20 de Noviembre de 2026", texto(detalle, R.id.enterateItemDetail_tvDate));
        assertTrue(detalle.findViewById(R.id.enterateItemDetail_ivNews).isShown());
        assertEquals("2", texto(detalle, R.id.enterateItemDetail_tvLike));
        assertEquals("7", texto(detalle, R.id.enterateItemDetail_tvComentario));
        assertEquals("1", texto(detalle, R.id.enterateItemDetail_tvAdjunto));
        RecyclerView comentarios = detalle.findViewById(R.id.enterateItemDetail_RecyclerViewComentario);
        // Only the first page of comments (5) loads at first, even though the counter shows 7.
        assertTrue(recorrido.esperar(() -> cuenta(comentarios) == 5));

        abreElAdjuntoDescargadoUnaSolaVez(recorrido, pantalla, R.id.enterateItemDetail_CheckBoxAdjunto,
                R.id.enterateItemDetail_LinearLayoutAdjuntos, "horarios-sede-centro.pdf", "%PDF-1.4 Horarios");
    }

    /**
     * Abre el primer adjunto del detalle: pide el permiso de almacenamiento, lo descarga y lo abre con FileProvider;
     * la segunda vez lo abre del disco, sin esperar al backend.
     */
    static void abreElAdjuntoDescargadoUnaSolaVez(Recorrido recorrido, ActivityController<? extends Activity> pantalla,
                                                  int mostrarAdjuntos, int adjuntos, String nombre, String inicio) throws Exception {
        Activity detalle = pantalla.get();
        ((CheckBox) detalle.findViewById(mostrarAdjuntos)).setChecked(true);
        View adjunto = ((ViewGroup) detalle.findViewById(adjuntos)).getChildAt(0);
        assertTrue(adjunto.isShown());
        assertEquals(nombre, ((TextView) adjunto.findViewById(R.id.templateAdjunto_tvNombreArchivo)).getText().toString());
        adjunto.performClick();
        // The first tap, without storage permission, must start only the system permission request
        // and must not download anything.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(detalle).getNextStartedActivity().getAction());
        shadowOf(recorrido.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Recorrido.alinearAlmacenamientoExterno();

        adjunto.performClick();
        // After the permissions are granted, the second tap downloads the file and then starts a
        // view intent, which is awaited because the download runs off the main thread.
        Intent abierto = recorrido.esperarIntent(detalle);
        assertEquals(Intent.ACTION_VIEW, abierto.getAction());
        // The URI is built from the content authority, the downloads path and the file name, so
        // the file is shared through a content URI rather than a file path.
        assertEquals("content://com.bravilio.mibitacora/downloads/" + nombre, abierto.getData().toString());
        File descargado = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), nombre);
        assertTrue(new String(Files.readAllBytes(descargado.toPath()), StandardCharsets.UTF_8).startsWith(inicio));

        pantalla.pause().resume();
        adjunto.performClick();
        // The third tap follows a pause and resume, and its intent is read at once without
        // waiting; this passes only if the file already on disk is opened without going back to
        // the backend.
        assertEquals(abierto.getData(), shadowOf(detalle).getNextStartedActivity().getData());
    }

    @Test
    public void meGustaDesdeLaListaYDesdeElDetalleConSuCuenta() {
        EnterateActivity enterate = abrirEnterate();
        RecyclerView noticias = lista(enterate, "Noticias");
        View vacunacion = noticias.findViewHolderForAdapterPosition(0).itemView;
        // Item 0 starts already liked: count 1 with the hover icon. Tapping it must turn it to 0
        // with the plain small icon.
        assertEquals("1", meGusta(vacunacion, R.id.templateEnterate_tvLike, R.id.templateEnterate_ivLike, R.mipmap.megusta_small_hover));

        vacunacion.findViewById(R.id.templateEnterate_llLike).performClick();
        // The row is fetched again inside the lambda because the adapter may rebind a new view for
        // position 0 after the like changes.
        assertTrue(recorrido.esperar(() -> "0".equals(meGusta(noticias.findViewHolderForAdapterPosition(0).itemView,
                R.id.templateEnterate_tvLike, R.id.templateEnterate_ivLike, R.mipmap.megusta_small))));

        EnterateItemDetailActivity detalle = abrirNoticia(enterate, 1).get();
        // The detail of item 1 starts not liked, with count 2; tapping raises it to 3 and switches
        // to the hover icon.
        assertEquals("2", meGusta(detalle.getWindow().getDecorView(), R.id.enterateItemDetail_tvLike, R.id.enterateItemDetail_ivLike, R.mipmap.megusta));
        detalle.findViewById(R.id.enterateItemDetail_llLike).performClick();
        assertTrue(recorrido.esperar(() -> "3".equals(meGusta(detalle.getWindow().getDecorView(),
                R.id.enterateItemDetail_tvLike, R.id.enterateItemDetail_ivLike, R.mipmap.megusta_hover))));

        detalle.onBackPressed();
        // The detail's result is handed to the list by hand, since Robolectric does not deliver
        // it; the list must then show the new count and icon on row 1.
        shadowOf(enterate).receiveResult(detalle.getIntent(), shadowOf(detalle).getResultCode(), shadowOf(detalle).getResultIntent());
        assertTrue(recorrido.esperar(() -> "3".equals(meGusta(noticias.findViewHolderForAdapterPosition(1).itemView,
                R.id.templateEnterate_tvLike, R.id.templateEnterate_ivLike, R.mipmap.megusta_small_hover))));
    }

    @Test
    public void comentariosPaginadosYLosPropiosSeEscribenEditanYEliminan() {
        ActivityController<EnterateItemDetailActivity> pantalla = abrirNoticia(abrirEnterate(), 1);
        EnterateItemDetailActivity detalle = pantalla.get();
        RecyclerView comentarios = detalle.findViewById(R.id.enterateItemDetail_RecyclerViewComentario);
        assertTrue(recorrido.esperar(() -> cuenta(comentarios) == 5));
        assertEquals("María Gómez: Los esperamos.", comentario(comentarios, 0));
        assertFalse(propio(comentarios, 0));
        // Scrolling by 20000 pixels reaches past the last row, which loads the next page of
        // comments: 5 becomes 7, then 8, and a further scroll shows the end-of-comments message.
        comentarios.scrollBy(0, 20000);
        assertTrue(recorrido.esperar(() -> cuenta(comentarios) == 7));
        assertEquals("Juan Pérez: Queda cerca de mi casa.", comentario(comentarios, 4));
        // Only the user's own comments show the edit and delete options; row 0 does not, row 4
        // does.
        assertTrue(propio(comentarios, 4));
        comentarios.scrollBy(0, 20000);
        assertTrue(recorrido.esperar(() -> cuenta(comentarios) == 8));
        comentarios.scrollBy(0, 20000);
        assertTrue(recorrido.esperar(() -> detalle.getString(R.string.text_no_more_comments).equals(mensajeAlFinal(comentarios))));

        detalle.findViewById(R.id.enterateItemDetail_tvComentar).performClick();
        ComentarioEnterateActivity nuevo = recorrido.abrir(detalle, ComentarioEnterateActivity.class).get();
        Button enviar = nuevo.findViewById(R.id.comentario_btnComentar);
        EditText texto = nuevo.findViewById(R.id.comentario_etComentario);
        assertEquals("Comentar", enviar.getText().toString());
        // The send button stays disabled both when the field is empty and when it holds only
        // spaces, and becomes enabled once it holds real text.
        assertFalse(enviar.isEnabled());
        texto.setText("   ");
        assertFalse(enviar.isEnabled());
        texto.setText("Iré a conocerla.");
        assertTrue(enviar.isEnabled());
        enviar.performClick();
        guardado(recorrido, nuevo);
        volver(pantalla, nuevo);
        // After the result is delivered back, the counter goes from 7 to 8 and the new comment
        // appears first, marked as the user's own.
        assertEquals("8", texto(detalle, R.id.enterateItemDetail_tvComentario));
        assertTrue(recorrido.esperar(() -> "Juan Pérez: Iré a conocerla.".equals(comentario(comentarios, 0))));
        assertTrue(propio(comentarios, 0));

        comentarios.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.templateComentario_ivActualizar).performClick();
        ComentarioEnterateActivity edicion = recorrido.abrir(detalle, ComentarioEnterateActivity.class).get();
        Button actualizar = edicion.findViewById(R.id.comentario_btnComentar);
        EditText editado = edicion.findViewById(R.id.comentario_etComentario);
        // The same screen is reused for editing: the button reads Actualizar and the field is
        // filled with the current text.
        assertEquals("Actualizar", actualizar.getText().toString());
        assertEquals("Iré a conocerla.", editado.getText().toString());
        editado.setText("Iré el lunes.");
        actualizar.performClick();
        guardado(recorrido, edicion);
        volver(pantalla, edicion);
        assertTrue(recorrido.esperar(() -> "Juan Pérez: Iré el lunes.".equals(comentario(comentarios, 0))));
        // Editing changes only the text, so the counter stays at 8.
        assertEquals("8", texto(detalle, R.id.enterateItemDetail_tvComentario));

        comentarios.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.templateComentario_ivEliminar).performClick();
        recorrido.pulsar(recorrido.esperarMensaje(detalle.getString(R.string.text_confirm_delete_comment)), DialogInterface.BUTTON_POSITIVE);
        // Deleting after confirmation brings the counter back to 7, and the first row is once
        // again the comment that was first before posting.
        assertTrue(recorrido.esperar(() -> "7".equals(texto(detalle, R.id.enterateItemDetail_tvComentario))
                && "María Gómez: Los esperamos.".equals(comentario(comentarios, 0))));
    }

    @Test
    public void loQueYaNoEstaEnElBackendResponde404YLaSesionVencida401() throws Exception {
        EnterateItemDetailActivity detalle = abrirNoticia(abrirEnterate(), 1).get();
        RecyclerView comentarios = detalle.findViewById(R.id.enterateItemDetail_RecyclerViewComentario);
        assertTrue(recorrido.esperar(() -> cuenta(comentarios) == 5));
        comentarios.scrollBy(0, 20000);
        assertTrue(recorrido.esperar(() -> cuenta(comentarios) == 7));

        // el mismo usuario elimina su comentario desde otro dispositivo
        ParametrosAdministrarComentario otroDispositivo = new ParametrosAdministrarComentario();
        otroDispositivo.setNombreLista("Noticias");
        otroDispositivo.setIdContenido("N1");
        otroDispositivo.setIdComentario("C2");
        // The repository deletes the comment directly, outside the UI, so the list still shows it.
        DomainModule_ProvideIEnterateRepositoryFactory.provideIEnterateRepository(new DomainModule(recorrido.app)).deleteComment(otroDispositivo);
        comentarios.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.templateComentario_ivEliminar).performClick();
        recorrido.pulsar(recorrido.esperarMensaje(detalle.getString(R.string.text_confirm_delete_comment)), DialogInterface.BUTTON_POSITIVE);
        // Deleting the own comment at row 4 from the list then gets the comment-gone answer, and
        // accepting it reloads the comments back to the first page of 5.
        recorrido.pulsar(recorrido.esperarMensaje("El comentario ya no existe"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(recorrido.esperar(() -> cuenta(comentarios) == 5));

        // la noticia se retira del backend mientras se escribe el comentario: va a un id que el backend ya no tiene
        detalle.findViewById(R.id.enterateItemDetail_tvComentar).performClick();
        // The captured intent gets a news id the backend does not know before the comment screen
        // is built from it, so posting the comment hits a missing item.
        Intent comentar = recorrido.esperarIntent(detalle).putExtra("idEnterateItem", "N1-retirada");
        ComentarioEnterateActivity comentario = Robolectric.buildActivity(ComentarioEnterateActivity.class, comentar).setup().get();
        ((EditText) comentario.findViewById(R.id.comentario_etComentario)).setText("¿Sigue vigente?");
        comentario.findViewById(R.id.comentario_btnComentar).performClick();
        recorrido.pulsar(recorrido.esperarMensaje("El elemento ya no existe"), DialogInterface.BUTTON_POSITIVE);
        // After the item-gone dialog is accepted, the comment screen finishes itself with result
        // code 5.
        assertEquals(5, shadowOf(comentario).getResultCode());
        assertTrue(comentario.isFinishing());

        // la sesión vence: el backend ya no conoce el token
        new CustomSharedPreferences(recorrido.app).addString("Authorization", "Bearer vencido.");
        detalle.findViewById(R.id.enterateItemDetail_llLike).performClick();
        recorrido.pulsar(recorrido.esperarMensaje(detalle.getString(R.string.text_unauthorized)), DialogInterface.BUTTON_POSITIVE);
        // Accepting the unauthorized dialog finishes the detail with HTTP 401 as its result, which
        // the caller receives.
        assertEquals(HttpURLConnection.HTTP_UNAUTHORIZED, shadowOf(detalle).getResultCode());
        assertTrue(detalle.isFinishing());
    }

    /** Espera el aviso de comentario guardado y lo acepta. */
    static void guardado(Recorrido recorrido, Activity comentario) {
        recorrido.pulsar(recorrido.esperarMensaje(comentario.getString(R.string.text_comment_saved_succesfull)), DialogInterface.BUTTON_POSITIVE);
        // Accepting the saved notice must close the comment screen itself, which is what lets
        // volver deliver its result.
        assertTrue(comentario.isFinishing());
    }

    /**
     * Desplaza la lista de 5 elementos: carga la página 2 (2 más) y la 3 (vacía), que deja el mensaje de que no hay
     * más; al halar para refrescar vuelve a la primera página.
     */
    static void paginaHastaElFinalYRefresca(Recorrido recorrido, RecyclerView lista) throws Exception {
        lista.scrollBy(0, 20000);
        // Each step waits on the adapter count: 5 becomes 7 after page 2, and stays 8 after the
        // next step; the empty page 3 only shows the end message in the last row.
        assertTrue(recorrido.esperar(() -> cuenta(lista) == 7));
        lista.scrollBy(0, 20000);
        assertTrue(recorrido.esperar(() -> cuenta(lista) == 8));
        lista.scrollBy(0, 20000);
        assertTrue(recorrido.esperar(() -> lista.getContext().getString(R.string.text_no_more_data).equals(mensajeAlFinal(lista))));

        RecyclerView.Adapter<?> paginada = lista.getAdapter();
        // No swipe gesture is simulated, so the refresh listener is read from SwipeRefreshLayout's
        // private mListener field and called directly; this requires the list's direct parent to
        // be the SwipeRefreshLayout.
        Field oyente = SwipeRefreshLayout.class.getDeclaredField("mListener");
        oyente.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) oyente.get(lista.getParent())).onRefresh();
        // A refresh must install a new adapter holding only page 1, so the check needs both a
        // different adapter instance and a count of 5.
        assertTrue(recorrido.esperar(() -> lista.getAdapter() != paginada && cuenta(lista) == 5));
    }

    /** Vuelve a la pantalla anterior con el resultado de la siguiente, como al cerrarse esta. */
    static void volver(ActivityController<? extends Activity> anterior, Activity siguiente) {
        // The previous screen is paused and stopped before it receives the result, then restarted,
        // started and resumed, in the same order Android uses when the next screen finishes.
        anterior.pause().stop();
        shadowOf(anterior.get()).receiveResult(siguiente.getIntent(), shadowOf(siguiente).getResultCode(), shadowOf(siguiente).getResultIntent());
        anterior.restart().start().resume();
    }

    /** Autor y texto del comentario de la posición dada, si está a la vista. */
    static String comentario(RecyclerView comentarios, int posicion) {
        RecyclerView.ViewHolder fila = comentarios.findViewHolderForAdapterPosition(posicion);
        // Null is returned both for a row that is not bound and for a row with no author view,
        // such as the load-more row at the end, so polling lambdas can compare with equals without
        // throwing.
        return fila == null || fila.itemView.findViewById(R.id.templateComentario_tvAutor) == null ? null
                : ((TextView) fila.itemView.findViewById(R.id.templateComentario_tvAutor)).getText() + ": "
                + ((TextView) fila.itemView.findViewById(R.id.templateComentario_tvComentario)).getText();
    }

    /** Si el comentario de la posición dada muestra las opciones de editar y eliminar. */
    static boolean propio(RecyclerView comentarios, int posicion) {
        // The row must be bound; a position scrolled out of view makes
        // findViewHolderForAdapterPosition return null here.
        return comentarios.findViewHolderForAdapterPosition(posicion).itemView.findViewById(R.id.templateComentario_llActualizarEliminar).isShown();
    }

    /** La cantidad de "me gusta" que muestra la vista, si su icono es el dado; null si no lo es. */
    static String meGusta(View vista, int cantidad, int icono, int iconoEsperado) {
        ImageView imagen = vista.findViewById(icono);
        // The icon is identified by the resource id its drawable was created from, so the count is
        // returned only when the icon is the expected one. For example, a liked row with count 3
        // but an outdated icon still gives null, and the wait keeps polling.
        return shadowOf(imagen.getDrawable()).getCreatedFromResId() != iconoEsperado ? null
                : ((TextView) vista.findViewById(cantidad)).getText().toString();
    }

    /** Abre Entérate desde la casa y espera la primera página de noticias. */
    private EnterateActivity abrirEnterate() {
        EnterateActivity enterate = recorrido.abrirModulo(recorrido.abrirCasa(), R.id.miEpm_cvPasaLaVoz, EnterateActivity.class).get();
        // Opening Entérate counts as done only once the Noticias list holds its first page of 5
        // items.
        assertTrue(recorrido.esperar(() -> cuenta(lista(enterate, "Noticias")) == 5));
        return enterate;
    }

    /** Toca la noticia de la posición dada y abre su detalle. */
    private ActivityController<EnterateItemDetailActivity> abrirNoticia(EnterateActivity enterate, int posicion) {
        lista(enterate, "Noticias").findViewHolderForAdapterPosition(posicion).itemView.performClick();
        // The tap only starts the detail intent; recorrido.abrir turns that intent into the
        // running detail screen.
        return recorrido.abrir(enterate, EnterateItemDetailActivity.class);
    }

    /** La vista de la pestaña de la lista dada, esperando a que se cree. */
    static View vista(Recorrido recorrido, FragmentActivity activity, String lista) {
        // A one-element array holds the result because the lambda cannot assign to a local
        // variable.
        View[] vista = new View[1];
        recorrido.esperar(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                CategoriaEnterate categoria = (CategoriaEnterate) fragment.getArguments().getSerializable("categoriaEnterate");
                // A fragment matches only once its view exists; before that, the wait keeps
                // polling. If more than one fragment matches, the last one in the fragment
                // manager's list is used.
                if (categoria.getDescripcion().equals(lista) && fragment.getView() != null) {
                    vista[0] = fragment.getView();
                }
            }
            return vista[0] != null;
        });
        return vista[0];
    }

    private RecyclerView lista(FragmentActivity activity, String lista) {
        return vista(recorrido, activity, lista).findViewById(R.id.category_RecyclerVie);
    }

    static int cuenta(RecyclerView lista) {
        // Returning -1 when there is no adapter keeps "no list yet" apart from an empty list (0),
        // so waits for a specific count do not pass before data arrives.
        return lista.getAdapter() == null ? -1 : lista.getAdapter().getItemCount();
    }

    static String titulo(RecyclerView lista, int posicion) {
        RecyclerView.ViewHolder fila = lista.findViewHolderForAdapterPosition(posicion);
        return ((TextView) fila.itemView.findViewById(R.id.templateEnterate_tvTitle)).getText().toString();
    }

    /** El mensaje de la fila final de la lista, si está a la vista. */
    static String mensajeAlFinal(RecyclerView lista) {
        // The last adapter position holds the load-more row; null is returned when that row is not
        // bound or its message is hidden, so a wait on the message keeps polling until it shows.
        RecyclerView.ViewHolder fila = lista.findViewHolderForAdapterPosition(lista.getAdapter().getItemCount() - 1);
        TextView mensaje = fila == null ? null : fila.itemView.findViewById(R.id.templateLoadMore_tvMessage);
        return mensaje == null || !mensaje.isShown() ? null : mensaje.getText().toString();
    }
}
