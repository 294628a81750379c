/*
 * Request data for an order: type, number, date, requester, supplier and company, all Strings with
 * plain accessors.
 */
package com.bravilio.mibitacora.domain.businessModule;

import com.google.gson.annotations.SerializedName;

public class CompraPendienteRequest {
    private String tipoOrden;
    private String numeroOrden;
    /**
     * The date is text, so its format is whatever the caller puts in; nothing here parses it.
     */
    private String fechaOrden;
    private String solicitante;
    private String proveedor;
    /**
     * Gson writes and reads this field under the key compañia, with the ñ, while the Java field
     * name is plain compania; renaming the field leaves the key as is.
     */
    @SerializedName("compañia")
    private String compania;

    public void setTipoOrden(String tipoOrden) {
        this.tipoOrden = tipoOrden;
    }

    public String getTipoOrden() {
        return this.tipoOrden;
    }

    public void setNumeroOrden(String numeroOrden) {
        this.numeroOrden = numeroOrden;
    }

    public String getNumeroOrden() {
        return this.numeroOrden;
    }

    public void setFechaOrden(String fechaOrden) {
        this.fechaOrden = fechaOrden;
    }

    public String getFechaOrden() {
        return this.fechaOrden;
    }

    public void setSolicitante(String solicitante) {
        this.solicitante = solicitante;
    }

    public String getSolicitante() {
        return this.solicitante;
    }

    public void setProveedor(String proveedor) {
        this.proveedor = proveedor;
    }

    public String getProveedor() {
        return this.proveedor;
    }

    public void setCompania(String compania) {
        this.compania = compania;
    }

    public String getCompania() {
        return this.compania;
    }
}
