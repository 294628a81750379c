/*
 * Pairs a classified ad's identifier with one Archivo to attach to it; both start null and must be
 * set before use.
 */
package com.bravilio.mibitacora.domain.businessModule;

public class ParametrosArchivosAdjuntos {

    private String identificadorDelClasificado;
    private Archivo archivo;

    public String getIdentificadorDelClasificado() {
        return identificadorDelClasificado;
    }

    public void setIdentificadorDelClasificado(String identificadorDelClasificado) {
        this.identificadorDelClasificado = identificadorDelClasificado;
    }

    public Archivo getArchivo() {
        return archivo;
    }

    public void setArchivo(Archivo archivo) {
        this.archivo = archivo;
    }
}
