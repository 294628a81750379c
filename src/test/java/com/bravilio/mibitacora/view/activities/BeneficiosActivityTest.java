/*
 * Robolectric tests that drive the courses module from the dashboard through the shared Recorrido
 * rule and reuse static helpers from EnterateActivityTest to read rows, like counters, comments
 * and attachments. Most tests start with abrirCursos, which opens the module, dismisses the
 * welcome dialog if shown and waits for the first page of the "Tecnología" tab. Tests that need a
 * detail screen then call abrirCurso with position 1. The expected titles, counts and messages are
 * fixed values served to the screens during each test.
 */
package com.bravilio.mibitacora.view.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.Recorrido;
import com.bravilio.mibitacora.utilities.helpers.CustomSharedPreferences;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;

import static com.bravilio.mibitacora.Recorrido.texto;
import static com.bravilio.mibitacora.view.activities.EnterateActivityTest.abreElAdjuntoDescargadoUnaSolaVez;
import static com.bravilio.mibitacora.view.activities.EnterateActivityTest.comentario;
import static com.bravilio.mibitacora.view.activities.EnterateActivityTest.cuenta;
import static com.bravilio.mibitacora.view.activities.EnterateActivityTest.guardado;
import static com.bravilio.mibitacora.view.activities.EnterateActivityTest.meGusta;
import static com.bravilio.mibitacora.view.activities.EnterateActivityTest.paginaHastaElFinalYRefresca;
import static com.bravilio.mibitacora.view.activities.EnterateActivityTest.propio;
import static com.bravilio.mibitacora.view.activities.EnterateActivityTest.titulo;
import static com.bravilio.mibitacora.view.activities.EnterateActivityTest.vista;
import static com.bravilio.mibitacora.view.activities.EnterateActivityTest.volver;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cursos desde la casa, contra el backend de reemplazo: aviso de bienvenida, pestañas por lista, cursos, detalle,
 * "me gusta" y comentarios.
 */
@RunWith(RobolectricTestRunner.class)
public class BeneficiosActivityTest {

    @Rule
    public final Recorrido recorrido = new Recorrido();

