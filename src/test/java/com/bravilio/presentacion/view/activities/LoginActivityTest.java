/*
 * Drives the sign-in screen reached through the splash: a successful entry into DashBoardActivity
 * with the remembered user, a validator whose teams have no events, and rejected input. The static
 * helpers take the Recorrido as a parameter and hold no instance state. abrirLogin waits out the
 * splash, ingresar types and clicks, and the rule's abrir yields the started activity. Each test
 * gets its own Recorrido.
 */
package com.bravilio.presentacion.view.activities;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bravilio.dominio.modelonegocio.EquipoValidador;
import com.bravilio.mibitacora.Recorrido;
import com.bravilio.presentacion.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * El inicio de sesión propio de Reporte de tiempos (usuario, contraseña y OTP) desde su splash.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * JUnit requires a rule field to be public; a new one is made for each test.
     */
    @Rule
    public final Recorrido recorrido = new Recorrido();

    @Test
    @SuppressWarnings("unchecked")
    public void ingresaAlTableroYRecuerdaElUsuario() {
        LoginActivity login = abrirLogin(recorrido);
        ((CheckBox) login.findViewById(R.id.login_chk_recordar)).setChecked(true);

        DashBoardActivity tablero = ingresar(recorrido, login, "jperez", "Clave2024", "246810");

        // getSerializableExtra returns Serializable, so this cast is unchecked, hence the warning
        // suppression.
        List<EquipoValidador> equipos = (List<EquipoValidador>) tablero.getIntent().getSerializableExtra("equiposValidador");
        assertEquals("Redes Norte", equipos.get(0).getValor());
        // A default of -1 makes a missing extra fail instead of matching.
        assertEquals(101, tablero.getIntent().getIntExtra("idValidador", -1));
        assertTrue(login.isFinishing());

        // A second login built through the splash shows that the user name and the ticked box
        // outlast the first activity.
        LoginActivity siguiente = abrirLogin(recorrido);
        assertEquals("jperez", ((EditText) siguiente.findViewById(R.id.login_edt_user)).getText().toString());
        assertTrue(((CheckBox) siguiente.findViewById(R.id.login_chk_recordar)).isChecked());
    }

    @Test
    public void unValidadorQueNoEsDeMiBitacoraIngresaConSuSesion() {
        DashBoardActivity tablero = ingresar(recorrido, abrirLogin(recorrido), "cvelez", "Clave2024", "112233");

        // sus equipos no tienen eventos: el tablero lo dice, sin dar la sesión por vencida
        assertTrue(recorrido.esperar(() -> Recorrido.dialogoVisible() == null
                && tablero.getString(R.string.rt_mensaje_sin_indicadores).equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(tablero.isFinishing());
    }

    @Test
    public void camposVaciosYCredencialesErradas() {
        LoginActivity login = abrirLogin(recorrido);

        // Three cases, each with exactly one empty field: user, password, OTP.
        for (String[] campos : new String[][]{{"", "Clave2024", "246810"}, {"jperez", "", "246810"}, {"jperez", "Clave2024", ""}}) {
            // Without the reset, a toast from the previous case could satisfy the check.
            ShadowToast.reset();
            escribir(login, campos[0], campos[1], campos[2]);
            assertEquals(login.getString(R.string.rt_mensaje_campos_incompletos), ShadowToast.getTextOfLatestToast());
        }

        escribir(login, "jperez", "Errada", "246810");
        // Waits for the error dialog with this text, then dismisses it with its positive button.
        recorrido.pulsar(recorrido.esperarMensaje("El usuario, la contraseña o el OTP no son correctos"),
                DialogInterface.BUTTON_POSITIVE);
        // After a rejection only the user is kept; the password and OTP are cleared.
        assertEquals("jperez", ((EditText) login.findViewById(R.id.login_edt_user)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.login_edt_pass)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.login_edt_otp)).getText().toString());
        assertFalse(login.isFinishing());
    }

    /**
     * Abre el splash y, pasada su espera, el inicio de sesión que él inicia.
     */
    static LoginActivity abrirLogin(Recorrido recorrido) {
        InicioActivity inicio = Robolectric.buildActivity(InicioActivity.class).setup().get();
        // 3000 ms is enough for the splash to start LoginActivity, as InicioActivityTest shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        return recorrido.abrir(inicio, LoginActivity.class).get();
    }

    /**
     * Ingresa con los datos dados y abre el tablero que el inicio de sesión inicia.
     */
    static DashBoardActivity ingresar(Recorrido recorrido, LoginActivity login, String usuario, String contrasenia, String otp) {
        escribir(login, usuario, contrasenia, otp);
        return recorrido.abrir(login, DashBoardActivity.class).get();
    }

    /**
     * Abre el tablero de jperez desde el splash.
     */
    static DashBoardActivity abrirTablero(Recorrido recorrido) {
        return ingresar(recorrido, abrirLogin(recorrido), "jperez", "Clave2024", "246810");
    }

    private static void escribir(LoginActivity login, String usuario, String contrasenia, String otp) {
        ((EditText) login.findViewById(R.id.login_edt_user)).setText(usuario);
        ((EditText) login.findViewById(R.id.login_edt_pass)).setText(contrasenia);
        ((EditText) login.findViewById(R.id.login_edt_otp)).setText(otp);
        // performClick returns true only if a click listener is attached, so this also checks the
        // button is wired.
        assertTrue(login.findViewById(R.id.login_btn_login).performClick());
        // Runs the tasks the click posted to the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
