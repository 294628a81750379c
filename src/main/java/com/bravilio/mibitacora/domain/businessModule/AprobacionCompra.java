/*
 * Pairs a list of OrdenesDeCompra with a Mensaje, each bound to a fixed JSON key by Gson's
 * SerializedName.
 */
package com.bravilio.mibitacora.domain.businessModule;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AprobacionCompra {

    /**
     * Explicit keys keep the JSON names fixed even if these fields are renamed; the list stays
     * null until it is set or received.
     */
    @SerializedName("OrdenesDeCompra")
    private List<OrdenesDeCompra> OrdenesDeCompra = null;
    @SerializedName("Mensaje")
    private Mensaje Mensaje;

    public List<OrdenesDeCompra> getOrdenesDeCompra() {
        return OrdenesDeCompra;
    }

    public void setOrdenesDeCompra(List<OrdenesDeCompra> ordenesDeCompra) {
        OrdenesDeCompra = ordenesDeCompra;
    }

    public com.bravilio.mibitacora.domain.businessModule.Mensaje getMensaje() {
        return Mensaje;
    }

    public void setMensaje(com.bravilio.mibitacora.domain.businessModule.Mensaje mensaje) {
        Mensaje = mensaje;
    }
}
