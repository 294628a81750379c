/*
 * Holds five String fields, CodigoConcepto, DescripcionConcepto, Horas, Saldo and Valor, each
 * stored and returned exactly as given.
 */
package com.bravilio.mibitacora.dto;

@SuppressWarnings("unused")
public class DetalleDevengadoDeduccionesDTO {
  private String CodigoConcepto;
  private String DescripcionConcepto;
  /**
   * Horas, Saldo and Valor are text, so this class does no parsing, rounding or arithmetic.
   * Callers needing numbers must convert, and an empty string or null reaches them unchanged.
   */
  private String Horas;
  private String Saldo;
  private String Valor;
  
  public String getCodigoConcepto() {
    return CodigoConcepto;
  }
  public void setCodigoConcepto( String codigoConcepto ) {
    CodigoConcepto = codigoConcepto;
  }
  public String getDescripcionConcepto() {
    return DescripcionConcepto;
  }
  public void setDescripcionConcepto( String descripcionConcepto ) {
    DescripcionConcepto = descripcionConcepto;
  }
  public String getHoras() {
    return Horas;
  }
  public void setHoras( String horas ) {
    Horas = horas;
  }
  public String getSaldo() {
    return Saldo;
  }
  public void setSaldo( String saldo ) {
    Saldo = saldo;
  }
  public String getValor() {
    return Valor;
  }
  public void setValor( String valor ) {
    Valor = valor;
  }
}
