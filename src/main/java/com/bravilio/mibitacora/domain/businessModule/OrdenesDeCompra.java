/*
 * Holds one pending order row that Gson reads or writes, with each field mapped to the capitalised
 * key in its annotation. Every value, including the date, stays a string.
 */
package com.bravilio.mibitacora.domain.businessModule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Orden pendiente de aprobación (compra, presupuesto o cuenta por pagar).
 */
public class OrdenesDeCompra implements Serializable {

    @SerializedName("TipoOrden")
    private String tipoOrden;
    @SerializedName("NumeroOrden")
    private String numeroOrden;
    /**
     * fechaOrden is kept as text, so sorting or comparing orders by date needs parsing it first.
     */
    @SerializedName("FechaOrden")
    private String fechaOrden;
    @SerializedName("Solicitante")
    private String solicitante;
    @SerializedName("Proveedor")
    private String proveedor;
    /**
     * The JSON key here contains an ñ while the field is named compania. The field can be renamed
     * freely, but the key must stay exactly as written or the value will not map.
     */
    @SerializedName("Compañia")
    private String compania;

    public String getTipoOrden() {
        return tipoOrden;
    }

    public void setTipoOrden(String tipoOrden) {
        this.tipoOrden = tipoOrden;
    }

    public String getNumeroOrden() {
        return numeroOrden;
    }

    public void setNumeroOrden(String numeroOrden) {
        this.numeroOrden = numeroOrden;
    }

    public String getFechaOrden() {
        return fechaOrden;
    }

    public void setFechaOrden(String fechaOrden) {
        this.fechaOrden = fechaOrden;
    }

    public String getSolicitante() {
        return solicitante;
    }

    public void setSolicitante(String solicitante) {
        this.solicitante = solicitante;
    }

    public String getProveedor() {
        return proveedor;
    }

    public void setProveedor(String proveedor) {
        this.proveedor = proveedor;
    }

    public String getCompania() {
        return compania;
    }

    public void setCompania(String compania) {
        this.compania = compania;
    }
}
