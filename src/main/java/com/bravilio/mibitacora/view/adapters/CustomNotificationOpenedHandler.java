/*
 * Handles a tap on a OneSignal notification. Saves the payload's "AccionARealizar" value in shared
 * preferences, then tells the App a notification was opened.
 */
package com.bravilio.mibitacora.view.adapters;

import com.bravilio.mibitacora.App;
import com.bravilio.mibitacora.utilities.helpers.ICustomSharedPreferences;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class CustomNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler{

    private App app;
    private ICustomSharedPreferences customSharedPreferences;

    public CustomNotificationOpenedHandler(App myApplcation, ICustomSharedPreferences customSharedPreferences) {
        this.app = myApplcation;
        this.customSharedPreferences = customSharedPreferences;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        JSONObject data = result.notification.payload.additionalData;

        // Only payloads with additional data store anything. optString gives an empty string when
        // the key is missing, and the App is notified in either case.
        if (data != null) {
            customSharedPreferences.addString("AccionARealizar"
                    , data.optString("AccionARealizar"));
        }

        app.notiftyFromOneSignal();
    }
}
