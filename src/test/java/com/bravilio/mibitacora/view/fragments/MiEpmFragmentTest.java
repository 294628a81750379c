package com.bravilio.mibitacora.view.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bravilio.dominio.modelonegocio.EquipoValidador;
import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.Recorrido;
import com.bravilio.mibitacora.utilities.helpers.CustomSharedPreferences;
import com.bravilio.mibitacora.view.activities.DashBoardActivity;
import com.bravilio.mibitacora.view.activities.EspacioPromocionalActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reporte de tiempos desde la casa de Mi Bitácora: la tarjeta valida al usuario como validador y el espacio
 * promocional "ReporteTiempo" pide el código de acceso de un validador; ambos abren el tablero con sus equipos.
 */
@RunWith(RobolectricTestRunner.class)
public class MiEpmFragmentTest {

    /**
     * Each test gets a fresh Recorrido, so nothing it opens carries over from another test.
     */
    @Rule
    public final Recorrido recorrido = new Recorrido();

    @Test
    public void laTarjetaAbreElTableroConLosEquiposDelUsuario() {
        DashBoardActivity casa = recorrido.abrirCasa();

        // The returned intent is the one the tablero was started with, so its extras are exactly
        // what the card sent.
        Intent tablero = recorrido.abrirModulo(casa, R.id.miEpm_cvReporteTiempo,
                com.bravilio.presentacion.view.activities.DashBoardActivity.class).get().getIntent();
        // el tablero termina su consulta de los conteos antes de que se detenga el backend
        assertTrue(recorrido.esperar(() -> Recorrido.dialogoVisible() == null));

        // With no "mibitacora.usuario" property set, the session user is jperez, validador 101,
        // with these two teams in this order.
        assertEquals(Arrays.asList("Redes Norte", "Plantas Sur"), equipos(tablero));
        assertEquals(101, tablero.getIntExtra("idValidador", -1));
        assertEquals("jperez", tablero.getStringExtra("nombreUsuario"));
    }

    @Test
    public void unUsuarioQueNoEsValidadorNoEstaAutorizado() {
        // This property picks the session user. It is cleared in finally so later tests in the
        // same JVM get the default user again.
        System.setProperty("mibitacora.usuario", "mgomez");
        try {
            DashBoardActivity casa = recorrido.abrirCasa();
            // performClick returns true only when a click listener is attached, so this also
            // checks that the card is wired.
            assertTrue(casa.findViewById(R.id.miEpm_cvReporteTiempo).performClick());

            // Accepting the unauthorized notice leaves the casa with result code 401.
            recorrido.pulsar(recorrido.esperarMensaje(casa.getString(R.string.text_unauthorized)), DialogInterface.BUTTON_POSITIVE);
            assertEquals(401, shadowOf(casa).getResultCode());
        } finally {
            System.clearProperty("mibitacora.usuario");
        }
    }

    @Test
    public void elEspacioPromocionalPideElCodigoDeAccesoDelValidador() {
        DashBoardActivity casa = recorrido.ingresar().get();
        // The casa opens the promotional space itself after login. That intent is captured once
        // and reused for every attempt below.
        Intent espacioPromocional = recorrido.esperarIntent(casa);
        // el espacio promocional vigente nombra a Reporte de tiempos
        new CustomSharedPreferences(recorrido.app).addString("nameModulePromotionalSpace", "ReporteTiempo");

        // An empty code gets its own message and does not open the tablero.
        ingresarCodigo(espacioPromocional, "");
        recorrido.esperarMensaje(casa.getString(R.string.text_empty_security_code));

        ingresarCodigo(espacioPromocional, "ZZ0000");
        recorrido.esperarMensaje("El código de acceso no existe");

        // CV5512 belongs to validador 303, who has a single team.
        DashBoardActivity conCodigo = ingresarCodigo(espacioPromocional, "CV5512");
        // The returned casa starts other screens too, so only the intent for the presentation
        // tablero is taken.
        Intent tablero = esperarIntentDe(conCodigo, com.bravilio.presentacion.view.activities.DashBoardActivity.class);
        assertEquals(Arrays.asList("Archivo central"), equipos(tablero));
        assertEquals(303, tablero.getIntExtra("idValidador", -1));
        // los equipos de ese validador no tienen eventos: el tablero lo dice
        Robolectric.buildActivity(com.bravilio.presentacion.view.activities.DashBoardActivity.class, tablero).setup();
        assertTrue(recorrido.esperar(() -> conCodigo.getString(com.bravilio.presentacion.R.string.rt_mensaje_sin_indicadores)
                .equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Toca el espacio promocional, que abre la casa con el diálogo del código de acceso, escribe el código y acepta.
     */
    private DashBoardActivity ingresarCodigo(Intent espacioPromocional, String codigo) {
        // Each call builds a new promotional space and casa from the same intent, so attempts
        // don't share dialogs.
        EspacioPromocionalActivity espacio = Robolectric.buildActivity(EspacioPromocionalActivity.class, espacioPromocional).setup().get();
        assertTrue(espacio.findViewById(R.id.espacioPromocional_imageView).performClick());
        DashBoardActivity casa = Robolectric.buildActivity(DashBoardActivity.class,
                esperarIntentDe(espacio, DashBoardActivity.class)).setup().get();
        Dialog dialogo = recorrido.esperarMensaje(casa.getString(R.string.text_description_codigo_acceso));
        // el campo del código es la vista propia del diálogo
        ((EditText) ((ViewGroup) dialogo.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(codigo);
        recorrido.pulsar(dialogo, DialogInterface.BUTTON_POSITIVE);
        return casa;
    }

    /**
     * El siguiente intent de la actividad hacia la pantalla dada (la casa también abre el espacio promocional).
     */
    private Intent esperarIntentDe(Activity activity, Class<? extends Activity> pantalla) {
        // This is a one-element array because the lambda can only capture effectively final
        // locals.
        Intent[] iniciado = new Intent[1];
        recorrido.esperar(() -> {
            // getNextStartedActivity removes the intent from the queue, so intents to other
            // screens are dropped until the requested one shows up.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && pantalla.getName().equals(intent.getComponent().getClassName())) {
                iniciado[0] = intent;
            }
            return iniciado[0] != null;
        });
        // The result of esperar is not checked, so this assertion is what fails, and it names the
        // missing screen.
        assertNotNull("no se inició " + pantalla.getSimpleName(), iniciado[0]);
        return iniciado[0];
    }

    @SuppressWarnings("unchecked")
    private static List<String> equipos(Intent tablero) {
        List<String> valores = new ArrayList<>();
        // The extra must hold a List of EquipoValidador. The team names come back in list order.
        for (EquipoValidador equipo : (List<EquipoValidador>) tablero.getSerializableExtra("equiposValidador")) {
            valores.add(equipo.getValor());
        }
        return valores;
    }
}