    @Test
    public void avisoDeBienvenidaYCursosPorPestaniaPaginadosRefrescadosYBuscados() throws Exception {
        // The first test opens the module three times from one dashboard to check when the welcome
        // dialog is shown.
        ActivityController<DashBoardActivity> casa = recorrido.ingresar();
        recorrido.esperarIntent(casa.get());
        // Brings the dashboard back to the resumed state before it is tapped again; the same cycle
        // precedes each of the three openings.
        casa.pause().stop().restart().start().resume();
        BeneficiosActivity primera = recorrido.abrirModulo(casa.get(), R.id.miEpm_cvBeneficios, BeneficiosActivity.class).get();
        // First visit: the welcome message is accepted with the positive button, which does not
        // stop it from appearing on the next visit.
        recorrido.pulsar(recorrido.esperarMensaje(primera.getString(R.string.message_firs_time_in_cursos)), DialogInterface.BUTTON_POSITIVE);
        primera.finish();
        casa.pause().stop().restart().start().resume();
        BeneficiosActivity segunda = recorrido.abrirModulo(casa.get(), R.id.miEpm_cvBeneficios, BeneficiosActivity.class).get();
        // Second visit: the same message shows again and is dismissed with the negative button, so
        // the third visit below expects no dialog at all.
        recorrido.pulsar(recorrido.esperarMensaje(segunda.getString(R.string.message_firs_time_in_cursos)), DialogInterface.BUTTON_NEGATIVE);
        segunda.finish();
        casa.pause().stop().restart().start().resume();
        BeneficiosActivity cursos = abrirCursos(casa.get());
        assertNull(Recorrido.dialogoVisible());

        TabLayout pestanias = cursos.findViewById(R.id.beneficios_TabLayout);
        // The tab labels are what lista and vista use to find each page, so the first label must
        // match the string passed to them.
        assertEquals(3, pestanias.getTabCount());
        assertEquals("Tecnología", pestanias.getTabAt(0).getText().toString());
        RecyclerView tecnologia = lista(cursos, "Tecnología");
        assertEquals("Programación en Python", titulo(tecnologia, 0));
        assertEquals("Excel avanzado", titulo(tecnologia, 1));
        // Reuses the news module's paging-and-refresh check on this tab's list.
        paginaHastaElFinalYRefresca(recorrido, tecnologia);

        ((SearchView) ((Toolbar) cursos.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView())
                .setQuery("macros", true);
        // The query is submitted, which narrows "Tecnología" from its rows down to the one course
        // matching "macros"; lista runs inside the lambda so each check looks the list up again.
        assertTrue(recorrido.esperar(() -> cuenta(lista(cursos, "Tecnología")) == 1));
        assertEquals("Automatización con macros", titulo(lista(cursos, "Tecnología"), 0));

        ((ViewPager) cursos.findViewById(R.id.beneficios_ViewPager)).setCurrentItem(2);
        // The third tab, "Liderazgo", has no courses, so its page shows the error message view
        // with the empty-list text instead of rows.
        TextView mensaje = vista(recorrido, cursos, "Liderazgo").findViewById(R.id.beneficiosCategory_tvErrorMessage);
        assertTrue(recorrido.esperar(mensaje::isShown));
        assertEquals(cursos.getString(R.string.text_empty_list), mensaje.getText().toString());
    }

    @Test
    public void leeUnCursoYAbreSuAdjunto() throws Exception {
        // Position 1 is the second course, "Excel avanzado", matching the list order checked in
        // the first test.
        ActivityController<BeneficiosItemDetailActivity> pantalla = abrirCurso(abrirCursos(recorrido.abrirCasa()), 1);
        BeneficiosItemDetailActivity detalle = pantalla.get();

        assertEquals("Excel avanzado", texto(detalle, R.id.beneficiosItemDetail_ivTitle));
        assertEquals("Curso de 20 horas en la sede Centro.", texto(detalle, R.id.beneficiosItemDetail_ivSummary).trim());
        assertEquals("Universidad corporativa", texto(detalle, R.id.beneficiosItemDetail_tvAuthor));
        assertEquals("15 de Noviembre de 2026", texto(detalle, R.id.beneficiosItemDetail_tvDate));
        assertTrue(detalle.findViewById(R.id.beneficiosItemDetail_ivNews).isShown());
        assertEquals("1", texto(detalle, R.id.beneficiosItemDetail_tvLike));
        assertEquals("3", texto(detalle, R.id.beneficiosItemDetail_tvComentario));
        RecyclerView comentarios = detalle.findViewById(R.id.beneficiosItemDetail_RecyclerViewComentario);
        // The header says 3 comments; the rows load afterwards, so the test waits until the list
        // holds the same number.
        assertTrue(recorrido.esperar(() -> cuenta(comentarios) == 3));

        // Passes the detail's check box and attachment layout ids with the expected file name and
        // body content to the shared attachment helper, which also gets the controller.
        abreElAdjuntoDescargadoUnaSolaVez(recorrido, pantalla, R.id.beneficiosItemDetail_CheckBoxAdjunto,
                R.id.beneficiosItemDetail_LinearLayoutAdjuntos, "programa-excel-avanzado.pdf", "%PDF-1.4 Programa");
    }

    @Test
    public void meGustaDeUnCursoDesdeLaListaYDesdeElDetalle() {
        BeneficiosActivity cursos = abrirCursos(recorrido.abrirCasa());
        RecyclerView tecnologia = lista(cursos, "Tecnología");
        // Row 0 is the Python course, which starts with 0 likes and the unlit small icon.
        View python = tecnologia.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("0", meGusta(python, R.id.templateEnterate_tvLike, R.id.templateEnterate_ivLike, R.mipmap.megusta_small));
        python.findViewById(R.id.templateEnterate_llLike).performClick();
        // After the tap the row should read 1 with the small hover icon; the view holder is
        // fetched again on each check.
        assertTrue(recorrido.esperar(() -> "1".equals(meGusta(tecnologia.findViewHolderForAdapterPosition(0).itemView,
                R.id.templateEnterate_tvLike, R.id.templateEnterate_ivLike, R.mipmap.megusta_small_hover))));

        ActivityController<BeneficiosItemDetailActivity> pantalla = abrirCurso(cursos, 1);
        BeneficiosItemDetailActivity detalle = pantalla.get();
        View vista = detalle.getWindow().getDecorView();
        // The detail uses the larger megusta icons while list rows use the _small ones; "Excel
        // avanzado" starts at 1 with the unlit icon.
        assertEquals("1", meGusta(vista, R.id.beneficiosItemDetail_tvLike, R.id.beneficiosItemDetail_ivLike, R.mipmap.megusta));
        detalle.findViewById(R.id.beneficiosItemDetail_llLike).performClick();
        // Each tap toggles the like: 1 becomes 2 with the hover icon.
        assertTrue(recorrido.esperar(() -> "2".equals(meGusta(vista, R.id.beneficiosItemDetail_tvLike,
                R.id.beneficiosItemDetail_ivLike, R.mipmap.megusta_hover))));
        // A second tap undoes it, back to 1 with the unlit icon.
        detalle.findViewById(R.id.beneficiosItemDetail_llLike).performClick();
        assertTrue(recorrido.esperar(() -> "1".equals(meGusta(vista, R.id.beneficiosItemDetail_tvLike,
                R.id.beneficiosItemDetail_ivLike, R.mipmap.megusta))));
        detalle.findViewById(R.id.beneficiosItemDetail_llLike).performClick();
        // A third tap leaves the count at 2, which the list must show after returning.
        assertTrue(recorrido.esperar(() -> "2".equals(texto(detalle, R.id.beneficiosItemDetail_tvLike))));

        detalle.onBackPressed();
        // Robolectric does not hand a finished activity's result to its caller, so the detail's
        // result code and intent are delivered to the list by hand.
        shadowOf(cursos).receiveResult(detalle.getIntent(), shadowOf(detalle).getResultCode(), shadowOf(detalle).getResultIntent());
        // Row 1 must now show the 2 likes set in the detail, with the hover icon.
        assertTrue(recorrido.esperar(() -> "2".equals(meGusta(tecnologia.findViewHolderForAdapterPosition(1).itemView,
                R.id.templateEnterate_tvLike, R.id.templateEnterate_ivLike, R.mipmap.megusta_small_hover))));
    }

    @Test
    public void comentariosDeUnCursoSeEscribenEditanYEliminan() {
        ActivityController<BeneficiosItemDetailActivity> pantalla = abrirCurso(abrirCursos(recorrido.abrirCasa()), 1);
        BeneficiosItemDetailActivity detalle = pantalla.get();
        RecyclerView comentarios = detalle.findViewById(R.id.beneficiosItemDetail_RecyclerViewComentario);
        assertTrue(recorrido.esperar(() -> "Juan Pérez: Me inscribí.".equals(comentario(comentarios, 0))));
        // Row 0 belongs to the logged-in user and row 1 to someone else, which the helper reads as
        // propio true or false.
        assertTrue(propio(comentarios, 0));
        assertEquals("María Gómez: ¿Tiene certificado?", comentario(comentarios, 1));
        assertFalse(propio(comentarios, 1));

        detalle.findViewById(R.id.beneficiosItemDetail_tvComentar).performClick();
        ComentarioBeneficiosActivity nuevo = recorrido.abrir(detalle, ComentarioBeneficiosActivity.class).get();
        Button enviar = nuevo.findViewById(R.id.comentarioBeneficios_btnComentar);
        EditText texto = nuevo.findViewById(R.id.comentarioBeneficios_etComentario);
        // The send button stays disabled while the text is empty or only spaces, and enables once
        // real text is typed.
        assertFalse(enviar.isEnabled());
        texto.setText("  ");
        assertFalse(enviar.isEnabled());
        texto.setText("¿Hay cupos?");
        assertTrue(enviar.isEnabled());
        enviar.performClick();
        guardado(recorrido, nuevo);
        volver(pantalla, nuevo);
        // Back on the detail the header count goes from 3 to 4 and the new comment becomes row 0.
        assertEquals("4", texto(detalle, R.id.beneficiosItemDetail_tvComentario));
        assertTrue(recorrido.esperar(() -> "Juan Pérez: ¿Hay cupos?".equals(comentario(comentarios, 0))));

        // The update icon on the user's own row reopens the same comment screen, prefilled with
        // the text and with its button labelled "Actualizar".
        comentarios.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.templateComentario_ivActualizar).performClick();
        ComentarioBeneficiosActivity edicion = recorrido.abrir(detalle, ComentarioBeneficiosActivity.class).get();
        EditText editado = edicion.findViewById(R.id.comentarioBeneficios_etComentario);
        assertEquals("¿Hay cupos?", editado.getText().toString());
        assertEquals("Actualizar", ((Button) edicion.findViewById(R.id.comentarioBeneficios_btnComentar)).getText().toString());
        editado.setText("¿Hay cupos en enero?");
        edicion.findViewById(R.id.comentarioBeneficios_btnComentar).performClick();
        guardado(recorrido, edicion);
        volver(pantalla, edicion);
        assertTrue(recorrido.esperar(() -> "Juan Pérez: ¿Hay cupos en enero?".equals(comentario(comentarios, 0))));

        // The delete icon asks for confirmation before anything is removed; accepting it with the
        // positive button sends the delete.
        comentarios.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.templateComentario_ivEliminar).performClick();
        recorrido.pulsar(recorrido.esperarMensaje(detalle.getString(R.string.text_confirm_delete_comment)), DialogInterface.BUTTON_POSITIVE);
        // Deleting brings the count back from 4 to 3 and the original first comment returns to row
        // 0.
        assertTrue(recorrido.esperar(() -> "3".equals(texto(detalle, R.id.beneficiosItemDetail_tvComentario))
                && "Juan Pérez: Me inscribí.".equals(comentario(comentarios, 0))));
    }

    @Test
    public void comentarioSobreCursoRetirado404YMeGustaConSesionVencida401() {
        BeneficiosActivity cursos = abrirCursos(recorrido.abrirCasa());
        ActivityController<BeneficiosItemDetailActivity> pantalla = abrirCurso(cursos, 1);
        BeneficiosItemDetailActivity detalle = pantalla.get();
        RecyclerView comentarios = detalle.findViewById(R.id.beneficiosItemDetail_RecyclerViewComentario);
        assertTrue(recorrido.esperar(() -> cuenta(comentarios) == 3));

        // el curso se retira del backend mientras se escribe el comentario: va a un id que el backend ya no tiene
        detalle.findViewById(R.id.beneficiosItemDetail_tvComentar).performClick();
        // The comment screen's intent is intercepted and its item id replaced, then the activity
        // is built directly from that altered intent instead of through recorrido.abrir.
        Intent comentar = recorrido.esperarIntent(detalle).putExtra("idEnterateItem", "T1-retirado");
        ComentarioBeneficiosActivity comentario = Robolectric.buildActivity(ComentarioBeneficiosActivity.class, comentar).setup().get();
        ((EditText) comentario.findViewById(R.id.comentarioBeneficios_etComentario)).setText("¿Sigue abierto?");
        comentario.findViewById(R.id.comentarioBeneficios_btnComentar).performClick();
        // The error dialog carries the message the server sends for a missing item; accepting it
        // finishes the comment screen.
        recorrido.pulsar(recorrido.esperarMensaje("El elemento ya no existe"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(comentario.isFinishing());
        volver(pantalla, comentario);
        // The failed comment leaves the detail's list untouched at 3 rows.
        assertTrue(recorrido.esperar(() -> cuenta(comentarios) == 3 && comentario(comentarios, 0) != null));

        // la sesión vence: el backend ya no conoce el token
        detalle.onBackPressed();
        // Overwriting the stored Authorization value makes the next request carry a token the
        // server rejects.
        new CustomSharedPreferences(recorrido.app).addString("Authorization", "Bearer vencido.");
        lista(cursos, "Tecnología").findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.templateEnterate_llLike).performClick();
        recorrido.pulsar(recorrido.esperarMensaje(cursos.getString(R.string.text_unauthorized)), DialogInterface.BUTTON_POSITIVE);
        // Accepting the unauthorized message makes the list screen finish with the 401 status code
        // as its result.
        assertEquals(HttpURLConnection.HTTP_UNAUTHORIZED, shadowOf(cursos).getResultCode());
        assertTrue(cursos.isFinishing());
    }

    /** Abre Cursos desde la casa, deja el aviso de bienvenida sin volver a mostrarlo y espera la primera página. */
    private BeneficiosActivity abrirCursos(DashBoardActivity casa) {
        // The welcome dialog may or may not appear depending on earlier visits in the same test,
        // so it is only dismissed when present.
        BeneficiosActivity cursos = recorrido.abrirModulo(casa, R.id.miEpm_cvBeneficios, BeneficiosActivity.class).get();
        if (Recorrido.dialogoVisible() != null) {
            recorrido.pulsar(Recorrido.dialogoVisible(), DialogInterface.BUTTON_NEGATIVE);
        }
        // The first page of "Tecnología" holds 5 courses; later steps rely on rows 0 and 1 being
        // bound.
        assertTrue(recorrido.esperar(() -> cuenta(lista(cursos, "Tecnología")) == 5));
        return cursos;
    }

    /** Toca el curso de la posición dada y abre su detalle. */
    private ActivityController<BeneficiosItemDetailActivity> abrirCurso(BeneficiosActivity cursos, int posicion) {
        // The row at posicion must already be bound on screen, or findViewHolderForAdapterPosition
        // returns null and the click throws.
        lista(cursos, "Tecnología").findViewHolderForAdapterPosition(posicion).itemView.performClick();
        return recorrido.abrir(cursos, BeneficiosItemDetailActivity.class);
    }

    /**
     * Finds the page whose tab has the given label, then its RecyclerView by the id as spelled in
     * the layout.
     */
    private RecyclerView lista(BeneficiosActivity cursos, String lista) {
        return vista(recorrido, cursos, lista).findViewById(R.id.beneficiosCategory_RecyclerVie);
    }
}
