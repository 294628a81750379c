package com.bravilio.mibitacora.view.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.bravilio.backend.BackendServer;
import com.bravilio.mibitacora.App;
import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule_ProvideIDashBoardRepositoryFactory;
import com.bravilio.mibitacora.utilities.helpers.CustomSharedPreferences;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.onesignal.OneSignal;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * La casa de Mi Bitácora desde el inicio de sesión, contra el backend de reemplazo: registra el dispositivo para
 * las notificaciones y abre el espacio promocional más reciente; una notificación abierta lleva a su pantalla.
 */
@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {

    private final BackendServer backend = new BackendServer();
    private App app;

    @Before
    public void setUp() throws Exception {
        backend.start();
        app = (App) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        GoogleAnalytics.getInstance(app).setDryRun(true);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void registraElDispositivoYAbreElEspacioPromocional() throws Exception {
        DashBoardActivity activity = abrirCasa().get();
        Intent espacioPromocional = esperarActividadIniciada(activity);

        assertNotNull(espacioPromocional);
        assertEquals(EspacioPromocionalActivity.class.getName(), espacioPromocional.getComponent().getClassName());
        CustomSharedPreferences preferences = new CustomSharedPreferences(app);
        assertEquals("Cursos", preferences.getString("nameModulePromotionalSpace"));
        String dispositivo = preferences.getString("registrationIdOneSignal");
        assertTrue(DomainModule_ProvideIDashBoardRepositoryFactory.provideIDashBoardRepository(new DomainModule(app))
                .validateConfiguredDevice(dispositivo).getDevice());
    }

    @Test
    public void laNotificacionDePagosAbreLaConsultaPersonal() throws Exception {
        ActivityController<DashBoardActivity> casa = abrirCasa();
        DashBoardActivity activity = casa.get();
        esperarActividadIniciada(activity);
        // el usuario vuelve del espacio promocional
        casa.pause().stop().restart().start().resume();

        OneSignal.openNotification(new JSONObject().put("AccionARealizar", "PagosYDeducciones"));

        Intent consultaPersonal = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConsultaPersonalActivity.class.getName(), consultaPersonal.getComponent().getClassName());
    }

    /**
     * Ingresa desde la pantalla de inicio de sesión y abre la casa con el intent que ella inicia.
     */
    private ActivityController<DashBoardActivity> abrirCasa() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        login.findViewById(R.id.login_btnGetInto).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dashBoard = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(DashBoardActivity.class, dashBoard).setup();
    }

    /**
     * Deja correr el hilo principal mientras los hilos del presentador consultan el backend.
     */
    private Intent esperarActividadIniciada(DashBoardActivity activity) throws InterruptedException {
        long limite = System.currentTimeMillis() + 20_000;
        Intent iniciada = null;
        while (iniciada == null && System.currentTimeMillis() < limite) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            iniciada = shadowOf(activity).getNextStartedActivity();
        }
        return iniciada;
    }
}
