package com.bravilio.mibitacora;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.bravilio.backend.BackendServer;
import com.bravilio.mibitacora.view.activities.DashBoardActivity;
import com.bravilio.mibitacora.view.activities.LoginActivity;
import com.google.android.gms.analytics.GoogleAnalytics;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Regla de las pruebas que recorren la aplicación como un usuario: inicia el backend de reemplazo, ingresa desde la
 * pantalla de inicio de sesión y abre cada pantalla con el intent que la aplicación inicia, dejando correr el hilo
 * principal mientras los hilos de los presentadores consultan el backend.
 */
public class Recorrido extends ExternalResource {

    /**
     * Upper bound in milliseconds for each wait before it gives up.
     */
    private static final long ESPERA_MAXIMA = 20_000;

    public final BackendServer backend = new BackendServer();
    public App app;

    @Override
    protected void before() throws Throwable {
        backend.start();
        // The cast requires the test application to be App.
        app = (App) RuntimeEnvironment.getApplication();
        // Google Analytics se desactiva sin estos permisos; en modo de prueba no envía nada
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        GoogleAnalytics.getInstance(app).setDryRun(true);
    }

    @Override
    protected void after() {
        backend.stop();
    }

    /**
     * Ingresa desde la pantalla de inicio de sesión (tras su animación) y abre la casa con el intent que ella inicia.
     */
    public ActivityController<DashBoardActivity> ingresar() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Advances the main looper clock by 1.5 s so the login screen's animation has run before
        // the button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        login.findViewById(R.id.login_btnGetInto).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started intents instead of launching them. Building from that intent
        // gives the home screen the app's own extras.
        return Robolectric.buildActivity(DashBoardActivity.class, shadowOf(login).getNextStartedActivity()).setup();
    }

    /**
     * Ingresa y deja pasar el espacio promocional que la casa abre al entrar; devuelve la casa lista.
     */
    public DashBoardActivity abrirCasa() {
        ActivityController<DashBoardActivity> casa = ingresar();
        // The first intent the home screen starts is discarded, not opened. The lifecycle round
        // trip below stands in for coming back from it.
        esperarIntent(casa.get());
        casa.pause().stop().restart().start().resume();
        return casa.get();
    }

    /**
     * Toca una tarjeta de la casa y abre la pantalla que ella inicia.
     */
    public <T extends Activity> ActivityController<T> abrirModulo(DashBoardActivity casa, int tarjeta, Class<T> pantalla) {
        // performClick returns true only when a click listener is attached, so the card must be
        // clickable.
        assertTrue(casa.findViewById(tarjeta).performClick());
        return abrir(casa, pantalla);
    }

    /**
     * Espera el intent que inicia la actividad dada, comprueba su pantalla y la construye con él.
     */
    public <T extends Activity> ActivityController<T> abrir(Activity desde, Class<T> pantalla) {
        Intent intent = esperarIntent(desde);
        assertNotNull("no se inició " + pantalla.getSimpleName(), intent);
        assertEquals(pantalla.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(pantalla, intent).setup();
    }

    /**
     * El siguiente intent que inicia la actividad, esperando a los hilos de la aplicación; null si no inicia ninguno.
     */
    public Intent esperarIntent(Activity activity) {
        Intent[] iniciado = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each wait consumes one and a
        // later wait sees the next.
        esperar(() -> (iniciado[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return iniciado[0];
    }

    /**
     * Deja correr el hilo principal hasta que se cumpla la condición (o hasta la espera máxima).
     * @return si se cumplió
     */
    public boolean esperar(BooleanSupplier condicion) {
        long limite = System.currentTimeMillis() + ESPERA_MAXIMA;
        // Runs already posted work before the first check.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condicion.getAsBoolean()) {
            if (System.currentTimeMillis() > limite) {
                return false;
            }
            try {
                // The main looper is paused between idles. Sleeping lets the presenters' threads
                // progress and post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag for the caller and reports the wait as unmet.
                Thread.currentThread().interrupt();
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return true;
    }

    /**
     * Espera el diálogo que la aplicación muestra (el último que esté visible).
     */
    public Dialog esperarDialogo() {
        Dialog[] visible = new Dialog[1];
        esperar(() -> (visible[0] = dialogoVisible()) != null);
        assertNotNull("no se mostró ningún diálogo", visible[0]);
        return visible[0];
    }

    /**
     * El último diálogo visible, o null.
     */
    public static Dialog dialogoVisible() {
        Dialog visible = null;
        // The shown dialogs include ones already dismissed, so the last one still showing is
        // returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                visible = dialog;
            }
        }
        return visible;
    }

    /**
     * El mensaje de un diálogo de alerta.
     */
    public static String mensaje(Dialog dialog) {
        // Needs a view with android.R.id.message; without one this throws NullPointerException.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Pulsa un botón de un diálogo de alerta (DialogInterface.BUTTON_POSITIVE, ...) y deja correr el hilo principal.
     */
    public void pulsar(Dialog dialog, int boton) {
        // Both androidx and framework alert dialogs appear here. Any other dialog type fails the
        // cast.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(boton).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(boton).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Espera el diálogo visible con el mensaje dado (no el de progreso que lo precede).
     */
    public Dialog esperarMensaje(String mensaje) {
        Dialog[] dialogo = new Dialog[1];
        assertTrue("no se mostró: " + mensaje, esperar(() -> {
            for (Dialog visible : ShadowDialog.getShownDialogs()) {
                // Skips dialogs without a message view. If several dialogs match, the last one
                // wins.
                if (visible.isShowing() && visible.findViewById(android.R.id.message) != null && mensaje.equals(mensaje(visible))) {
                    dialogo[0] = visible;
                }
            }
            return dialogo[0] != null;
        }));
        return dialogo[0];
    }

    /**
     * El texto de un TextView de la vista.
     */
    public static String texto(View vista, int id) {
        return ((TextView) vista.findViewById(id)).getText().toString();
    }

    /**
     * El texto de un TextView de la pantalla.
     */
    public static String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Hala la lista hacia abajo con el dedo, como el gesto de refrescar. Robolectric no dibuja, que es donde termina
     * la animación del indicador (y al terminar, la lista pide refrescarse): se termina como lo haría el último cuadro.
     */
    public void halarParaRefrescar(View deslizable) throws ReflectiveOperationException {
        long inicio = SystemClock.uptimeMillis();
        // Down at y 10, then twenty moves in 60 px steps up to 1200, then up there. Event times
        // advance along with y.
        deslizable.dispatchTouchEvent(MotionEvent.obtain(inicio, inicio, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 1200; y += 60) {
            deslizable.dispatchTouchEvent(MotionEvent.obtain(inicio, inicio + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        deslizable.dispatchTouchEvent(MotionEvent.obtain(inicio, inicio + 1300, MotionEvent.ACTION_UP, 100, 1200, 0));
        // onAnimationEnd is not public on View, hence the reflection.
        Method alTerminarLaAnimacion = View.class.getDeclaredMethod("onAnimationEnd");
        alTerminarLaAnimacion.setAccessible(true);
        ViewGroup grupo = (ViewGroup) deslizable;
        for (int i = 0; i < grupo.getChildCount(); i++) {
            // Only children still holding an animation get the call.
            if (grupo.getChildAt(i).getAnimation() != null) {
                alTerminarLaAnimacion.invoke(grupo.getChildAt(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric deja la carpeta pública de descargas fuera de su almacenamiento externo, y FileProvider guarda las
     * carpetas de una prueba anterior: se alinean como en un dispositivo.
     */
    public static void alinearAlmacenamientoExterno() throws ReflectiveOperationException {
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // This cache is static, so it outlives a single test. get(null) reads the static field.
        Field carpetas = FileProvider.class.getDeclaredField("sCache");
        carpetas.setAccessible(true);
        ((Map<?, ?>) carpetas.get(null)).clear();
    }
}
