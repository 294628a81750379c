/*
 * Serializable classified ad holding its identifier, publication date, author name, account and
 * email, category, title, description, image, attachments, phone and price. It is a plain bean:
 * setters store values as given with no checks, and getters return the stored references.
 */
package com.bravilio.mibitacora.domain.businessModule;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Clasificado implements Serializable {

    private String identificadorDelClasificado;
    /**
     * The getter returns this same Date object, so a caller that mutates it changes the ad's date.
     */
    private Date fechaDePublicacion;
    private String nombreDelAutor;
    private String cuentaDeUsuario;
    /**
     * Serialization also writes this field and adjuntoList, so CategoriaDeClasificados and Adjunto
     * must be serializable when set, or writing fails with NotSerializableException.
     */
    private CategoriaDeClasificados categoria;
    private String titulo;
    private String descripcion;
    private String imagen;
    /**
     * The list is kept by reference in both directions, so changes made through the getter or to
     * the list passed in show up here.
     */
    private List<Adjunto> adjuntoList;
    /**
     * The phone is kept as text, so any leading zeros or symbols are preserved as given.
     */
    private String telefono;
    /**
     * The price is text, so no numeric parsing or formatting happens in this class.
     */
    private String precio;
    private String correoDelAutor;

    public String getIdentificadorDelClasificado() {
        return identificadorDelClasificado;
    }

    public void setIdentificadorDelClasificado(String identificadorDelClasificado) {
        this.identificadorDelClasificado = identificadorDelClasificado;
    }

    public Date getFechaDePublicacion() {
        return fechaDePublicacion;
    }

    public void setFechaDePublicacion(Date fechaDePublicacion) {
        this.fechaDePublicacion = fechaDePublicacion;
    }

    public String getNombreDelAutor() {
        return nombreDelAutor;
    }

    public void setNombreDelAutor(String nombreDelAutor) {
        this.nombreDelAutor = nombreDelAutor;
    }

    public String getCuentaDeUsuario() {
        return cuentaDeUsuario;
    }

    public void setCuentaDeUsuario(String cuentaDeUsuario) {
        this.cuentaDeUsuario = cuentaDeUsuario;
    }

    public CategoriaDeClasificados getCategoria() {
        return categoria;
    }

    public void setCategoria(CategoriaDeClasificados categoria) {
        this.categoria = categoria;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getImagen() {
        return imagen;
    }

    public void setImagen(String imagen) {
        this.imagen = imagen;
    }

    public List<Adjunto> getAdjuntoList() {
        return adjuntoList;
    }

    public void setAdjuntoList(List<Adjunto> adjuntoList) {
        this.adjuntoList = adjuntoList;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getPrecio() {
        return precio;
    }

    public void setPrecio(String precio) {
        this.precio = precio;
    }

    public String getCorreoDelAutor() {
        return correoDelAutor;
    }

    public void setCorreoDelAutor(String correoDelAutor) {
        this.correoDelAutor = correoDelAutor;
    }
}
