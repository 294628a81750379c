package com.bravilio.presentacion.helpers;

import android.content.Context;

import com.bravilio.mibitacora.utilities.helpers.ValidateInternet;

/**
 * Valida si el dispositivo tiene conexión a internet (con el validador de Mi Bitácora).
 */
public class ValidadorInternet extends ValidateInternet implements IValidadorInternet {

    public ValidadorInternet(Context context) {
        super(context);
    }

    @Override
    public boolean estaConectado() {
        return isConnected();
    }
}
