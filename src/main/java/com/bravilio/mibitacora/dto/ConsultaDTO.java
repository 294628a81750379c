/*
 * Holds sixteen String fields, each behind one getter and setter that store and return the value
 * unchanged. There is no validation, so any field may be null or empty.
 */
package com.bravilio.mibitacora.dto;

import java.io.Serializable;

@SuppressWarnings("unused")
public class ConsultaDTO implements Serializable{
  /**
   * Field names start with a capital letter, while the accessors imply lowercase bean properties
   * (getTipoDePersona maps to tipoDePersona). A mapper that binds fields directly and one that
   * binds accessors therefore see different names, so rename field and accessors together.
   */
  private String TipoDePersona;
  private String NumeroDeDocumento;
  private String NumeroDeRegistro;
  private String Nombres;
  private String Apellidos;
  private String Cargo;
  /**
   * Stored exactly as given; no format is checked.
   */
  private String Correo;
  private String NombreCA;
  private String CodigoCA;
  /**
   * Telefono and Celular are kept as text, so leading zeros or symbols in a value are preserved
   * exactly as set.
   */
  private String Telefono;
  private String Celular;
  private String Puesto;
  private String NombreDeLaEmpresa;
  private String CodigoDeOneWord;
  private String NombreDelContratista;
  private String NombreDelInterventor;
  public String getTipoDePersona() {
    return TipoDePersona;
  }
  public void setTipoDePersona( String tipoDePersona ) {
    TipoDePersona = tipoDePersona;
  }
  public String getNumeroDeDocumento() {
    return NumeroDeDocumento;
  }
  public void setNumeroDeDocumento( String numeroDeDocumento ) {
    NumeroDeDocumento = numeroDeDocumento;
  }
  public String getNumeroDeRegistro() {
    return NumeroDeRegistro;
  }
  public void setNumeroDeRegistro( String numeroDeRegistro ) {
    NumeroDeRegistro = numeroDeRegistro;
  }
  public String getNombres() {
    return Nombres;
  }
  public void setNombres( String nombres ) {
    Nombres = nombres;
  }
  public String getApellidos() {
    return Apellidos;
  }
  public void setApellidos( String apellidos ) {
    Apellidos = apellidos;
  }
  public String getCargo() {
    return Cargo;
  }
  public void setCargo( String cargo ) {
    Cargo = cargo;
  }
  public String getCorreo() {
    return Correo;
  }
  public void setCorreo( String correo ) {
    Correo = correo;
  }
  public String getNombreCA() {
    return NombreCA;
  }
  public void setNombreCA( String nombreCA ) {
    NombreCA = nombreCA;
  }
  public String getCodigoCA() {
    return CodigoCA;
  }
  public void setCodigoCA( String codigoCA ) {
    CodigoCA = codigoCA;
  }
  public String getTelefono() {
    return Telefono;
  }
  public void setTelefono( String telefono ) {
    Telefono = telefono;
  }
  public String getCelular() {
    return Celular;
  }
  public void setCelular( String celular ) {
    Celular = celular;
  }
  public String getPuesto() {
    return Puesto;
  }
  public void setPuesto( String puesto ) {
    Puesto = puesto;
  }
  public String getNombreDeLaEmpresa() {
    return NombreDeLaEmpresa;
  }
  public void setNombreDeLaEmpresa( String nombreDeLaEmpresa ) {
    NombreDeLaEmpresa = nombreDeLaEmpresa;
  }
  public String getCodigoDeOneWord() {
    return CodigoDeOneWord;
  }
  public void setCodigoDeOneWord( String codigoDeOneWord ) {
    CodigoDeOneWord = codigoDeOneWord;
  }
  public String getNombreDelContratista() {
    return NombreDelContratista;
  }
  public void setNombreDelContratista( String nombreDelContratista ) {
    NombreDelContratista = nombreDelContratista;
  }
  public String getNombreDelInterventor() {
    return NombreDelInterventor;
  }
  public void setNombreDelInterventor( String nombreDelInterventor ) {
    NombreDelInterventor = nombreDelInterventor;
  }
}
