package com.bravilio.mibitacora;

import android.app.Application;

import com.bravilio.mibitacora.utilities.helpers.CustomSharedPreferences;
import com.bravilio.mibitacora.utilities.helpers.ICustomNotificationHelper;
import com.bravilio.mibitacora.view.adapters.CustomNotificationOpenedHandler;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.onesignal.OneSignal;

/**
 * Aplicación Mi Bitácora: guarda la pantalla que atiende las notificaciones y el rastreador de analítica.
 */
public class App extends Application {

    private Tracker tracker;
    private ICustomNotificationHelper customNotificationHelper;

    /**
     * Inicia OneSignal: las notificaciones abiertas las atiende CustomNotificationOpenedHandler.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new CustomNotificationOpenedHandler(this, new CustomSharedPreferences(this)))
                .init();
    }

    /**
     * Rastreador de Google Analytics de la aplicación.
     */
    public synchronized Tracker getDefaultTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    public void setCustomNotificationHelper(ICustomNotificationHelper customNotificationHelper) {
        this.customNotificationHelper = customNotificationHelper;
    }

    /**
     * Avisa a la pantalla actual que se abrió una notificación.
     */
    public void notiftyFromOneSignal() {
        if (customNotificationHelper != null) {
            customNotificationHelper.notifyFromOneSignal();
        }
    }
}
