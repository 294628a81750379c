package com.bravilio.presentacion.helpers;

import android.content.Context;

import com.bravilio.mibitacora.utilities.helpers.AppInformation;

/**
 * Informa la versión instalada de la aplicación (con la información de aplicación de Mi Bitácora).
 */
public class InformadorAplicacion implements IInformadorAplicacion {

    @Override
    public String obtenerVersionDeLaAplicacion(Context context) {
        return new AppInformation(context).getAppVersion();
    }
}
