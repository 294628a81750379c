/*
 * Interface that reports whether the device currently has a network connection.
 */
package com.bravilio.presentacion.helpers;

public interface IValidadorInternet {

    boolean estaConectado();
}
