/*
 * Links an int identifier to a list of attachment file names.
 */
package com.bravilio.mibitacora.domain.businessModule;

import java.util.List;

public class ArchivosAdjuntosDeUnClaficiado {

    /**
     * Defaults to 0 until set, so an unset object cannot be told apart from identifier 0.
     */
    private int identificadorDelClasificado;
    /**
     * The getter returns this same list, so changes made by a caller show up here.
     */
    private List<String> nombresDeLosArchivosAdjuntos;

    public int getIdentificadorDelClasificado() {
        return identificadorDelClasificado;
    }

    public void setIdentificadorDelClasificado(int identificadorDelClasificado) {
        this.identificadorDelClasificado = identificadorDelClasificado;
    }

    public List<String> getNombresDeLosArchivosAdjuntos() {
        return nombresDeLosArchivosAdjuntos;
    }

    public void setNombresDeLosArchivosAdjuntos(List<String> nombresDeLosArchivosAdjuntos) {
        this.nombresDeLosArchivosAdjuntos = nombresDeLosArchivosAdjuntos;
    }
}
