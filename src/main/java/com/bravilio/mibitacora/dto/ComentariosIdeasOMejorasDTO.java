/*
 * Holds one comment as plain mutable state: an int Id, a ResultsIdeasOMejorasDTO Author, Title and
 * Body text, an int PostTitleId, a Created Date and a ComentarioPropio boolean. Each field is read
 * and written only through its paired getter and setter, which store and return values unchanged
 * with no checks.
 */
package com.bravilio.mibitacora.dto;

import java.util.Date;

@SuppressWarnings("unused")
public class ComentariosIdeasOMejorasDTO {
  /**
   * Field names start with a capital letter while the accessors imply lowercase properties, so
   * field-based and accessor-based mapping see different names.
   */
  private int          Id;
  private ResultsIdeasOMejorasDTO Author;
  private String       Title;
  private String       Body;
  private int          PostTitleId;
  /**
   * The getter returns this same Date instance, so a caller that modifies it changes the stored
   * value too.
   */
  private Date         Created;
  /**
   * Defaults to false until set.
   */
  private boolean      ComentarioPropio;
  public int getId() {
    return Id;
  }
  public void setId( int id ) {
    Id = id;
  }
  public ResultsIdeasOMejorasDTO getAuthor() {
    return Author;
  }
  public void setAuthor( ResultsIdeasOMejorasDTO author ) {
    Author = author;
  }
  public String getTitle() {
    return Title;
  }
  public void setTitle( String title ) {
    Title = title;
  }
  public String getBody() {
    return Body;
  }
  public void setBody( String body ) {
    Body = body;
  }
  public int getPostTitleId() {
    return PostTitleId;
  }
  public void setPostTitleId( int postTitleId ) {
    PostTitleId = postTitleId;
  }
  public Date getCreated() {
    return Created;
  }
  public void setCreated( Date created ) {
    Created = created;
  }
  public boolean isComentarioPropio() {
    return ComentarioPropio;
  }
  public void setComentarioPropio( boolean comentarioPropio ) {
    ComentarioPropio = comentarioPropio;
  }
}
