/*
 * Drives the idea feature end to end under Robolectric, from the home card through the create,
 * list, detail, comment and edit screens, against the backend reached through the injected
 * repository. The Recorrido rule supplies the app, screen opening, waits, button presses and
 * pull-to-refresh. The helpers here find a tab's list, lay out RecyclerViews to read rows by
 * title, wait for alerts and hand screen results back by hand. Several tests also change the
 * backend directly through repositorio() while a screen is open, then check that the screen reacts
 * to the stale data.
 */
package com.bravilio.mibitacora.view.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.Recorrido;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule_ProvideITuIdeaExpresRepositoryFactory;
import com.bravilio.mibitacora.domain.businessModule.ParametrosIdeaOMejora;
import com.bravilio.mibitacora.domain.tuIdeaExpres.ITuIdeaExpresRepository;
import com.bravilio.mibitacora.utilities.helpers.CustomSharedPreferences;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static com.bravilio.mibitacora.Recorrido.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tu idea exprés desde la casa, contra el backend de reemplazo (jperez, el usuario por defecto, es autor de la
 * idea 2): publicar, ver las listas, dar me gusta, abrir, comentar, editar y eliminar una idea.
 */
@RunWith(RobolectricTestRunner.class)
public class TuIdeaExpresActivityTest {

    /**
     * Title of idea 1 in the backend, an idea jperez did not write. Rows are looked up by title
     * because positions change as ideas come and go.
     */
    private static final String QR = "Pago de facturas por código QR";
    /**
     * Title of idea 2, written by jperez, so it is the only row in Mis ideas and the one that
     * offers edit and delete.
     */
    private static final String CORTES = "Aviso de cortes programados por mensaje";

    /**
     * Shared rule supplying the app, the home screen, screen opening, polling waits, button
     * presses and pull-to-refresh used by these tests.
     */
    @Rule
    public final Recorrido recorrido = new Recorrido();

    @Test
    public void publicaUnaIdeaYPideCalificarLaAplicacionSegunSuRegla() throws Exception {
        TuIdeaExpresActivity tuIdea = abrirTuIdea();
        // Tapping the terms row shows text_terms_condition_tu_idea in an alert, which is accepted
        // with the positive button before the create panel is opened.
        tuIdea.findViewById(R.id.tuIdeaExpres_relativeLayoutTerminosYCondiciones).performClick();
        AlertDialog terminos = esperarAlerta();
        assertEquals(tuIdea.getString(R.string.text_terms_condition_tu_idea), Recorrido.mensaje(terminos));
        recorrido.pulsar(terminos, DialogInterface.BUTTON_POSITIVE);
        TuIdeaExpresCreateActivity crear = abrirPanel(tuIdea, R.id.tuIdeaExpres_linearLayoutCrear, TuIdeaExpresCreateActivity.class);
        EditText titulo = crear.findViewById(R.id.tuIdeaExpresCreate_editTextTitulo);
        EditText descripcion = crear.findViewById(R.id.tuIdeaExpresCreate_editTextDescripcion);
        TextView categoria = crear.findViewById(R.id.tuIdeaExpresCreate_textViewCategoria);
        View publicar = crear.findViewById(R.id.tuIdeaExpresCreate_buttonPublicar);
        // New ideas start in "Ideas servicios nuevos", which is stored as type 1. Choosing list
        // item 1 below stores type 2, as the repository check at the end shows.
        assertEquals("Ideas servicios nuevos", categoria.getText().toString());

        titulo.setText("Turnos en línea");
        // A title alone leaves publish disabled. It turns on once the description is filled too.
        assertFalse(publicar.isEnabled());
        crear.findViewById(R.id.tuIdeaExpresCreate_linearLayoutCategoria).performClick();
        elegir(esperarAlerta(), 1);
        descripcion.setText("Pedir turno para la oficina");
        // The counter shows the description length: "Pedir turno para la oficina" is 23 letters
        // plus 4 spaces, 27 characters.
        assertEquals("27", ((TextView) crear.findViewById(R.id.tuIdeaExpresCreate_textViewNumCaracteres)).getText().toString());
        assertTrue(publicar.isEnabled());
        publicar.performClick();

        AlertDialog publicada = esperarAlerta();
        assertEquals("Tu mejora \"Turnos en línea\" fue publicada", Recorrido.mensaje(publicada));
        // After publishing, the form resets: both fields are empty, the category is back to the
        // default and publish is disabled again.
        assertEquals("", titulo.getText().toString());
        assertEquals("", descripcion.getText().toString());
        assertEquals("Ideas servicios nuevos", categoria.getText().toString());
        assertFalse(publicar.isEnabled());
        recorrido.pulsar(publicada, DialogInterface.BUTTON_POSITIVE);
        // RateApp: la primera publicación pregunta; "No, gracias" espera tres publicaciones
        AlertDialog calificar = esperarAlerta();
        assertEquals(crear.getString(R.string.text_rate_app), Recorrido.mensaje(calificar));
        recorrido.pulsar(calificar, DialogInterface.BUTTON_NEGATIVE);

        // The second publication keeps the default category. After its confirmation is accepted,
        // nothing else is left on screen.
        titulo.setText("Factura en braille");
        descripcion.setText("Para clientes con discapacidad visual");
        publicar.performClick();
        recorrido.pulsar(esperarAlerta(), DialogInterface.BUTTON_POSITIVE);
        assertNull(Recorrido.dialogoVisible());

        // The repository is read directly, so this checks what reached the backend and not only
        // the screen.
        List<ParametrosIdeaOMejora> ideas = repositorio().getIdeasOMejoras();
        // The count reaches 2 only if each title was stored with the type of the category chosen
        // for it.
        assertEquals(2, ideas.stream().filter(idea -> idea.getTitle().equals("Turnos en línea") && idea.getIdTipoIdeaMejora() == 2
                || idea.getTitle().equals("Factura en braille") && idea.getIdTipoIdeaMejora() == 1).count());
    }

