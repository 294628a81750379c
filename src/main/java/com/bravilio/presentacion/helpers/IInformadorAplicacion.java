/*
 * Interface that reads the installed application's version from a Context.
 */
package com.bravilio.presentacion.helpers;

import android.content.Context;

public interface IInformadorAplicacion {

    String obtenerVersionDeLaAplicacion(Context context);
}
