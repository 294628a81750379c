package com.bravilio.mibitacora.utilities.helpers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Información de la aplicación instalada.
 */
public class AppInformation implements IAppInformation {

    private final Context context;

    public AppInformation(Context context) {
        this.context = context;
    }

    /**
     * @return el nombre de la versión instalada (versionName), o vacío si no se puede leer
     */
    @Override
    public String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppInformation", e.toString());
            return "";
        }
    }
}
