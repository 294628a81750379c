/*
 * Login screen that collects a user name, password and one-time code, hands them to LoginPresenter
 * and reacts through the LoginView methods it implements. onCreate finds the views, injects the
 * presenter, attaches this activity together with a PreferenciasDeSeguridad store, offers the
 * remembered user name and clears any stored Authorization value. A tap on login builds a fresh
 * Usuario from the trimmed fields for the presenter to check. The callbacks fill the remembered
 * name, clear the secret fields, store the token, or open DashBoardActivity. The two checkboxes
 * swap their icons, and the visibility one also switches the password field's input type.
 */
package com.bravilio.presentacion.view.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bravilio.dominio.modelonegocio.EquipoValidador;
import com.bravilio.dominio.modelonegocio.Usuario;
import com.bravilio.dominio.modelonegocio.UsuarioEPM;
import com.bravilio.presentacion.R;
import com.bravilio.presentacion.helpers.PreferenciasDeSeguridad;
import com.bravilio.presentacion.presenters.LoginPresenter;
import com.bravilio.presentacion.view.LoginView;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity implements LoginView {


    Button login_btn_login;
    CheckBox login_chk_recordar;
    CheckBox login_cbVerContrasenia;
    EditText login_edt_user;
    EditText login_edt_pass;
    EditText login_edt_otp;
    Usuario usuario;

    @Inject
    LoginPresenter loginPresenter;

    private PreferenciasDeSeguridad preferenciasDeSeguridad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_login);

        cargarControles();
        // Injection has to come before the presenter is used below, because loginPresenter stays
        // null until this call fills it.
        dependencia.getContenedor().build().inject(this);

        preferenciasDeSeguridad = new PreferenciasDeSeguridad(this);
        String nombreUsuarioRecordado = preferenciasDeSeguridad.obtenerString("nombreUsuario");

        // The view and the preference store are attached before the remembered name is passed in,
        // so any callback the presenter makes from that call already has this activity as its
        // target.
        loginPresenter.agregarVista(this, validadorInternet, preferenciasDeSeguridad);

        crearBarraProgreso();

        loginPresenter.validarNombreDeUsuarioRecordado(nombreUsuarioRecordado);

        // Runs on every creation of the screen, so a token left from an earlier session is
        // dropped; guardarTokenDeAutenticacion writes the new one under the same key.
        preferenciasDeSeguridad.eliminarValor("Authorization");
    }

    private void cargarControles() {

        login_edt_user = findViewById(R.id.login_edt_user);
        login_edt_pass = findViewById(R.id.login_edt_pass);
        login_edt_otp = findViewById(R.id.login_edt_otp);
        login_btn_login = findViewById(R.id.login_btn_login);
        login_chk_recordar = findViewById(R.id.login_chk_recordar);
        login_cbVerContrasenia = findViewById(R.id.login_cbVerContrasenia);
        cargarEventos();
    }

    private void cargarEventos() {

        cargarOnCheckedChangeDelControlLoginChkRecordar();
        cargarOnCheckedChangeDelControlLoginCbVerContrasenia();
    }

    private void cargarOnCheckedChangeDelControlLoginCbVerContrasenia() {

        login_cbVerContrasenia.setOnCheckedChangeListener((compoundButton, isChecked) -> onCheckedChangedDeLoginCBVerContrasenia(isChecked));
    }

    private void cargarOnCheckedChangeDelControlLoginChkRecordar() {

        login_chk_recordar.setOnCheckedChangeListener((compoundButton, isChecked) -> onCheckedChangedDeLoginChkRecordar(isChecked));
    }

    /**
     * login_btn_login gets no listener in this class; the single View parameter is the signature
     * Android requires for a handler named in a layout's onClick attribute.
     */
    public void login(View v) {

        obtenerDatosDeLosEditTextParaValidarSiEstanVacios();
    }

    @Override
    public void iniciarActividadPrincipal(List<EquipoValidador> equipoValidador, String nombreUsuario, int idValidador) {

        Intent intent = new Intent(this, DashBoardActivity.class);
        // The cast succeeds only if the presenter's list implementation is Serializable, as
        // ArrayList is; any other list type fails here at runtime.
        intent.putExtra("equiposValidador", (Serializable) equipoValidador);
        intent.putExtra("nombreUsuario", nombreUsuario);
        intent.putExtra("idValidador", idValidador);
        startActivity(intent);
        esconderBarraDeProgreso();
        // Finishing removes the login screen from the back stack, so Back from the dashboard does
        // not return to it.
        finish();
    }

    @Override
    public void cargarNombreDeUsuarioYChekearElCheckBoxDeRecordarDatos(String nombreDeUsuarioRecordado) {

        login_edt_user.setText(nombreDeUsuarioRecordado);
        // setChecked fires the listener set in cargarEventos, so the box also switches to its "on"
        // icon; focus then moves to the password field, the next one to fill in.
        login_chk_recordar.setChecked(true);
        login_edt_pass.requestFocus();
    }



    @Override
    public boolean recordarDatos() {

        return this.login_chk_recordar.isChecked();
    }

    @Override
    public void limpiarEditTextDeContrasenia() {

        // Posted to the UI thread so the presenter may call this from a background thread; both
        // secret fields are emptied, while the user name is kept.
        runOnUiThread(() -> {

            login_edt_pass.setText("");
            login_edt_otp.setText("");
        });
    }

    @Override
    public String obtenerNombreUsuario() {

        // usuario is set only by obtenerDatosDeLosEditTextParaValidarSiEstanVacios, so this gives
        // the name from the last submitted attempt and relies on one having been made.
        return usuario.getUsuario();
    }

    @Override
    public void guardarTokenDeAutenticacion(UsuarioEPM usuarioEpm) {

        runOnUiThread(() -> {

            // A null usuarioEpm leaves the store untouched, so the Authorization value cleared in
            // onCreate stays absent.
            if (usuarioEpm != null) {

                preferenciasDeSeguridad.aniadirString("Authorization", usuarioEpm.getTokenDeAutenticacion());
            }
        });
    }

    public void onCheckedChangedDeLoginChkRecordar(boolean isChecked) {

        if (isChecked)
            login_chk_recordar.setButtonDrawable(R.mipmap.rt_checkbox_on);
        else
            login_chk_recordar.setButtonDrawable(R.mipmap.rt_checkbox_off);
    }

    public void onCheckedChangedDeLoginCBVerContrasenia(boolean isChecked) {

        if (isChecked) {
            login_cbVerContrasenia.setButtonDrawable(R.mipmap.rt_icon_visualizar_off);
            // Checked means the password is shown in clear text; unchecking sets a text input type
            // that hides it again.
            login_edt_pass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            login_cbVerContrasenia.setButtonDrawable(R.mipmap.rt_icon_visualizar);
            login_edt_pass.setInputType(128 | InputType.TYPE_CLASS_TEXT);
        }

        login_edt_pass.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VAG-Rounded-lt-normal.ttf")); //El typeFace se reseta
    }

    public void obtenerDatosDeLosEditTextParaValidarSiEstanVacios() {

        // Values are trimmed, so input made only of spaces reaches the presenter as an empty
        // string and is treated like an empty field.
        String nombreUsuario = login_edt_user.getText().toString().trim();
        String contrasenia = login_edt_pass.getText().toString().trim();
        String otp = login_edt_otp.getText().toString().trim();
        // A new Usuario is built on every tap and kept in the field, which is what
        // obtenerNombreUsuario later reads.
        usuario = new Usuario();
        usuario.setUsuario(nombreUsuario);
        usuario.setContrasenia(contrasenia);
        usuario.setOtp(otp);
        loginPresenter.validarCamposVaciosParaValidarUsuario(usuario);
    }
}
