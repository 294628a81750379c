/*
 * Exercises the home screen under Robolectric, using the Recorrido rule to sign in, open screens,
 * wait for intents and dialogs, and reach the backend. Several tests build LoginActivity by hand
 * and keep its controller so that, once an unauthorized answer closes the home or a module, the
 * same login can be resumed and checked to sign in again. Other tests switch the user the sign-in
 * uses through a system property and always restore it in a finally block, because the property is
 * global to the JVM and would leak into later tests. Dates for the promotional-space postponement
 * are computed relative to today with the dia helper.
 */
package com.bravilio.mibitacora.view.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.Recorrido;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule_ProvideIDashBoardRepositoryFactory;
import com.bravilio.mibitacora.utilities.helpers.CustomSharedPreferences;
import com.onesignal.OneSignal;

import org.json.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * La casa de Mi Bitácora desde el inicio de sesión, contra el backend de reemplazo: registra el dispositivo para
 * las notificaciones y abre el espacio promocional más reciente; una notificación abierta lleva a su pantalla;
 * una sesión vencida vuelve al inicio de sesión, que ingresa de nuevo.
 */
@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {

    /**
     * JUnit 4 builds a new test instance for each test method, so every test gets its own
     * recorrido and does not share state with the others through this field.
     */
    @Rule
    public final Recorrido recorrido = new Recorrido();

    @Test
    public void registraElDispositivoYAbreElEspacioPromocional() throws Exception {
        DashBoardActivity activity = recorrido.ingresar().get();
        // The first intent the home starts after sign-in is expected to be the promotional space,
        // not a module.
        Intent espacioPromocional = recorrido.esperarIntent(activity);

        assertNotNull(espacioPromocional);
        assertEquals(EspacioPromocionalActivity.class.getName(), espacioPromocional.getComponent().getClassName());
        CustomSharedPreferences preferences = new CustomSharedPreferences(recorrido.app);
        assertEquals("Cursos", preferences.getString("nameModulePromotionalSpace"));
        String dispositivo = preferences.getString("registrationIdOneSignal");
        // The id stored under registrationIdOneSignal is sent back to the dashboard repository,
        // and getDevice must report it as configured; this proves the home registered the device
        // during sign-in.
        assertTrue(DomainModule_ProvideIDashBoardRepositoryFactory.provideIDashBoardRepository(new DomainModule(recorrido.app))
                .validateConfiguredDevice(dispositivo).getDevice());
    }

    @Test
    public void laNotificacionDePagosAbreLaConsultaPersonal() throws Exception {
        DashBoardActivity activity = recorrido.abrirCasa();

        // The notification payload carries only the action key; the home must map the
        // PagosYDeducciones action to the personal-consultation screen on its own.
        OneSignal.openNotification(new JSONObject().put("AccionARealizar", "PagosYDeducciones"));

        Intent consultaPersonal = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConsultaPersonalActivity.class.getName(), consultaPersonal.getComponent().getClassName());
    }

    @Test
    public void elEspacioPromocionalMuestraSuImagenYAbreElModuloQueNombra() {
        DashBoardActivity casa = recorrido.ingresar().get();
        EspacioPromocionalActivity espacio = recorrido.abrir(casa, EspacioPromocionalActivity.class).get();
        View imagen = espacio.findViewById(R.id.espacioPromocional_imageView);

        // The image is set as the view's background, so its width is read from the BitmapDrawable
        // and compared with 8, the width the backend's image is expected to have.
        Bitmap bitmap = ((BitmapDrawable) imagen.getBackground()).getBitmap();
        assertEquals(8, bitmap.getWidth());
        assertTrue(imagen.performClick());
        // Tapping the image opens the module named in nameModulePromotionalSpace ("Cursos" after
        // sign-in, mapped to BeneficiosActivity), and the promotional screen finishes itself.
        assertEquals(BeneficiosActivity.class.getName(), shadowOf(espacio).getNextStartedActivity().getComponent().getClassName());
        assertTrue(espacio.isFinishing());

        // los demás módulos que el espacio puede nombrar
        Map<String, Class<?>> modulos = new LinkedHashMap<>();
        modulos.put("Enterate", EnterateActivity.class);
        modulos.put("ReporteTiempo", DashBoardActivity.class);
        modulos.put("TuIdea", TuIdeaExpresActivity.class);
        modulos.put("Clasificados", AvisosClasificadosActivity.class);
        modulos.put("BusquedaPersonas", BusquedaPersonasActivity.class);
        modulos.put("ConsultaPersonal", ConsultaPersonalActivity.class);
        // For each entry, the module name is written to preferences before a new promotional
        // screen is built, because the screen reads the name when it is set up; the key is passed
        // as the assertion message so a failure shows which module name broke.
        for (Map.Entry<String, Class<?>> modulo : modulos.entrySet()) {
            new CustomSharedPreferences(recorrido.app).addString("nameModulePromotionalSpace", modulo.getKey());
            espacio = Robolectric.buildActivity(EspacioPromocionalActivity.class).setup().get();
            espacio.findViewById(R.id.espacioPromocional_imageView).performClick();
            Intent intent = shadowOf(espacio).getNextStartedActivity();
            assertEquals(modulo.getKey(), modulo.getValue().getName(), intent.getComponent().getClassName());
        }
    }

    @Test
    public void omitirCierraElEspacioYLaCasaNoLoMuestraHastaLaFechaGuardada() {
        DashBoardActivity casa = recorrido.ingresar().get();
        EspacioPromocionalActivity espacio = recorrido.abrir(casa, EspacioPromocionalActivity.class).get();

        assertTrue(espacio.findViewById(R.id.espacioPromocional_textViewOmitir).performClick());

        assertTrue(espacio.isFinishing());
        // Omitir must only close the screen and start nothing.
        assertNull(shadowOf(espacio).getNextStartedActivity());
        casa = recorrido.ingresar().get();
        esperarHilos();
        // esperarHilos runs first so that a promotional intent started late by a background thread
        // would still be caught by this null check.
        assertNull(shadowOf(casa).getNextStartedActivity());

        // pasada la fecha vuelve a mostrarlo; al omitirlo de nuevo lo pospone una semana
        CustomSharedPreferences preferences = new CustomSharedPreferences(recorrido.app);
        // The stored value uses the yyyy-MM-dd-HH-mm-ss shape, and dia(-1) places it yesterday, so
        // the postponement has already expired and the next sign-in shows the space again.
        preferences.addString("dateActivityPromotionalSpace", dia(-1) + "-08-00-00");
        casa = recorrido.ingresar().get();
        espacio = recorrido.abrir(casa, EspacioPromocionalActivity.class).get();
        espacio.findViewById(R.id.espacioPromocional_textViewOmitir).performClick();
        // substring(0, 10) keeps only the yyyy-MM-dd part, so the check ignores the stored time
        // and requires the new date to be exactly seven days after today.
        assertEquals(dia(7), preferences.getString("dateActivityPromotionalSpace").substring(0, 10));
    }

    @Test
    public void sinEspacioPromocionalLaCasaNoMuestraNadaMas() {
        // The previous value is saved so the finally block can put it back even if an assertion
        // fails.
        String anterior = usuario("mgomez");
        try {
            DashBoardActivity casa = recorrido.ingresar().get();
            esperarHilos();

            assertNull(shadowOf(casa).getNextStartedActivity());
            // Besides opening no screen, the home must not show any dialog when there is no
            // promotional space.
            assertNull(Recorrido.dialogoVisible());
        } finally {
            usuario(anterior);
        }
    }

    @Test
    public void unaSesionVencidaEnLaCasaVuelveAlLoginQueIngresaDeNuevo() {
        ActivityController<LoginActivity> login = iniciarLogin();
        // The property is switched only after the login is built, and it is restored before the
        // dialog is accepted, so the automatic re-login later signs in as the default user again.
        String anterior = usuario("desconocido");
        Dialog dialogo;
        DashBoardActivity casa;
        try {
            casa = ingresar(login);
            dialogo = recorrido.esperarMensaje(recorrido.app.getString(R.string.text_unauthorized));
        } finally {
            usuario(anterior);
        }

        // Accepting the unauthorized dialog must finish the home, leaving the paused login as the
        // next screen.
        recorrido.pulsar(dialogo, DialogInterface.BUTTON_POSITIVE);

        assertTrue(casa.isFinishing());
        volverAlLoginQueIngresaDeNuevo(login);
    }

    @Test
    public void unaSesionVencidaEnUnModuloVuelveAlLoginQueIngresaDeNuevo() {
        ActivityController<LoginActivity> login = iniciarLogin();
        DashBoardActivity casa = ingresar(login);
        // Waiting for the promotional intent makes sure sign-in has finished before the token is
        // replaced; otherwise sign-in could overwrite the bad token.
        recorrido.esperarIntent(casa);
        // el backend ya no acepta el token de la sesión
        new CustomSharedPreferences(recorrido.app).addString("Authorization", "Bearer vencido");
        EnterateActivity enterate = recorrido.abrirModulo(casa, R.id.miEpm_cvPasaLaVoz, EnterateActivity.class).get();

        recorrido.pulsar(recorrido.esperarMensaje(recorrido.app.getString(R.string.text_unauthorized)), DialogInterface.BUTTON_POSITIVE);

        assertTrue(enterate.isFinishing());
        assertEquals(401, shadowOf(enterate).getResultCode());
        // Robolectric does not pass results between activities by itself, so the module's 401
        // result is handed to the home by hand; the home must then finish too.
        shadowOf(casa).receiveResult(enterate.getIntent(), 401, null);
        assertTrue(casa.isFinishing());
        volverAlLoginQueIngresaDeNuevo(login);
    }

    /**
     * Abre el inicio de sesión y espera la animación que muestra el botón de ingresar.
     */
    private ActivityController<LoginActivity> iniciarLogin() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // idleFor moves the main looper's clock forward by 1500 ms, running the delayed tasks due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return login;
    }

    /**
     * Pulsa "Ingresar" y abre la casa con el intent que inicia el login, que queda detrás.
     */
    private DashBoardActivity ingresar(ActivityController<LoginActivity> login) {
        login.get().findViewById(R.id.login_btnGetInto).performClick();
        // The click's work is posted to the main looper, so it is drained before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(login.get()).getNextStartedActivity();
        // Pausing and stopping the login mirrors how it sits behind the home;
        // volverAlLoginQueIngresaDeNuevo later restarts this same controller.
        login.pause().stop();
        return Robolectric.buildActivity(DashBoardActivity.class, intent).setup().get();
    }

    /**
     * Vuelve al login (la casa se cerró), que ingresa de nuevo por sí solo y abre otra vez la casa del usuario.
     */
    private void volverAlLoginQueIngresaDeNuevo(ActivityController<LoginActivity> login) {
        login.restart().start().resume();
        Intent intent = recorrido.esperarIntent(login.get());
        assertNotNull(intent);
        assertEquals(DashBoardActivity.class.getName(), intent.getComponent().getClassName());
        // The re-login must sign in as the default user, which shows the earlier user switch did
        // not remain in effect.
        assertEquals("jperez", intent.getStringExtra("user"));
        DashBoardActivity casa = Robolectric.buildActivity(DashBoardActivity.class, intent).setup().get();
        assertEquals(EspacioPromocionalActivity.class.getName(), recorrido.esperarIntent(casa).getComponent().getClassName());
    }

    /**
     * Espera a que terminen los hilos que la aplicación inicia (new Thread de los presentadores) y lo que dejaron
     * en el hilo principal.
     */
    private void esperarHilos() {
        // Polls until no other thread whose name starts with "Thread-" (the default name of an
        // unnamed new Thread) is either only inside java.lang.Thread frames (just starting or
        // ending) or running any frame from com.bravilio.mibitacora, and the main looper has no
        // pending work; the result is asserted so a timeout fails the test.
        assertTrue(recorrido.esperar(() -> Thread.getAllStackTraces().entrySet().stream().noneMatch(hilo ->
                hilo.getKey() != Thread.currentThread() && hilo.getKey().getName().startsWith("Thread-")
                        && (Arrays.stream(hilo.getValue()).allMatch(marco -> marco.getClassName().equals(Thread.class.getName()))
                        || Arrays.stream(hilo.getValue()).anyMatch(marco -> marco.getClassName().startsWith("com.bravilio.mibitacora."))))
                && shadowOf(Looper.getMainLooper()).isIdle()));
    }

    /**
     * Cambia el usuario que firma el sustituto del inicio de sesión; devuelve el anterior (null: el de por defecto).
     */
    private static String usuario(String usuario) {
        String anterior = System.getProperty("mibitacora.usuario");
        // A null argument clears the property, which is how the default user comes back when the
        // saved previous value was null.
        if (usuario == null) {
            System.clearProperty("mibitacora.usuario");
        } else {
            System.setProperty("mibitacora.usuario", usuario);
        }
        return anterior;
    }

    /**
     * La fecha (yyyy-MM-dd) de hoy más los días dados.
     */
    private static String dia(int dias) {
        Calendar calendar = Calendar.getInstance();
        // A negative count goes back in time: dia(-1) is yesterday and dia(7) is one week ahead,
        // both formatted with the default time zone.
        calendar.add(Calendar.DATE, dias);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }
}
