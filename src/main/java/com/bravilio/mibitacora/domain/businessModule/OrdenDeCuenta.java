/*
 * Holds a list of DocumentoCuenta entries and their total as text. The total is set separately and
 * is never summed from the list here.
 */
package com.bravilio.mibitacora.domain.businessModule;

import java.util.List;

public class OrdenDeCuenta {

    private List<DocumentoCuenta> documentos;
    private String totalDetalle;

    public List<DocumentoCuenta> getDocumentos() {
        return documentos;
    }

    public void setDocumentos(List<DocumentoCuenta> documentos) {
        this.documentos = documentos;
    }

    public String getTotalDetalle() {
        return totalDetalle;
    }

    public void setTotalDetalle(String totalDetalle) {
        this.totalDetalle = totalDetalle;
    }
}