    @Test
    public void muestraLasListasDelBackendYLasRefrescaAlDeslizar() throws Exception {
        TuIdeaExpresResponseActivity ver = abrirVer();
        TabLayout pestanas = ver.findViewById(R.id.tuIdeaExpresResponse_tabLayout);
        // Tabs are 0 Todas, 1 Ideas, 2 Mejoras and 3 Mis ideas. Todas holds all three backend
        // ideas, and the other tabs split them by type and by author.
        assertEquals("Todas", pestanas.getTabAt(0).getText());
        assertEquals(Arrays.asList("Aviso de cortes programados por mensaje", "Pago de facturas por código QR", "Lectura del contador con foto"),
                titulos(lista(ver, 0)));
        // Each tab is selected before its list is read, because lista() returns only a page whose
        // fragment view exists.
        pestanas.getTabAt(1).select();
        assertEquals("Ideas", pestanas.getTabAt(1).getText());
        assertEquals(Arrays.asList("Pago de facturas por código QR", "Lectura del contador con foto"), titulos(lista(ver, 1)));
        pestanas.getTabAt(2).select();
        assertEquals("Mejoras", pestanas.getTabAt(2).getText());
        assertEquals(Arrays.asList("Aviso de cortes programados por mensaje"), titulos(lista(ver, 2)));
        pestanas.getTabAt(3).select();
        assertEquals("Mis ideas", pestanas.getTabAt(3).getText());
        assertEquals(Arrays.asList("Aviso de cortes programados por mensaje"), titulos(lista(ver, 3)));

        ParametrosIdeaOMejora nueva = new ParametrosIdeaOMejora();
        nueva.setTitle("Medidores prepago");
        nueva.setIdTipoIdeaMejora(1);
        nueva.setDescripcionIdeaMejora("Recargar energía desde el celular");
        // The idea is created through the repository, not the screen, so the open list shows it
        // only after a refresh. It lands in Mis ideas, as the expected count of 2 shows.
        repositorio().createIdeaOMejora(nueva);
        recorrido.halarParaRefrescar(ver.findViewById(R.id.tuIdeaExpresFragment_swipeRefresh));
        RecyclerView misIdeas = lista(ver, 3);
        // The refresh finishes asynchronously, so the count is polled: Mis ideas grows from 1 to
        // 2, with the new idea first.
        assertTrue(recorrido.esperar(() -> misIdeas.getAdapter().getItemCount() == 2));
        assertEquals("Medidores prepago", titulos(misIdeas).get(0));
    }

