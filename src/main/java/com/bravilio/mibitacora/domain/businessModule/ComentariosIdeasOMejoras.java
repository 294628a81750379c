/*
 * Serializable comment on an idea or improvement post, linked to the post through postTitleId and
 * carrying body text, creation time, an author and a flag for the user's own comments.
 */
package com.bravilio.mibitacora.domain.businessModule;

import java.io.Serializable;
import java.util.Date;

public class ComentariosIdeasOMejoras implements Serializable {

    private int id;
    /**
     * The author is a ResultsIdeasOMejoras, which must be serializable for this class to serialize
     * while an author is set.
     */
    private ResultsIdeasOMejoras author;
    private String body;
    private int postTitleId;
    private Date created;
    /**
     * The field and its accessors keep the spelling comnetarioPropio. It stays false until set,
     * just as id and postTitleId stay zero.
     */
    private boolean comnetarioPropio;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ResultsIdeasOMejoras getAuthor() {
        return author;
    }

    public void setAuthor(ResultsIdeasOMejoras author) {
        this.author = author;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getPostTitleId() {
        return postTitleId;
    }

    public void setPostTitleId(int postTitleId) {
        this.postTitleId = postTitleId;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public boolean isComnetarioPropio() {
        return comnetarioPropio;
    }

    public void setComnetarioPropio(boolean comnetarioPropio) {
        this.comnetarioPropio = comnetarioPropio;
    }
}
