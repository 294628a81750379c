/*
 * Contract for reading the installed version, implemented by AppInformation.
 */
package com.bravilio.mibitacora.utilities.helpers;

public interface IAppInformation {

    String getAppVersion();
}
