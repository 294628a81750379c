/*
 * Connectivity check contract, answered by ValidateInternet from the active network.
 */
package com.bravilio.mibitacora.utilities.helpers;

public interface IValidateInternet {

    boolean isConnected();
}
