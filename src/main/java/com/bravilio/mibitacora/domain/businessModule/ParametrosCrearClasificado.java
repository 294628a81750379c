/*
 * Bundles the subject, description, phone, price, category id and ad identifier of a classified ad
 * as one mutable object.
 */
package com.bravilio.mibitacora.domain.businessModule;

public class ParametrosCrearClasificado {

    private String asunto;
    private String descripcion;
    /**
     * The phone is text, so symbols and leading zeros are kept as entered.
     */
    private String telefono;
    /**
     * precio is a whole-number long, so a price with a fractional part loses it unless the caller
     * scales it first.
     */
    private long precio;
    /**
     * The category identifier is an int that defaults to 0, while the ad identifier is a string
     * that stays null until set.
     */
    private int identificadorDeLaCategoria;
    private String identificadorDelClasificado;

    public String getAsunto() {
        return asunto;
    }

    public void setAsunto(String asunto) {
        this.asunto = asunto;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public long getPrecio() {
        return precio;
    }

    public void setPrecio(long precio) {
        this.precio = precio;
    }

    public int getIdentificadorDeLaCategoria() {
        return identificadorDeLaCategoria;
    }

    public void setIdentificadorDeLaCategoria(int identificadorDeLaCategoria) {
        this.identificadorDeLaCategoria = identificadorDeLaCategoria;
    }

    public String getIdentificadorDelClasificado() {
        return identificadorDelClasificado;
    }

    public void setIdentificadorDelClasificado(String identificadorDelClasificado) {
        this.identificadorDelClasificado = identificadorDelClasificado;
    }
}
