/*
 * Pairs two Strings, Campo and Filtro, with accessors that store and return them unchanged;
 * EnterateParametrosRequestDTO holds a list of these.
 */
package com.bravilio.mibitacora.dto;

@SuppressWarnings("unused")
public class FilterDTO{     
  private String Campo;
  private String Filtro;
  public String getCampo() {
    return Campo;
  }
  public void setCampo( String campo ) {
    Campo = campo;
  }
  public String getFiltro() {
    return Filtro;
  }
  public void setFiltro( String filtro ) {
    Filtro = filtro;
  }
}