    @Test
    public void daYQuitaElMeGustaDesdeLaListaYElDetalle() throws Exception {
        TuIdeaExpresResponseActivity ver = abrirVer();
        RecyclerView todas = lista(ver, 0);
        // Idea 1 starts with 2 likes and the heart raises it to 3. The count is polled because the
        // update arrives after the request.
        assertEquals("2", texto(fila(todas, QR), R.id.templateIdeaOMejora_textViewLike));
        fila(todas, QR).findViewById(R.id.templateIdeaOMejora_imageViewLike).performClick();
        assertTrue(recorrido.esperar(() -> "3".equals(texto(fila(todas, QR), R.id.templateIdeaOMejora_textViewLike))));
        // Tapping the count opens the list of likers, with the signed-in user listed after the two
        // earlier likers.
        fila(todas, QR).findViewById(R.id.templateIdeaOMejora_textViewLike).performClick();
        AlertDialog quienes = esperarAlerta();
        assertEquals(Arrays.asList("Luisa Restrepo", "Carlos Duque", "Juan Pérez"), elementos(quienes));
        recorrido.pulsar(quienes, DialogInterface.BUTTON_POSITIVE);

        // una idea eliminada mientras tanto sale de la lista
        repositorio().deleteIdeaOMejora(2);
        // Idea 2 was deleted after the list loaded, so a like on its stale row fails with "La idea
        // ya no existe". Accepting the alert removes only that row.
        fila(todas, CORTES).findViewById(R.id.templateIdeaOMejora_imageViewLike).performClick();
        AlertDialog noExiste = esperarAlerta();
        assertEquals("La idea ya no existe", Recorrido.mensaje(noExiste));
        recorrido.pulsar(noExiste, DialogInterface.BUTTON_POSITIVE);
        assertTrue(recorrido.esperar(() -> fila(todas, CORTES) == null && fila(todas, QR) != null));

        fila(todas, QR).findViewById(R.id.templateIdeaOMejora_linearLayoutIdea).performClick();
        // The detail screen counts the others apart from the user: 3 likes including the user
        // gives "A tí y a 2 personas más".
        TuIdeaExpresDetailActivity detalle = recorrido.abrir(ver, TuIdeaExpresDetailActivity.class).get();
        TextView quienesDetalle = detalle.findViewById(R.id.tuIdeaExpresDetail_textViewLoadLikes);
        assertEquals("A tí y a 2 personas más", quienesDetalle.getText().toString());
        // Unliking in the detail screen removes the user, leaving "A 2 personas", and the backend
        // then reports idea 1 as not liked.
        detalle.findViewById(R.id.tuIdeaExpresDetail_textViewLike).performClick();
        assertTrue(recorrido.esperar(() -> quienesDetalle.getText().toString().equals("A 2 personas")));
        assertFalse(repositorio().consultCommentsToIdeaOMejora(1).getIdeaOMejora().isMeGusta());
    }

    @Test
    public void abrirUnaIdeaEliminadaMientrasTantoQuitaSuFila() throws Exception {
        TuIdeaExpresResponseActivity ver = abrirVer();
        RecyclerView todas = lista(ver, 0);
        // The deletion comes after the list loaded, so the row for idea 2 is stale when tapped.
        repositorio().deleteIdeaOMejora(2);

        fila(todas, CORTES).findViewById(R.id.templateIdeaOMejora_linearLayoutIdea).performClick();
        assertTrue(recorrido.esperar(() -> fila(todas, CORTES) == null && fila(todas, QR) != null));
        // Unlike a like, opening a deleted idea removes its row without an alert and starts no
        // detail screen.
        assertFalse(Recorrido.dialogoVisible() instanceof AlertDialog);
        assertNull(shadowOf(ver).getNextStartedActivity());
    }

