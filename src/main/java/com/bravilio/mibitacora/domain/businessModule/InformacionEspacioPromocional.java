/*
 * Holds the promotional banner data as plain fields, with nothing decoded or checked on set.
 */
package com.bravilio.mibitacora.domain.businessModule;

import java.util.Date;

/**
 * Información del espacio promocional: imagen (base64), fecha y módulo al que lleva.
 */
public class InformacionEspacioPromocional {

    private String imagen;
    private Date fecha;
    /**
     * nombreModulo is a plain string, so whatever maps it to a destination must handle a null or
     * unknown name.
     */
    private String nombreModulo;

    public String getImagen() {
        return imagen;
    }

    public void setImagen(String imagen) {
        this.imagen = imagen;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getNombreModulo() {
        return nombreModulo;
    }

    public void setNombreModulo(String nombreModulo) {
        this.nombreModulo = nombreModulo;
    }
}
