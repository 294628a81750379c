/*
 * Holds one item's values as plain mutable state: nine String fields, five Date fields, a List of
 * AdjuntoDTO with a separate AplicaAdjuntos flag, and a MeGusta boolean. Every accessor stores or
 * returns the value as given, and nothing ties related fields to each other.
 */
package com.bravilio.mibitacora.dto;

import java.util.Date;
import java.util.List;

@SuppressWarnings("unused")
public class EnterateItemDTO { 
  private String Id;
  private String Autor;
  private String Categoria;
  private String Contenido;
  private String Descripcion;
  private String Encabezado;
  /**
   * Date objects are mutable and the getters return the stored instance, so a caller that modifies
   * a returned Date changes this item as well.
   */
  private Date Fecha;
  private String Imagen; 
  /**
   * AplicaAdjuntos is independent of this list: it stays false until set even when the list has
   * entries, and the list may be null while the flag is true.
   */
  private List<AdjuntoDTO> Adjuntos;
  private boolean AplicaAdjuntos; 
  /**
   * Both counts are kept as String, so a value such as "12" is neither parsed nor range-checked
   * here. A caller needing a number must parse it and handle null or non-numeric text.
   */
  private String CantidadComentarios;
  private String CantidadLikes;
  /**
   * Defaults to false until set.
   */
  private boolean MeGusta;
  /**
   * Each start Date and end Date is set separately; no check keeps an end on or after its start.
   */
  private Date FechaInicioCurso;
  private Date FechaFinalCurso;
  private Date FechaInicioInscripcion;
  private Date FechaFinalInscripcion; 
  public String getId() {
    return Id;
  }
  public void setId( String id ) {
    Id = id;
  }
  public String getAutor() {
    return Autor;
  }
  public String getCategoria() {
    return Categoria;
  }
  public String getContenido() {
    return Contenido;
  }
  public String getDescripcion() {
    return Descripcion;
  }
  public String getEncabezado() {
    return Encabezado;
  }
  public Date getFecha() {
    return Fecha;
  }
  public String getImagen() {
    return Imagen;
  }
  public void setAutor( String autor ) {
    Autor = autor;
  }  
  public void setCategoria( String categoria ) {
    Categoria = categoria;
  }
  public void setContenido( String contenido ) {
    Contenido = contenido;
  }
  public void setDescripcion( String descripcion ) {
    Descripcion = descripcion;
  }
  public void setEncabezado( String encabezado ) {
    Encabezado = encabezado;
  }  
  public void setFecha( Date fecha ) {
    Fecha = fecha;
  }
  public void setImagen( String imagen ) {
    Imagen = imagen;
  }  
  public boolean isAplicaAdjuntos() {
    return AplicaAdjuntos;
  }
  public void setAplicaAdjuntos( boolean aplicaAdjuntos ) {
    AplicaAdjuntos = aplicaAdjuntos;
  }
  public List<AdjuntoDTO> getAdjuntos() {
    return Adjuntos;
  }
  public void setAdjuntos( List<AdjuntoDTO> adjuntos ) {
    Adjuntos = adjuntos;
  }
  public String getCantidadComentarios() {
    return CantidadComentarios;
  }
  public void setCantidadComentarios( String cantidadComentarios ) {
    CantidadComentarios = cantidadComentarios;
  }
  public String getCantidadLikes() {
    return CantidadLikes;
  }
  public void setCantidadLikes( String cantidadLikes ) {
    CantidadLikes = cantidadLikes;
  }
  public boolean isMeGusta() {
    return MeGusta;
  }
  public void setMeGusta( boolean meGusta ) {
    MeGusta = meGusta;
  }  
  public Date getFechaInicioCurso() {
    return FechaInicioCurso;
  }  
  public void setFechaInicioCurso( Date fechaInicioCurso ) {
    FechaInicioCurso = fechaInicioCurso;
  }  
  public Date getFechaFinalCurso() {
    return FechaFinalCurso;
  }
  public void setFechaFinalCurso( Date fechaFinalCurso ) {
    FechaFinalCurso = fechaFinalCurso;
  }   
  public Date getFechaInicioInscripcion() {
    return FechaInicioInscripcion;
  }
  public void setFechaInicioInscripcion( Date fechaInicioInscripcion ) {
    FechaInicioInscripcion = fechaInicioInscripcion;
  }  
  public Date getFechaFinalInscripcion() {
    return FechaFinalInscripcion;
  }
  public void setFechaFinalInscripcion( Date fechaFinalInscripcion ) {
    FechaFinalInscripcion = fechaFinalInscripcion;
  } 
}
