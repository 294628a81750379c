// Stand-in for the OneSignal 3.x push library (com.onesignal): it is not served here. Written from the app's calls
// only (result.notification.payload in CustomNotificationOpenedHandler); see OneSignal.
package com.onesignal;

/**
 * A received notification and its payload.
 */
public class OSNotification {

    public final OSNotificationPayload payload;

    OSNotification(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
