/*
 * Bundles one list request: a list of FilterDTO entries, NombreLista, a list of OrderDTO entries
 * and an int Pagina.
 */
package com.bravilio.mibitacora.dto;

import java.util.List;

@SuppressWarnings("unused")
public class EnterateParametrosRequestDTO{
  /**
   * Both lists are null until set, and their getters return the stored list references themselves.
   */
  private List<FilterDTO> Filtro;
  private String NombreLista;
  private List<OrderDTO> Ordenamiento;
  /**
   * Reads 0 until set, and no check rejects negative values.
   */
  private int Pagina;

  public String getNombreLista() {
    return NombreLista;
  }
  public void setNombreLista( String nombreLista ) {
    NombreLista = nombreLista;
  }
  public List<FilterDTO> getFiltro() {
    return Filtro;
  }
  public void setFiltro( List<FilterDTO> filtro ) {
    Filtro = filtro;
  }
  public List<OrderDTO> getOrdenamiento() {
    return Ordenamiento;
  }
  public void setOrdenamiento( List<OrderDTO> ordenamiento ) {
    Ordenamiento = ordenamiento;
  }
  public int getPagina() {
    return Pagina;
  }
  public void setPagina( int pagina ) {
    Pagina = pagina;
  }
}
