/*
 * Checks the app's start screen end to end: it shows the installed version name, starts
 * LoginActivity once 3000 ms of main-looper time have passed, and finishes itself. It then builds
 * the sign-in screen from the captured intent and checks the fields and button it shows.
 */
package com.bravilio.presentacion.view.activities;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.bravilio.presentacion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * El inicio de Reporte de tiempos: su splash muestra la versión y, pasada la espera, abre su inicio de sesión.
 */
@RunWith(RobolectricTestRunner.class)
public class InicioActivityTest {

    @Test
    public void elSplashMuestraLaVersionYAbreElInicioDeSesion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        // An empty version would let the contains check below pass for any text, so it is ruled
        // out first.
        assertFalse(version.isEmpty());

        InicioActivity inicio = Robolectric.buildActivity(InicioActivity.class).setup().get();
        TextView tvVersion = inicio.findViewById(R.id.inicio_tvVersion);
        // The label must be the formatted resource string, not just any text that holds the
        // version.
        assertEquals(inicio.getString(R.string.rt_texto_version, version), tvVersion.getText().toString());
        assertTrue(tvVersion.getText().toString().contains(version));

        // Robolectric's main looper is paused, so time moves only here: at 2900 ms nothing has
        // started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(inicio).getNextStartedActivity());
        // 2900 + 100 = 3000 ms, so the start happens after 2900 ms and no later than 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent intent = shadowOf(inicio).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(inicio.isFinishing());

        // Building from the captured intent gives LoginActivity the same extras the splash sent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        EditText usuario = login.findViewById(R.id.login_edt_user);
        EditText contrasenia = login.findViewById(R.id.login_edt_pass);
        EditText otp = login.findViewById(R.id.login_edt_otp);
        assertTrue(usuario.isShown());
        assertTrue(contrasenia.isShown());
        assertTrue(otp.isShown());
        // Masking keeps only the variation bits, dropping the text class bits, so this checks that
        // the password field hides its input.
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD,
                contrasenia.getInputType() & InputType.TYPE_MASK_VARIATION);
        assertTrue(login.findViewById(R.id.login_btn_login).isShown());
    }
}
