/*
 * Mutable holder for one idea-or-improvement entry with its author, like state, comment count and
 * comment list. It has no logic, so every value is whatever a caller last set. It implements
 * Serializable and is nested inside ResponseIdeaOMejora, so Java serialization of either one walks
 * through all these fields.
 */
package com.bravilio.mibitacora.domain.businessModule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Java serialization writes every field below, including author, likedBy, created and each element
 * of the comment list; any non-null object among them whose class is not Serializable makes
 * writing fail with NotSerializableException.
 */
public class ParametrosIdeaOMejora implements Serializable {

    private ResultsIdeasOMejoras author;
    /**
     * Until set, these counts and ids read 0, which cannot be told apart from a real zero.
     */
    private int id, authorId, numCommentsId, likesCount, idTipoIdeaMejora;
    private String title, descripcionIdeaMejora, guid, tipoIdeaMejora;
    /**
     * Both flags are false after the no-argument constructor until a setter changes them.
     */
    private boolean meGusta, propietario;
    private LikedByIdeasOMejoras likedBy;
    private Date created;
    /**
     * Starts as null, not as an empty list, so code that iterates it must handle null first.
     */
    private ArrayList<ComentariosIdeasOMejoras> comentariosIdeasOMejoras;

    public ParametrosIdeaOMejora() {

    }

    public LikedByIdeasOMejoras getLikedBy() {
        return likedBy;
    }

    public void setLikedBy(LikedByIdeasOMejoras likedBy) {
        this.likedBy = likedBy;
    }

    public ResultsIdeasOMejoras getAuthor() {
        return author;
    }

    public void setAuthor(ResultsIdeasOMejoras author) {
        this.author = author;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTipoIdeaMejora() {
        return tipoIdeaMejora;
    }

    public void setTipoIdeaMejora(String tipoIdeaMejora) {
        this.tipoIdeaMejora = tipoIdeaMejora;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public int getNumCommentsId() {
        return numCommentsId;
    }

    public void setNumCommentsId(int numCommentsId) {
        this.numCommentsId = numCommentsId;
    }

    public String getDescripcionIdeaMejora() {
        return descripcionIdeaMejora;
    }

    public void setDescripcionIdeaMejora(String descripcionIdeaMejora) {
        this.descripcionIdeaMejora = descripcionIdeaMejora;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public boolean isMeGusta() {
        return meGusta;
    }

    public void setMeGusta(boolean meGusta) {
        this.meGusta = meGusta;
    }

    public boolean isPropietario() {
        return propietario;
    }

    public void setPropietario(boolean propietario) {
        this.propietario = propietario;
    }

    public int getIdTipoIdeaMejora() {
        return idTipoIdeaMejora;
    }

    public void setIdTipoIdeaMejora(int idTipoIdeaMejora) {
        this.idTipoIdeaMejora = idTipoIdeaMejora;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this object's
     * state.
     */
    public ArrayList<ComentariosIdeasOMejoras> getComentariosIdeasOMejoras() {
        return comentariosIdeasOMejoras;
    }

    /**
     * Keeps the caller's list by reference; later changes the caller makes to that list show up
     * here.
     */
    public void setComentariosIdeasOMejoras(ArrayList<ComentariosIdeasOMejoras> comentariosIdeasOMejoras) {
        this.comentariosIdeasOMejoras = comentariosIdeasOMejoras;
    }
}
