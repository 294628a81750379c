/*
 * Checks the sign-in screen under Robolectric: the version label, the sign-in button that appears
 * after a delay, and what a click leads to when the ADAL AuthenticationContext used in these tests
 * succeeds or fails with a given ADALError. Each test moves time by hand on the main looper, so
 * delays and posted work run only when the test idles it. Results are read from the next started
 * intent, from shared preferences and from the dialog on screen.
 */
package com.bravilio.mibitacora.view.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bravilio.mibitacora.App;
import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.TokenResponse;
import com.bravilio.mibitacora.utilities.helpers.CustomSharedPreferences;
import com.bravilio.mibitacora.utilities.helpers.JWTUtils;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.microsoft.aad.adal.ADALError;
import com.microsoft.aad.adal.AuthenticationContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.bravilio.mibitacora.Recorrido.dialogoVisible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * El inicio de Mi Bitácora: la pantalla de inicio de sesión y el ingreso con el sustituto de ADAL.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The running test application, used for package info, permissions and preferences.
     */
    private App app;

    @Before
    public void setUp() {
        app = (App) RuntimeEnvironment.getApplication();
        // Google Analytics se desactiva sin estos permisos; en modo de prueba no envía nada
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        GoogleAnalytics.getInstance(app).setDryRun(true);
    }

    @Test
    public void muestraLaVersionYLuegoElBotonDeIngresar() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView tvVersion = activity.findViewById(R.id.login_tvAppVersion);
        View boton = activity.findViewById(R.id.login_btnGetInto);

        // The expected label is read from the package manager, so the test follows whatever
        // versionName the build sets. The non-empty check stops an empty label from passing
        // trivially.
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertFalse(version.isEmpty());
        assertEquals(version, tvVersion.getText().toString());
        assertTrue(tvVersion.isShown());
        assertFalse(boton.isShown());

        // The button is shown only after the paused main looper is advanced 1.5 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        assertTrue(boton.isShown());
    }

    @Test
    public void alIngresarAbreElDashBoardDelUsuario() {
        LoginActivity activity = iniciarLogin();

        ingresar(activity);

        // getNextStartedActivity returns null when nothing was started, so the not-null check
        // proves the click navigated.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(DashBoardActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("jperez", intent.getStringExtra("user"));
        TokenResponse data = (TokenResponse) intent.getSerializableExtra("Data");
        assertEquals("Juan", data.getNombres());
        assertEquals("Pérez", data.getApellidos());
        // The stored value is "Bearer " followed by a token whose decoded text names jperez as
        // unique_name, the same user passed in the "user" extra.
        String authorization = new CustomSharedPreferences(app).getString("Authorization");
        assertTrue(authorization.startsWith("Bearer "));
        assertTrue(JWTUtils.decoded(authorization.substring("Bearer ".length())).contains("\"unique_name\":\"jperez\""));
        assertNull(dialogoVisible());
    }

    @Test
    public void inicioDeSesionCanceladoSeQuedaEnElLoginSinDialogo() {
        LoginActivity activity = iniciarLogin();
        // Set before the click, so the failure applies to the sign-in this click starts. A
        // cancelled sign-in expects no navigation, no dialog and the screen left open.
        AuthenticationContext.failNextAcquisition(ADALError.AUTH_FAILED_CANCELLED);

        ingresar(activity);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(dialogoVisible());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void inicioDeSesionSinInternetMuestraElAviso() {
        LoginActivity activity = iniciarLogin();
        // A missing-connection error expects the text_internet_off string as the dialog message.
        AuthenticationContext.failNextAcquisition(ADALError.DEVICE_INTERNET_IS_NOT_AVAILABLE);

        ingresar(activity);

        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog dialog = dialogoVisible();
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.text_internet_off),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void otroErrorDelInicioDeSesionMuestraSuMensaje() {
        LoginActivity activity = iniciarLogin();
        // Any other error, here AUTH_FAILED, expects a fixed generic message.
        AuthenticationContext.failNextAcquisition(ADALError.AUTH_FAILED);

        ingresar(activity);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Ha ocurrido un error, inténtalo en unos minutos.",
                ((TextView) dialogoVisible().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void unInicioTrasCerrarLaSesionOTrasUnaSesionVencidaCierraLaAnterior() {
        CustomSharedPreferences preferences = new CustomSharedPreferences(app);
        // The flags are written before the activity starts, so the start itself reads them.
        preferences.addString("Authorization", "Bearer anterior");
        preferences.addBoolean("logOut", true);

        // tras cerrar la sesión espera el botón de ingresar
        LoginActivity activity = iniciarLogin();

        // A start after logout clears the stored token and resets logOut. With Unauthorized unset,
        // it waits for a click instead of signing in.
        assertNull(preferences.getString("Authorization"));
        assertFalse(preferences.getBoolean("logOut"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // tras una sesión vencida ingresa de nuevo por sí solo
        preferences.addString("Authorization", "Bearer anterior");
        preferences.addBoolean("logOut", true);
        // With Unauthorized also set, the same start signs in by itself, stores a fresh jperez
        // token and clears both flags.
        preferences.addBoolean("Unauthorized", true);

        activity = iniciarLogin();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("jperez", intent.getStringExtra("user"));
        String authorization = preferences.getString("Authorization");
        assertTrue(JWTUtils.decoded(authorization.substring("Bearer ".length())).contains("\"unique_name\":\"jperez\""));
        assertFalse(preferences.getBoolean("logOut"));
        assertFalse(preferences.getBoolean("Unauthorized"));
    }

    /**
     * Abre la pantalla de inicio y espera la animación que muestra el botón de ingresar (1,5 s).
     */
    private LoginActivity iniciarLogin() {
        // setup() runs create, start and resume. The 1.5 s idle matches the delay checked in the
        // first test, after which the button can be clicked.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return activity;
    }

    /**
     * Pulsa "Ingresar" y deja correr lo que el inicio de sesión deja en el hilo principal.
     */
    private void ingresar(LoginActivity activity) {
        View boton = activity.findViewById(R.id.login_btnGetInto);
        // performClick returns true only when a click listener ran, so the assertion fails if the
        // button has none.
        assertTrue(boton.performClick());
        // idle() runs what is already posted to the main looper without advancing time, so work
        // the click posted, such as navigation or a dialog, completes before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
