/*
 * Answers IValidateInternet by asking the system ConnectivityManager about the current default
 * network.
 */
package com.bravilio.mibitacora.utilities.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Valida si el dispositivo tiene conexión a internet.
 */
public class ValidateInternet implements IValidateInternet {

    private final Context context;

    public ValidateInternet(Context context) {
        this.context = context;
    }

    @Override
    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when no default network exists, such as in airplane mode.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Only a network that is fully connected counts; a null or still-connecting network gives
        // false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
