// Stand-in for the OneSignal 3.x push library (com.onesignal): it is not served here. Written from the app's calls
// only (CustomNotificationOpenedHandler reads result.notification.payload.additionalData); see OneSignal.
package com.onesignal;

import org.json.JSONObject;

/**
 * A notification the user opened.
 */
public class OSNotificationOpenResult {

    public final OSNotification notification;

    OSNotificationOpenResult(JSONObject additionalData) {
        notification = new OSNotification(new OSNotificationPayload(additionalData));
    }
}
