/*
 * Holds one line of an order as received from JSON: dates, quantities, costs, account and item
 * data, each bound by SerializedName to a capitalized key. Every value is a String except Color,
 * an int, so costs and amounts reach the caller as text. Accessors just read and write the fields,
 * except getCantidad, which converts through String.valueOf.
 */
package com.bravilio.mibitacora.domain.businessModule;

import com.google.gson.annotations.SerializedName;

public class DetalleOrdenCompras {


    /**
     * The keys differ from the field names only in their first letter; a JSON key spelled
     * otherwise leaves its field null.
     */
    @SerializedName("FechaOrden")
    private String fechaOrden;
    /**
     * The costs here, costoUnitario, costoExtendido and the two foreign-currency values, are
     * Strings, so any arithmetic on them needs parsing first and cannot assume a number format,
     * since none is fixed here.
     */
    @SerializedName("CostoMonedaExtranjera")
    private String costoMonedaExtranjera;
    @SerializedName("NumeroActivo")
    private String numeroActivo;
    @SerializedName("NumeroDeCuenta")
    private String numeroDeCuenta;
    @SerializedName("UnidadMedida")
    private String unidadMedida;
    @SerializedName("TipoLinea")
    private String tipoLinea;
    @SerializedName("Linea")
    private String linea;
    @SerializedName("SubLibro")
    private String subLibro;
    @SerializedName("TipoSubLibro")
    private String tipoSubLibro;
    @SerializedName("SufijoOrden")
    private String sufijoOrden;
    /**
     * The quantity is also text; see getCantidad for how a null is returned.
     */
    @SerializedName("Cantidad")
    private String cantidad;
    @SerializedName("Articulo")
    private String articulo;
    @SerializedName("CostoExtendido")
    private String costoExtendido;
    @SerializedName("CostoUnitario")
    private String costoUnitario;
    @SerializedName("CostoUnitarioMonedaExtranjera")
    private String costoUnitarioMonedaExtranjera;
    @SerializedName("DescripcionDos")
    private String descripcionDos;
    @SerializedName("DescripcionUno")
    private String descripcionUno;
    /**
     * Color is the one int; an absent key leaves it at 0, which cannot be told apart from a sent
     * 0.
     */
    @SerializedName("Color")
    private int color;

    public void setNumeroActivo(String numeroActivo) {
        this.numeroActivo = numeroActivo;
    }

    public String getNumeroActivo() {
        return this.numeroActivo;
    }

    public void setDescripcionUno(String descripcionUno) {
        this.descripcionUno = descripcionUno;
    }

    public String getDescripcionUno() {
        return this.descripcionUno;
    }

    public void setDescripcionDos(String descripcionDos) {
        this.descripcionDos = descripcionDos;
    }

    public String getDescripcionDos() {
        return this.descripcionDos;
    }

    public void setCostoUnitarioMonedaExtranjera(String costoUnitarioMonedaExtranjera) {
        this.costoUnitarioMonedaExtranjera = costoUnitarioMonedaExtranjera;
    }

    public String getCostoUnitarioMonedaExtranjera() {
        return this.costoUnitarioMonedaExtranjera;
    }

    public void setCostoMonedaExtranjera(String costoMonedaExtranjera) {
        this.costoMonedaExtranjera = costoMonedaExtranjera;
    }

    public  String getCostoMonedaExtranjera() {
        return this.costoMonedaExtranjera;
    }

    public void setArticulo(String articulo) {
        this.articulo = articulo;
    }

    public String getArticulo() {
        return this.articulo;
    }

    public void setLinea(String linea) {
        this.linea = linea;
    }

    public String getLinea() {
        return this.linea;
    }

    public void setCantidad(String cantidad) {
        this.cantidad = cantidad;
    }

    /**
     * String.valueOf picks its Object overload for a String, so a null cantidad comes back as the
     * text "null" rather than null, unlike every other getter here; a set value such as "12" comes
     * back unchanged.
     */
    public String getCantidad() {
        return String.valueOf(this.cantidad);
    }

    public void setFechaOrden(String fechaOrden) {
        this.fechaOrden = fechaOrden;
    }

    /**
     * The order date stays a String, its format set by whatever JSON arrives.
     */
    public String getFechaOrden() {
        return this.fechaOrden;
    }

    public void setSubLibro(String subLibro) {
        this.subLibro = subLibro;
    }

    public String getSubLibro() {
        return this.subLibro;
    }

    public void setTipoSubLibro(String tipoSubLibro) {
        this.tipoSubLibro = tipoSubLibro;
    }

    public String getTipoSubLibro() {
        return this.tipoSubLibro;
    }

    public void setNumeroDeCuenta(String numeroDeCuenta) {
        this.numeroDeCuenta = numeroDeCuenta;
    }

    public String getNumeroDeCuenta() {
        return this.numeroDeCuenta;
    }

    public void setUnidadMedida(String unidadMedida) {
        this.unidadMedida = unidadMedida;
    }

    public String getUnidadMedida() {
        return this.unidadMedida;
    }

    public void setCostoUnitario(String costoUnitario) {
        this.costoUnitario = costoUnitario;
    }

    public String getCostoUnitario() {
        return this.costoUnitario;
    }

    public void setCostoExtendido(String costoExtendido) {
        this.costoExtendido = costoExtendido;
    }

    public String getCostoExtendido() {
        return this.costoExtendido;
    }

    public void setTipoLinea(String tipoLinea) {
        this.tipoLinea = tipoLinea;
    }

    public String getTipoLinea() {
        return this.tipoLinea;
    }

    public void setSufijoOrden(String sufijoOrden) {
        this.sufijoOrden = sufijoOrden;
    }

    public String getSufijoOrden() {
        return this.sufijoOrden;
    }

    /**
     * Returns the int as stored; nothing here checks its range or meaning.
     */
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
