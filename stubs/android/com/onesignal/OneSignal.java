// Stand-in for the OneSignal 3.x push library (com.onesignal): it is not served here (its Firebase and
// support-library dependencies don't resolve). Written from the app's calls only (App, LoginActivity,
// DashBoardActivity, CustomNotificationOpenedHandler). No push service is contacted: the device id is a UUID kept
// in the app's SharedPreferences (the same for the install), and a test delivers an opened notification with
// openNotification.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.UUID;

public final class OneSignal {

    private static final String PREFERENCES = "OneSignal";
    private static final String DEVICE_ID = "deviceId";

    private static Context appContext;
    private static NotificationOpenedHandler notificationOpenedHandler;

    private OneSignal() {
    }

    /**
     * Answers the opened notifications of the push service.
     */
    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    /**
     * Receives the device id ({@code userId}) and the push token ({@code registrationId}, none here: null).
     */
    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    /**
     * Configuration started by {@link #startInit(Context)} and applied by {@link #init()}.
     */
    public static final class Builder {
        private final Context context;
        private NotificationOpenedHandler handler;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            appContext = context.getApplicationContext();
            notificationOpenedHandler = handler;
        }
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    /**
     * Gives the device id of this install at once (created on the first call after {@code init()}).
     */
    public static void idsAvailable(IdsAvailableHandler handler) {
        SharedPreferences preferences = appContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String deviceId = preferences.getString(DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString(DEVICE_ID, deviceId).commit();
        }
        handler.idsAvailable(deviceId, null);
    }

    /**
     * Test hook: the user opens a notification carrying {@code additionalData}; the handler set at
     * {@code init()} receives it on the calling thread.
     */
    public static void openNotification(JSONObject additionalData) {
        notificationOpenedHandler.notificationOpened(new OSNotificationOpenResult(additionalData));
    }
}