    @Test
    public void abreUnaIdeaConSusComentarios() throws Exception {
        TuIdeaExpresResponseActivity ver = abrirVer();
        // The comment area of a row also opens the detail screen.
        fila(lista(ver, 0), CORTES).findViewById(R.id.templateIdeaOMejora_linearLayoutComentario).performClick();
        TuIdeaExpresDetailActivity detalle = recorrido.abrir(ver, TuIdeaExpresDetailActivity.class).get();

        assertEquals(CORTES, texto(detalle.getWindow().getDecorView(), R.id.tuIdeaExpresDetail_textViewTitulo));
        assertEquals("Juan Pérez", texto(detalle.getWindow().getDecorView(), R.id.tuIdeaExpresDetail_textViewAutor));
        assertEquals("Mejoras servicios existentes", texto(detalle.getWindow().getDecorView(), R.id.tuIdeaExpresDetail_textViewCategoria));
        // The date is shown in long Spanish form with the month name capitalised.
        assertEquals("10 de Mayo de 2024", texto(detalle.getWindow().getDecorView(), R.id.tuIdeaExpresDetail_textViewFechaPublicacion));
        assertEquals("2 comentarios", texto(detalle.getWindow().getDecorView(), R.id.tuIdeaExpresDetail_textViewComment));
        List<View> comentarios = filas(detalle.findViewById(R.id.tuIdeaExpresDetail_recyclerViewComentario));
        assertEquals("María Gómez", texto(comentarios.get(0), R.id.templateIdeaComentario_textViewAutor));
        assertEquals("Y otro mensaje cuando vuelva el servicio.", texto(comentarios.get(0), R.id.templateIdeaComentario_textViewComentario));
        // The first comment, by María Gómez, hides edit and delete. The second comment, by the
        // signed-in user, shows them.
        assertEquals(View.GONE, comentarios.get(0).findViewById(R.id.templateIdeaComentario_linearLayoutActualizarEliminar).getVisibility());
        assertEquals(View.VISIBLE, comentarios.get(1).findViewById(R.id.templateIdeaComentario_linearLayoutActualizarEliminar).getVisibility());

        // la fila del comentario propio, reusada al desplazarse para el de otra persona, ya no ofrece eliminarlo
        RecyclerView lista = detalle.findViewById(R.id.tuIdeaExpresDetail_recyclerViewComentario);
        // The unchecked cast lets the test call onCreateViewHolder and onBindViewHolder directly
        // with a plain ViewHolder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adaptador = (RecyclerView.Adapter<RecyclerView.ViewHolder>) lista.getAdapter();
        RecyclerView.ViewHolder reusada = adaptador.onCreateViewHolder(lista, 0);
        // Binding the user's own comment first makes the controls visible. Rebinding the same
        // holder to another author's comment must hide them again, so binding has to set
        // visibility in both cases.
        adaptador.onBindViewHolder(reusada, 1);
        adaptador.onBindViewHolder(reusada, 0);
        assertEquals(View.GONE, reusada.itemView.findViewById(R.id.templateIdeaComentario_linearLayoutActualizarEliminar).getVisibility());
    }

    @Test
    public void comentaUnaIdeaYEliminaElComentarioPropio() throws Exception {
        TuIdeaExpresResponseActivity ver = abrirVer();
        fila(lista(ver, 0), QR).findViewById(R.id.templateIdeaOMejora_linearLayoutIdea).performClick();
        TuIdeaExpresDetailActivity detalle = recorrido.abrir(ver, TuIdeaExpresDetailActivity.class).get();
        detalle.findViewById(R.id.tuIdeaExpresDetail_textViewComentar).performClick();
        TuIdeaExpresCommentActivity comentar = recorrido.abrir(detalle, TuIdeaExpresCommentActivity.class).get();
        View boton = comentar.findViewById(R.id.comentario_btnComentar);
        // The comment button starts disabled and is enabled once the text field has content.
        assertFalse(boton.isEnabled());
        ((EditText) comentar.findViewById(R.id.comentario_etComentario)).setText("Y que llegue por correo");
        assertTrue(boton.isEnabled());
        boton.performClick();
        AlertDialog publicado = esperarAlerta();
        assertEquals(comentar.getString(R.string.text_comment_correct), Recorrido.mensaje(publicado));
        recorrido.pulsar(publicado, DialogInterface.BUTTON_POSITIVE);
        // The comment screen closes itself after the alert. Its result goes to the detail screen,
        // which then shows 2 comments: the one already on idea 1 plus the new one at index 1.
        devolverResultado(detalle, comentar);

        assertEquals("2 comentarios", texto(detalle.getWindow().getDecorView(), R.id.tuIdeaExpresDetail_textViewComment));
        View propio = filas(detalle.findViewById(R.id.tuIdeaExpresDetail_recyclerViewComentario)).get(1);
        assertEquals("Y que llegue por correo", texto(propio, R.id.templateIdeaComentario_textViewComentario));
        propio.findViewById(R.id.templateIdeaComentario_imageViewEliminar).performClick();
        AlertDialog confirmar = esperarAlerta();
        assertEquals(detalle.getString(R.string.text_delete_comment), Recorrido.mensaje(confirmar));
        recorrido.pulsar(confirmar, DialogInterface.BUTTON_POSITIVE);
        TextView cantidad = detalle.findViewById(R.id.tuIdeaExpresDetail_textViewComment);
        // Deletion is confirmed first and finishes asynchronously. The count text is polled until
        // it reads 1, and the backend confirms that idea 1 kept a single comment.
        assertTrue(recorrido.esperar(() -> cantidad.getText().toString().equals("1 comentarios")));
        assertEquals(1, filas(detalle.findViewById(R.id.tuIdeaExpresDetail_recyclerViewComentario)).size());
        assertEquals(1, repositorio().consultCommentsToIdeaOMejora(1).getIdeaOMejora().getComentariosIdeasOMejoras().size());
    }

