/*
 * Pairs a file's content, kept as a String, with its file name including the extension; both are
 * null until set, and no encoding or checking is done here.
 */
package com.bravilio.mibitacora.domain.businessModule;

public class Archivo {

    private String contenidoDelArchivo;
    private String nombreDelArchivoConExtension;

    public String getContenidoDelArchivo() {
        return contenidoDelArchivo;
    }

    public void setContenidoDelArchivo(String contenidoDelArchivo) {
        this.contenidoDelArchivo = contenidoDelArchivo;
    }

    public String getNombreDelArchivoConExtension() {
        return nombreDelArchivoConExtension;
    }

    public void setNombreDelArchivoConExtension(String nombreDelArchivoConExtension) {
        this.nombreDelArchivoConExtension = nombreDelArchivoConExtension;
    }
}
