/*
 * Wraps the single Mensaje returned for a logout, which is null until set.
 */
package com.bravilio.mibitacora.domain.businessModule;

public class LogOut {

    private Mensaje mensaje;

    public Mensaje getMensaje() {
        return mensaje;
    }

    public void setMensaje(Mensaje mensaje) {
        this.mensaje = mensaje;
    }
}