    @Test
    public void editaMiIdea() throws Exception {
        TuIdeaExpresResponseActivity ver = abrirVer();
        ((TabLayout) ver.findViewById(R.id.tuIdeaExpresResponse_tabLayout)).getTabAt(3).select();
        RecyclerView misIdeas = lista(ver, 3);
        fila(misIdeas, CORTES).findViewById(R.id.templateIdeaOMejora_textViewEditar).performClick();
        TuIdeaExpresEditActivity editar = recorrido.abrir(ver, TuIdeaExpresEditActivity.class).get();
        EditText titulo = editar.findViewById(R.id.tuIdeaExpresEdit_editTextTitulo);
        View boton = editar.findViewById(R.id.tuIdeaExpresEdit_buttonEditar);
        assertEquals(CORTES, titulo.getText().toString());
        // A title made only of a space counts as empty and disables the edit button.
        titulo.setText(" ");
        assertFalse(boton.isEnabled());
        titulo.setText("Aviso de cortes por mensaje y correo");
        editar.findViewById(R.id.tuIdeaExpresEdit_textViewCategoria).performClick();
        // Category item 0 stores type 1, so idea 2, listed under Mejoras, changes type, as checked
        // at the end.
        elegir(esperarAlerta(), 0);
        boton.performClick();
        AlertDialog editada = esperarAlerta();
        assertEquals("La idea fue actualizada", Recorrido.mensaje(editada));
        recorrido.pulsar(editada, DialogInterface.BUTTON_POSITIVE);
        // The edit screen's result makes Mis ideas reload, and the test polls for the new title.
        devolverResultado(ver, editar);

        assertTrue(recorrido.esperar(() -> fila(misIdeas, "Aviso de cortes por mensaje y correo") != null));
        ParametrosIdeaOMejora idea = repositorio().consultCommentsToIdeaOMejora(2).getIdeaOMejora();
        assertEquals("Aviso de cortes por mensaje y correo", idea.getTitle());
        assertEquals(1, idea.getIdTipoIdeaMejora());
    }

