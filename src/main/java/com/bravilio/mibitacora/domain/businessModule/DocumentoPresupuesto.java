/*
 * Holds a document read from JSON: concept type, account and its description, an identifier and
 * its description, a list of DocumentoVigencia and a total, each bound to a capitalized key by
 * SerializedName.
 */
package com.bravilio.mibitacora.domain.businessModule;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentoPresupuesto {
    @SerializedName("TipoConcepto")
    private String tipoConcepto;
    @SerializedName("Cuenta")
    private String cuenta;
    @SerializedName("DescripcionCuenta")
    private String descripcionCuenta;
    @SerializedName("Identificador")
    private String identificador;
    @SerializedName("DescripcionIdentificador")
    private String descripcionIdentificador;
    /**
     * The list is null until set or received, not empty, so callers that loop over it need a null
     * check.
     */
    @SerializedName("Vigencias")
    private List<DocumentoVigencia> vigencias;
    /**
     * The total is a String stored as received; nothing here sums vigencias, so the total and the
     * list are set independently.
     */
    @SerializedName("TotalVigencias")
    private String totalVigencias;

    public String getTipoConcepto() {
        return tipoConcepto;
    }

    public void setTipoConcepto(String tipoConcepto) {
        this.tipoConcepto = tipoConcepto;
    }

    public String getCuenta() {
        return cuenta;
    }

    public void setCuenta(String cuenta) {
        this.cuenta = cuenta;
    }

    public String getDescripcionCuenta() {
        return descripcionCuenta;
    }

    public void setDescripcionCuenta(String descripcionCuenta) {
        this.descripcionCuenta = descripcionCuenta;
    }

    public String getIdentificador() {
        return identificador;
    }

    public void setIdentificador(String identificador) {
        this.identificador = identificador;
    }

    public String getDescripcionIdentificador() {
        return descripcionIdentificador;
    }

    public void setDescripcionIdentificador(String descripcionIdentificador) {
        this.descripcionIdentificador = descripcionIdentificador;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * object.
     */
    public List<DocumentoVigencia> getVigencias() {
        return vigencias;
    }

    public void setVigencias(List<DocumentoVigencia> vigencias) {
        this.vigencias = vigencias;
    }

    public String getTotalVigencias() {
        return totalVigencias;
    }

    public void setTotalVigencias(String totalVigencias) {
        this.totalVigencias = totalVigencias;
    }
}
