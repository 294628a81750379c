/*
 * Splash screen that shows the app version and then moves on. It first gets its presenter through
 * Dagger and registers itself and an InformadorAplicacion with it. It then asks the presenter for
 * the version and starts a wait. The presenter reports back through the InicioView methods below,
 * which write the version into the TextView and later open LoginActivity.
 */
package com.bravilio.presentacion.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bravilio.presentacion.R;
import com.bravilio.presentacion.helpers.InformadorAplicacion;
import com.bravilio.presentacion.presenters.InicioPresentador;
import com.bravilio.presentacion.view.InicioView;

import javax.inject.Inject;

/**
 * Splash de Reporte de tiempos: muestra la versión y, pasada la espera, abre el inicio de sesión.
 */
public class InicioActivity extends BaseActivity implements InicioView {

    @Inject
    InicioPresentador inicioPresentador;

    TextView inicio_tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_inicio);
        // The TextView is looked up before any presenter call, because the version callback writes
        // into it.
        inicio_tvVersion = findViewById(R.id.inicio_tvVersion);
        // Injection must come before the next line; until then inicioPresentador is null.
        dependencia.getContenedor().build().inject(this);
        inicioPresentador.aregarVista(this, new InformadorAplicacion());
        inicioPresentador.obtenerVersionDeLaAplicacion();
        inicioPresentador.iniciarTiempoDeEspera();
    }

    @Override
    public void iniciarActividadInicioDeSesion() {
        startActivity(new Intent(this, LoginActivity.class));
        // finish() removes the splash from the back stack, so pressing Back on the login screen
        // does not return here.
        finish();
    }

    @Override
    public Context obtenerContexto() {
        return this;
    }

    @Override
    public void mostrarVersionDeLaAplciacionEnElTextView(String version) {
        inicio_tvVersion.setText(getString(R.string.rt_texto_version, version));
    }
}
