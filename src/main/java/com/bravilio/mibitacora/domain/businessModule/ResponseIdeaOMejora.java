/*
 * Wraps one ParametrosIdeaOMejora with a message and a removal flag; serializing it also
 * serializes the nested entry, which is itself Serializable.
 */
package com.bravilio.mibitacora.domain.businessModule;

import java.io.Serializable;

public class ResponseIdeaOMejora implements Serializable {

    private ParametrosIdeaOMejora ideaOMejora;
    private String mensaje;
    /**
     * Defaults to false, so a response is not marked for removal unless setRemoverItem(true) is
     * called.
     */
    private boolean removerItem;

    public ResponseIdeaOMejora() {
    }


    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public ParametrosIdeaOMejora getIdeaOMejora() {
        return ideaOMejora;
    }

    public void setIdeaOMejora(ParametrosIdeaOMejora ideaOMejora) {
        this.ideaOMejora = ideaOMejora;
    }

    public boolean isRemoverItem() {
        return removerItem;
    }

    public void setRemoverItem(boolean removerItem) {
        this.removerItem = removerItem;
    }

}
