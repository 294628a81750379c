/*
 * One-method contract that triggers a notification, taking and returning nothing.
 */
package com.bravilio.mibitacora.utilities.helpers;

public interface ICustomNotificationHelper {

    void notifyFromOneSignal();
}
