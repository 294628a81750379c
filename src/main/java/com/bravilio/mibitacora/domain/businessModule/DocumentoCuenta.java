/*
 * Holds one account document: type, company, number, supplier and beneficiary codes and names,
 * invoice, line, values, date, reference, originating user and currency. Fields use capitalized
 * names with no SerializedName, and only getCompañiaDocumento and getValorMonedaExtranjera turn
 * null into an empty string; every other getter returns its field as is.
 */
package com.bravilio.mibitacora.domain.businessModule;

public class DocumentoCuenta {
    private String TipoDocumento;
    /**
     * The identifier contains ñ, which Java allows; a serializer that maps by field name looks for
     * that exact spelling with the ñ.
     */
    private String CompañiaDocumento;
    /**
     * Boxed Integer, so it can be null; unboxing a null into int throws NullPointerException.
     */
    private Integer NumeroDocumento;
    private String CodigoProveedor;
    private String NombreProveedor;
    private String CodigoBeneficiario;
    private String NombreBeneficiario;
    private String NumeroFactura;
    /**
     * Line number and value without taxes are Strings even though the document number is an
     * Integer, so numeric use needs parsing.
     */
    private String  NumeroDeLinea;
    private String  ValorSinImpuestos;
    private String ValorMonedaExtranjera;
    /**
     * The update date is text in whatever form it arrives; nothing here parses it.
     */
    private String FechaActualizacion;
    private String Referencia;
    private String UsuarioOriginador;
    private String MonedaOrigen;

    public String getTipoDocumento() {
        return TipoDocumento;
    }

    public void setTipoDocumento(String tipoDocumento) {
        TipoDocumento = tipoDocumento;
    }

    /**
     * Null becomes "", so callers can concatenate or call String methods without a null check; a
     * stored "" is also returned as "", so the two cannot be told apart.
     */
    public String getCompañiaDocumento() {
        return CompañiaDocumento == null ? "" : CompañiaDocumento;
    }

    public void setCompañiaDocumento(String compañiaDocumento) {
        CompañiaDocumento = compañiaDocumento;
    }

    public Integer getNumeroDocumento() {
        return NumeroDocumento;
    }

    public void setNumeroDocumento(Integer numeroDocumento) {
        NumeroDocumento = numeroDocumento;
    }

    public String getCodigoProveedor() {
        return CodigoProveedor;
    }

    public void setCodigoProveedor(String codigoProveedor) {
        CodigoProveedor = codigoProveedor;
    }

    public String getNombreProveedor() {
        return NombreProveedor;
    }

    public void setNombreProveedor(String nombreProveedor) {
        NombreProveedor = nombreProveedor;
    }

    public String getCodigoBeneficiario() {
        return CodigoBeneficiario;
    }

    public void setCodigoBeneficiario(String codigoBeneficiario) {
        CodigoBeneficiario = codigoBeneficiario;
    }

    public String getNombreBeneficiario() {
        return NombreBeneficiario;
    }

    public void setNombreBeneficiario(String nombreBeneficiario) {
        NombreBeneficiario = nombreBeneficiario;
    }

    public String getNumeroFactura() {
        return NumeroFactura;
    }

    public void setNumeroFactura(String numeroFactura) {
        NumeroFactura = numeroFactura;
    }

    public String getNumeroDeLinea() {
        return NumeroDeLinea;
    }

    public void setNumeroDeLinea(String numeroDeLinea) {
        NumeroDeLinea = numeroDeLinea;
    }

    public String getValorSinImpuestos() {
        return ValorSinImpuestos;
    }

    public void setValorSinImpuestos(String valorSinImpuestos) {
        ValorSinImpuestos = valorSinImpuestos;
    }

    public String getValorMonedaExtranjera() {
        // Same null-to-empty rule as the company getter; getValorSinImpuestos has no such rule and
        // may return null.
        return ValorMonedaExtranjera == null ? "" : ValorMonedaExtranjera;
    }

    public void setValorMonedaExtranjera(String valorMonedaExtranjera) {
        ValorMonedaExtranjera = valorMonedaExtranjera;
    }

    public String getFechaActualizacion() {
        return FechaActualizacion;
    }

    public void setFechaActualizacion(String fechaActualizacion) {
        FechaActualizacion = fechaActualizacion;
    }

    public String getReferencia() {
        return Referencia;
    }

    public void setReferencia(String referencia) {
        Referencia = referencia;
    }

    public String getUsuarioOriginador() {
        return UsuarioOriginador;
    }

    public void setUsuarioOriginador(String usuarioOriginador) {
        UsuarioOriginador = usuarioOriginador;
    }

    public String getMonedaOrigen() {
        return MonedaOrigen;
    }

    public void setMonedaOrigen(String monedaOrigen) {
        MonedaOrigen = monedaOrigen;
    }
}
