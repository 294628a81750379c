// Stand-in for the OneSignal 3.x push library (com.onesignal): it is not served here. Written from the app's calls
// only (payload.additionalData in CustomNotificationOpenedHandler); see OneSignal.
package com.onesignal;

import org.json.JSONObject;

/**
 * The data sent with a notification.
 */
public class OSNotificationPayload {

    public final JSONObject additionalData;

    OSNotificationPayload(JSONObject additionalData) {
        this.additionalData = additionalData;
    }
}
