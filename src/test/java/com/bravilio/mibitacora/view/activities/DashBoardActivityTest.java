package com.bravilio.mibitacora.view.activities;

import android.content.Intent;

import com.bravilio.mibitacora.Recorrido;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule_ProvideIDashBoardRepositoryFactory;
import com.bravilio.mibitacora.utilities.helpers.CustomSharedPreferences;
import com.onesignal.OneSignal;

import org.json.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    @Rule
    public final Recorrido recorrido = new Recorrido();

    @Test
    public void registraElDispositivoYAbreElEspacioPromocional() throws Exception {
        DashBoardActivity activity = recorrido.ingresar().get();
        Intent espacioPromocional = recorrido.esperarIntent(activity);

        assertNotNull(espacioPromocional);
        assertEquals(EspacioPromocionalActivity.class.getName(), espacioPromocional.getComponent().getClassName());
        CustomSharedPreferences preferences = new CustomSharedPreferences(recorrido.app);
        assertEquals("Cursos", preferences.getString("nameModulePromotionalSpace"));
        String dispositivo = preferences.getString("registrationIdOneSignal");
        assertTrue(DomainModule_ProvideIDashBoardRepositoryFactory.provideIDashBoardRepository(new DomainModule(recorrido.app))
                .validateConfiguredDevice(dispositivo).getDevice());
    }

    @Test
    public void laNotificacionDePagosAbreLaConsultaPersonal() throws Exception {
        DashBoardActivity activity = recorrido.abrirCasa();

        OneSignal.openNotification(new JSONObject().put("AccionARealizar", "PagosYDeducciones"));

        Intent consultaPersonal = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConsultaPersonalActivity.class.getName(), consultaPersonal.getComponent().getClassName());
    }
}
