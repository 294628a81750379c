/*
 * Holds three String fields, Guid, Descripcion and NombreLista, set and read through paired
 * accessors with no checks.
 */
package com.bravilio.mibitacora.dto;

@SuppressWarnings("unused")
public class EnterateCategoryDTO {  
  /**
   * Kept as plain text; nothing here checks its format or uniqueness.
   */
  private String Guid;
  private String Descripcion;
  private String NombreLista;
  public String getGuid() {
    return Guid;
  }
  public void setGuid( String guid ) {
    Guid = guid;
  }
  public String getDescripcion() {
    return Descripcion;
  }
  public void setDescripcion( String descripcion ) {
    Descripcion = descripcion;
  }
  public String getNombreLista() {
    return NombreLista;
  }
  public void setNombreLista( String nombreLista ) {
    NombreLista = nombreLista;
  }
}
