/*
 * Describes one attachment by name, URL, size and type, all as text, plus a content Uri and an
 * eliminar flag that defaults to false.
 */
package com.bravilio.mibitacora.domain.businessModule;

import android.net.Uri;

import java.io.Serializable;

public class Adjunto implements Serializable {
    private String nombreArchivo;
    private String urlArchivo;
    private String tamanioArchivo;
    private String tipoArchivo;
    /**
     * Marked transient, so Java serialization skips the Uri object; after deserialization it is
     * null until getUri rebuilds it from uriTexto.
     */
    private transient Uri uri;
    private String uriTexto;
    private boolean eliminar;

    public String getNombreArchivo() {
        return nombreArchivo;
    }

    public void setNombreArchivo(String nombreArchivo) {
        this.nombreArchivo = nombreArchivo;
    }

    public String getUrlArchivo() {
        return urlArchivo;
    }

    public void setUrlArchivo(String urlArchivo) {
        this.urlArchivo = urlArchivo;
    }

    public String getTamanioArchivo() {
        return tamanioArchivo;
    }

    public void setTamanioArchivo(String tamanioArchivo) {
        this.tamanioArchivo = tamanioArchivo;
    }

    public String getTipoArchivo() {
        return tipoArchivo;
    }

    public void setTipoArchivo(String tipoArchivo) {
        this.tipoArchivo = tipoArchivo;
    }

    public Uri getUri() {
        // Parses once and caches the result, so later calls return the same Uri; when both fields
        // are null it returns null.
        if (uri == null && uriTexto != null) {
            uri = Uri.parse(uriTexto);
        }
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
        // Clearing with null also clears uriTexto, so getUri cannot bring back an older value.
        this.uriTexto = uri != null ? uri.toString() : null;
    }

    public boolean isEliminar() {
        return eliminar;
    }

    public void setEliminar(boolean eliminar) {
        this.eliminar = eliminar;
    }
}