    @Test
    public void eliminaMiIdeaTrasConfirmar() throws Exception {
        TuIdeaExpresResponseActivity ver = abrirVer();
        ((TabLayout) ver.findViewById(R.id.tuIdeaExpresResponse_tabLayout)).getTabAt(3).select();
        RecyclerView misIdeas = lista(ver, 3);
        fila(misIdeas, CORTES).findViewById(R.id.templateIdeaOMejora_textViewEliminar).performClick();
        AlertDialog confirmar = esperarAlerta();
        assertEquals(ver.getString(R.string.text_confirmation_delete_idea), Recorrido.mensaje(confirmar));
        // The negative button cancels: the row stays and nothing is deleted.
        recorrido.pulsar(confirmar, DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(fila(misIdeas, CORTES));

        fila(misIdeas, CORTES).findViewById(R.id.templateIdeaOMejora_textViewEliminar).performClick();
        // The positive button confirms, and a second alert then reports the deletion.
        recorrido.pulsar(esperarAlerta(), DialogInterface.BUTTON_POSITIVE);
        AlertDialog eliminada = esperarAlerta();
        assertEquals("La idea fue eliminada", Recorrido.mensaje(eliminada));
        recorrido.pulsar(eliminada, DialogInterface.BUTTON_POSITIVE);

        assertTrue(recorrido.esperar(() -> filas(misIdeas).isEmpty()));
        // With Mis ideas empty, the fragment shows text_empty_list in its message view, found two
        // levels above the RecyclerView.
        assertEquals(ver.getString(R.string.text_empty_list), texto((View) misIdeas.getParent().getParent(), R.id.tuIdeaExpresFragment_textViewErrorMessage));
        assertTrue(repositorio().getIdeasOMejoras().stream().noneMatch(idea -> idea.getId() == 2));
    }

    @Test
    public void unaIdeaEliminadaMientrasSeEditaAvisaYSaleDeLaLista() throws Exception {
        TuIdeaExpresResponseActivity ver = abrirVer();
        ((TabLayout) ver.findViewById(R.id.tuIdeaExpresResponse_tabLayout)).getTabAt(3).select();
        RecyclerView misIdeas = lista(ver, 3);
        fila(misIdeas, CORTES).findViewById(R.id.templateIdeaOMejora_textViewEditar).performClick();
        TuIdeaExpresEditActivity editar = recorrido.abrir(ver, TuIdeaExpresEditActivity.class).get();
        // The idea is deleted while the edit screen is open, so saving targets an idea that no
        // longer exists.
        repositorio().deleteIdeaOMejora(2);

        editar.findViewById(R.id.tuIdeaExpresEdit_buttonEditar).performClick();
        AlertDialog noExiste = esperarAlerta();
        assertEquals("La idea ya no existe", Recorrido.mensaje(noExiste));
        recorrido.pulsar(noExiste, DialogInterface.BUTTON_POSITIVE);
        // The edit screen's result still reaches the list, which drops the stale row. Mis ideas
        // held only this idea, so it becomes empty.
        devolverResultado(ver, editar);

        assertTrue(recorrido.esperar(() -> filas(misIdeas).isEmpty()));
    }

    @Test
    public void sinUnaSesionValidaCierraLaPantallaParaIngresarDeNuevo() {
        TuIdeaExpresActivity tuIdea = abrirTuIdea();
        CustomSharedPreferences preferencias = new CustomSharedPreferences(recorrido.app);
        // Replacing the stored token before opening the list makes the backend reject the list
        // request.
        preferencias.addString("Authorization", "Bearer vencido");

        TuIdeaExpresResponseActivity ver = abrirPanel(tuIdea, R.id.tuIdeaExpres_linearLayoutVer, TuIdeaExpresResponseActivity.class);
        AlertDialog noAutorizado = esperarAlerta();
        assertEquals(ver.getString(R.string.text_unauthorized), Recorrido.mensaje(noAutorizado));
        recorrido.pulsar(noAutorizado, DialogInterface.BUTTON_POSITIVE);

        assertTrue(ver.isFinishing());
        // After the unauthorized alert, the screen finishes with result code 401 and sets logOut.
        // LoginActivity reads that flag on its next start to clear the old session.
        assertEquals(401, shadowOf(ver).getResultCode());
        assertTrue(preferencias.getBoolean("logOut"));
    }

    /**
     * Entrega a la pantalla que la abrió el resultado con el que se cerró otra.
     */
    private void devolverResultado(Activity desde, Activity cerrada) {
        // Fails unless the closed screen actually called finish.
        assertTrue(cerrada.isFinishing());
        // Results are not passed between screens automatically here, so the opener receives the
        // closed screen's request intent, result code and data. Idling then runs what that
        // handling posted.
        shadowOf(desde).receiveResult(cerrada.getIntent(), shadowOf(cerrada).getResultCode(), shadowOf(cerrada).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ITuIdeaExpresRepository repositorio() {
        // Built through the generated Dagger factory on each call. The tests rely on every
        // instance reaching the same backend state the screens use.
        return DomainModule_ProvideITuIdeaExpresRepositoryFactory.provideITuIdeaExpresRepository(new DomainModule(recorrido.app));
    }

    /**
     * Abre Tu idea exprés desde su tarjeta de la casa.
     */
    private TuIdeaExpresActivity abrirTuIdea() {
        // Opens the home screen, taps the Tu idea exprés card and returns the screen it starts.
        return recorrido.abrirModulo(recorrido.abrirCasa(), R.id.miEpm_cvTuIdeaExpres, TuIdeaExpresActivity.class).get();
    }

    /**
     * Toca uno de los paneles de Tu idea exprés y abre la pantalla que el panel inicia cuando termina de deslizarse.
     */
    private <T extends Activity> T abrirPanel(TuIdeaExpresActivity tuIdea, int panel, Class<T> pantalla) {
        tuIdea.findViewById(panel).performClick();
        // Advances 510 ms so the panel's slide finishes and its screen is started before
        // recorrido.abrir looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(510));
        return recorrido.abrir(tuIdea, pantalla).get();
    }

    private TuIdeaExpresResponseActivity abrirVer() {
        TuIdeaExpresResponseActivity ver = abrirPanel(abrirTuIdea(), R.id.tuIdeaExpres_linearLayoutVer, TuIdeaExpresResponseActivity.class);
        ViewPager paginas = ver.findViewById(R.id.tuIdeaExpresResponse_viewPager);
        // The pager adapter is set some time after the screen opens, so it is polled before any
        // tab is read.
        assertTrue(recorrido.esperar(() -> paginas.getAdapter() != null));
        return ver;
    }

    /**
     * La lista de la pestaña dada (0 Todas, 1 Ideas, 2 Mejoras, 3 Mis ideas), ya dibujada.
     */
    private RecyclerView lista(TuIdeaExpresResponseActivity ver, int pestana) {
        // Each tab fragment carries a boolean argument naming its list, and the tab index picks
        // the key.
        String[] argumentos = {"listTodas", "listIdeas", "listMejoras", "listMisIdeas"};
        // Idles first so pending fragment transactions and loads have run.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : ver.getSupportFragmentManager().getFragments()) {
            // Only fragments with a created view count. If no fragment qualifies, the loop ends
            // and the assertion error is thrown.
            if (fragment.getArguments().getBoolean(argumentos[pestana]) && fragment.getView() != null) {
                RecyclerView lista = fragment.getView().findViewById(R.id.tuIdeaExpresFragment_recyclerView);
                return lista;
            }
        }
        throw new AssertionError("no está la pestaña " + pestana);
    }

    private static List<String> titulos(RecyclerView lista) {
        // Titles in row order, as currently laid out.
        return filas(lista).stream().map(fila -> texto(fila, R.id.templateIdeaOMejora_textViewTitulo)).collect(Collectors.toList());
    }

    /**
     * Las filas de una lista, dibujada de nuevo con sus datos actuales.
     */
    private static List<View> filas(RecyclerView lista) {
        // An exact 480 by 3000 pixel measure and layout binds rows for the adapter's current data.
        // It is tall enough for every row in these short lists, so the child views match what the
        // adapter holds now.
        lista.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 480, 3000);
        List<View> filas = new ArrayList<>();
        for (int i = 0; i < lista.getChildCount(); i++) {
            filas.add(lista.getChildAt(i));
        }
        return filas;
    }

    /**
     * La fila de la idea con el título dado, o null.
     */
    private static View fila(RecyclerView lista, String titulo) {
        // The list is laid out again on each call, so a row the adapter has removed gives null.
        return filas(lista).stream().filter(fila -> texto(fila, R.id.templateIdeaOMejora_textViewTitulo).equals(titulo)).findFirst().orElse(null);
    }

    /**
     * Los elementos de la lista de una alerta.
     */
    private static List<String> elementos(AlertDialog alerta) {
        List<String> elementos = new ArrayList<>();
        // Reads the adapter of the alert's list view, since the liker and category dialogs are
        // item lists.
        for (int i = 0; i < alerta.getListView().getAdapter().getCount(); i++) {
            elementos.add(alerta.getListView().getAdapter().getItem(i).toString());
        }
        return elementos;
    }

    /**
     * Espera la alerta que la aplicación muestra (no el diálogo de progreso).
     */
    private AlertDialog esperarAlerta() {
        // Polls until the visible dialog is an AppCompat AlertDialog, so any other dialog on
        // screen meanwhile keeps the wait going.
        assertTrue("no se mostró ninguna alerta", recorrido.esperar(() -> Recorrido.dialogoVisible() instanceof AlertDialog));
        return (AlertDialog) Recorrido.dialogoVisible();
    }

    /**
     * Elige un elemento de la lista de una alerta.
     */
    private void elegir(AlertDialog alerta, int posicion) {
        // performItemClick with a null view, using the position as the id, fires the list's item
        // listener as a tap would. Idling lets the choice apply and the dialog close.
        alerta.getListView().performItemClick(null, posicion, posicion);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
