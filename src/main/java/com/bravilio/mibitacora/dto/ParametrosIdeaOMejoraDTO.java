/*
 * Holds one record: an id, text fields, counters, flags, a creation Date, a list of
 * ComentariosIdeasOMejorasDTO, an Author entry and a LikedBy wrapper. Every Integer and Boolean
 * getter turns a null field into 0 or false, so readers never get null from them. The String,
 * Date, list and nested-object getters still return null when unset. Setters store whatever they
 * receive, including null.
 */
package com.bravilio.mibitacora.dto;

import java.util.ArrayList;
import java.util.Date;

public class ParametrosIdeaOMejoraDTO {

	/**
	 * Stored as null when unset, but getId reports 0, so an unset id and an explicit 0 look the
	 * same to readers.
	 */
	private Integer Id;
	private String Title;
	private String TipoIdeaMejora;
	private Integer LikesCount;
	private Integer NumCommentsId;
	private String DescripcionIdeaMejora;
	private ArrayList<ComentariosIdeasOMejorasDTO> ComentariosIdeasOMejoras;
	/**
	 * java.util.Date is mutable, and getCreated returns the stored instance, so changing that
	 * instance alters this object's value.
	 */
	private Date Created;
	private Integer AuthorId;
	private String GUID;
	private Boolean Megusta;
	private Boolean Propietario;
	private Integer IdTipoIdeaMejora;
	/**
	 * Same type as the entries in LikedBy's results list.
	 */
	private ResultsIdeasOMejorasDTO Author;
	private LikedByIdeasOMejorasDTO LikedBy;

	public LikedByIdeasOMejorasDTO getLikedBy() {
		return LikedBy;
	}

	public void setLikedBy(LikedByIdeasOMejorasDTO likedBy) {
		LikedBy = likedBy;
	}

	public ResultsIdeasOMejorasDTO getAuthor() {
		return Author;
	}

	public void setAuthor(ResultsIdeasOMejorasDTO author) {
		Author = author;
	}

	public Integer getId() {
		return Id != null ? Id : 0;
	}

	public void setId(Integer id) {
		Id = id;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getTipoIdeaMejora() {
		return TipoIdeaMejora;
	}

	public void setTipoIdeaMejora(String tipoIdeaMejora) {
		TipoIdeaMejora = tipoIdeaMejora;
	}

	public Integer getLikesCount() {
		// For example, after setLikesCount(null) this returns 0, and after setLikesCount(5) it
		// returns 5.
		return LikesCount != null ? LikesCount : 0;
	}

	public void setLikesCount(Integer likesCount) {
		LikesCount = likesCount;
	}

	public Integer getNumCommentsId() {
		return NumCommentsId != null ? NumCommentsId : 0;
	}

	public void setNumCommentsId(Integer numCommentsId) {
		NumCommentsId = numCommentsId;
	}

	public String getDescripcionIdeaMejora() {
		return DescripcionIdeaMejora;
	}

	public void setDescripcionIdeaMejora(String descripcionIdeaMejora) {
		DescripcionIdeaMejora = descripcionIdeaMejora;
	}

	public Date getCreated() {
		return Created;
	}

	public void setCreated(Date created) {
		Created = created;
	}

	public Integer getAuthorId() {
		return AuthorId != null ? AuthorId : 0;
	}

	public void setAuthorId(Integer authorId) {
		AuthorId = authorId;
	}

	public String getGUID() {
		return GUID;
	}

	public void setGUID(String gUID) {
		GUID = gUID;
	}

	public Boolean getMegusta() {
		// Returns false both when Megusta was never set and when it was set to false.
		return Megusta != null ? Megusta : false;
	}

	public void setMegusta(Boolean megusta) {
		Megusta = megusta;
	}

	public Boolean getPropietario() {
		return Propietario != null ? Propietario : false;
	}

	public void setPropietario(Boolean propietario) {
		Propietario = propietario;
	}

	public Integer getIdTipoIdeaMejora() {
		return IdTipoIdeaMejora != null ? IdTipoIdeaMejora : 0;
	}

	public void setIdTipoIdeaMejora(Integer idTipoIdeaMejora) {
		IdTipoIdeaMejora = idTipoIdeaMejora;
	}

	public ArrayList<ComentariosIdeasOMejorasDTO> getComentariosIdeasOMejoras() {
		return ComentariosIdeasOMejoras;
	}

	public void setComentariosIdeasOMejoras(ArrayList<ComentariosIdeasOMejorasDTO> comentariosIdeasOMejoras) {
		ComentariosIdeasOMejoras = comentariosIdeasOMejoras;
	}
}
