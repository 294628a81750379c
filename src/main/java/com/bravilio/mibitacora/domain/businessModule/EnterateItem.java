/*
 * Carries one news item as a mutable bean: text, dates, author, image address, attachments,
 * comment and like counters, and whether the current user liked it. It implements Serializable, so
 * it can be passed whole where Java serialization is used. That only succeeds if every Adjunto in
 * the list is itself serializable.
 */
package com.bravilio.mibitacora.domain.businessModule;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class EnterateItem implements Serializable {

    private String id;
    private String encabezado;
    private String descripcion;
    private String contenido;
    /**
     * The publication date and the registration start date are separate, and either may stay null
     * when unset.
     */
    private Date fecha;
    private Date fechaInicioInscripcion;
    private String categoria;
    private String autor;
    private String urlImagen;
    /**
     * aplicaAdjunto is kept apart from adjuntoList and nothing here ties them, so the flag can be
     * true while the list is null or empty.
     */
    private boolean aplicaAdjunto;
    private List<Adjunto> adjuntoList;
    /**
     * Both counters are kept as text, so sorting or adding them needs parsing first, and a null or
     * non-numeric value would fail that parsing.
     */
    private String cantidadComentarios;
    private String cantidadLikes;
    private boolean meGusta;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEncabezado() {
        return encabezado;
    }

    public void setEncabezado(String encabezado) {
        this.encabezado = encabezado;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getContenido() {
        return contenido;
    }

    public void setContenido(String contenido) {
        this.contenido = contenido;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public Date getFechaInicioInscripcion() {
        return fechaInicioInscripcion;
    }

    public void setFechaInicioInscripcion(Date fechaInicioInscripcion) {
        this.fechaInicioInscripcion = fechaInicioInscripcion;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getAutor() {
        return autor;
    }

    public void setAutor(String autor) {
        this.autor = autor;
    }

    public String getUrlImagen() {
        return urlImagen;
    }

    public void setUrlImagen(String urlImagen) {
        this.urlImagen = urlImagen;
    }

    public boolean isAplicaAdjunto() {
        return aplicaAdjunto;
    }

    public void setAplicaAdjunto(boolean aplicaAdjunto) {
        this.aplicaAdjunto = aplicaAdjunto;
    }

    public List<Adjunto> getAdjuntoList() {
        return adjuntoList;
    }

    public void setAdjuntoList(List<Adjunto> adjuntoList) {
        this.adjuntoList = adjuntoList;
    }

    public String getCantidadComentarios() {
        return cantidadComentarios;
    }

    public void setCantidadComentarios(String cantidadComentarios) {
        this.cantidadComentarios = cantidadComentarios;
    }

    public String getCantidadLikes() {
        return cantidadLikes;
    }

    public void setCantidadLikes(String cantidadLikes) {
        this.cantidadLikes = cantidadLikes;
    }

    /**
     * Getter for the like flag; it is named meGusta(), without the is prefix used by the other
     * boolean here.
     */
    public boolean meGusta() {
        return meGusta;
    }

    public void setMeGusta(boolean meGusta) {
        this.meGusta = meGusta;
    }
}
