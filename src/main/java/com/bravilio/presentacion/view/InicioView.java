/*
 * Start-screen contract: supply a Context, display the app version and open the login activity.
 */
package com.bravilio.presentacion.view;

import android.content.Context;

public interface InicioView {

    void iniciarActividadInicioDeSesion();

    Context obtenerContexto();

    void mostrarVersionDeLaAplciacionEnElTextView(String version);
}
