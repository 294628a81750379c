package com.bravilio.presentacion.view.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bravilio.presentacion.R;
import com.bravilio.presentacion.di.Dependencia;
import com.bravilio.presentacion.helpers.IValidadorInternet;
import com.bravilio.presentacion.helpers.PreferenciasDeSeguridad;
import com.bravilio.presentacion.helpers.ValidadorInternet;

import java.net.HttpURLConnection;

/**
 * Base de las actividades de Reporte de tiempos: dependencias, barra de progreso y diálogos.
 * Los presentadores llaman estos métodos desde hilos de trabajo, por eso pasan al hilo de la UI.
 */
public class BaseActivity extends AppCompatActivity {

    protected Dependencia dependencia;
    protected IValidadorInternet validadorInternet;
    private ProgressDialog barraProgreso;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dependencia = new Dependencia(getApplication());
        validadorInternet = new ValidadorInternet(this);
    }

    void crearBarraProgreso() {
        barraProgreso = new ProgressDialog(this);
        barraProgreso.setCancelable(false);
        barraProgreso.setMessage(getString(R.string.rt_mensaje_espere));
    }

    public void mostrarBarraProgreso() {
        barraProgreso.show();
    }

    public void esconderBarraDeProgreso() {
        runOnUiThread(() -> barraProgreso.dismiss());
    }

    public void mostrarMensajeEnToast(int idMensaje) {
        mostrarMensajeEnToast(getString(idMensaje));
    }

    public void mostrarMensajeEnToast(String mensaje) {
        runOnUiThread(() -> Toast.makeText(this, mensaje, Toast.LENGTH_SHORT).show());
    }

    public void mostrarAlertDialogDeInformacionGeneral(int idTitulo, int idMensaje) {
        mostrarAlertDialogDeInformacionGeneral(idTitulo, getString(idMensaje));
    }

    public void mostrarAlertDialogDeInformacionGeneral(int idTitulo, String mensaje) {
        runOnUiThread(() -> new AlertDialog.Builder(this)
                .setTitle(idTitulo)
                .setMessage(mensaje)
                .setPositiveButton(R.string.rt_accion_aceptar, (dialog, which) -> dialog.dismiss())
                .show());
    }

    /**
     * La sesión ya no es válida: se borra el token y se cierra la actividad con el resultado 401,
     * que cada actividad que la abrió pasa a la suya.
     */
    public void mostrarAlertDialogNoAutorizado() {
        runOnUiThread(() -> new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(R.string.rt_titulo_informacion)
                .setMessage(R.string.rt_mensaje_no_autorizado)
                .setPositiveButton(R.string.rt_accion_aceptar, (dialog, which) -> {
                    new PreferenciasDeSeguridad(this).eliminarValor("Authorization");
                    setResult(HttpURLConnection.HTTP_UNAUTHORIZED);
                    finish();
                })
                .show());
    }
}
