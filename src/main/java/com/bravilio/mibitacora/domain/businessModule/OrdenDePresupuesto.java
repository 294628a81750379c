/*
 * Holds a budget order: the modification reason, its object, the list of DocumentoPresupuesto
 * entries, a total as text and a record count.
 */
package com.bravilio.mibitacora.domain.businessModule;

import java.util.List;

public class OrdenDePresupuesto {

    private String motivoModificacion;
    private String objeto;
    private List<DocumentoPresupuesto> documentosPresupuesto;
    /**
     * totalDetalle is likewise stored as given, not summed from the documents.
     */
    private String totalDetalle;
    /**
     * registros is an Integer, so it can be null. It is set independently of the list, so it need
     * not equal documentosPresupuesto.size().
     */
    private Integer registros;

    public String getMotivoModificacion() {
        return motivoModificacion;
    }

    public void setMotivoModificacion(String motivoModificacion) {
        this.motivoModificacion = motivoModificacion;
    }

    public String getObjeto() {
        return objeto;
    }

    public void setObjeto(String objeto) {
        this.objeto = objeto;
    }

    public List<DocumentoPresupuesto> getDocumentosPresupuesto() {
        return documentosPresupuesto;
    }

    public void setDocumentosPresupuesto(List<DocumentoPresupuesto> documentosPresupuesto) {
        this.documentosPresupuesto = documentosPresupuesto;
    }

    public String getTotalDetalle() {
        return totalDetalle;
    }

    public void setTotalDetalle(String totalDetalle) {
        this.totalDetalle = totalDetalle;
    }

    public Integer getRegistros() {
        return registros;
    }

    public void setRegistros(Integer registros) {
        this.registros = registros;
    }
}
