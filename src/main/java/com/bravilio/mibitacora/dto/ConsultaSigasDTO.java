/*
 * Wraps a ConsultaDTO together with two int paging values, RegistrosPorPagina and RegistroInicial.
 * Both ints read 0 until set and are accepted without range checks.
 */
package com.bravilio.mibitacora.dto;

@SuppressWarnings("unused")
public class ConsultaSigasDTO {
  /**
   * Its accessors are named getConsultaDTO and setConsultaDTO, so accessor-based mapping sees
   * consultaDTO while field-based mapping sees Consulta.
   */
  private ConsultaDTO Consulta;
  private int RegistrosPorPagina;
  private int RegistroInicial;
  public int getRegistrosPorPagina() {
    return RegistrosPorPagina;
  }
  public void setRegistrosPorPagina( int registrosPorPagina ) {
    RegistrosPorPagina = registrosPorPagina;
  }
  public int getRegistroInicial() {
    return RegistroInicial;
  }
  public void setRegistroInicial( int registroInicial ) {
    RegistroInicial = registroInicial;
  }
  public ConsultaDTO getConsultaDTO() {
    return Consulta;
  }
  public void setConsultaDTO( ConsultaDTO consultaDTO ) {
    Consulta = consultaDTO;
  }
}
