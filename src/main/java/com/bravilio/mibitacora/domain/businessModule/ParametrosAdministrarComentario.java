/*
 * Bundles the list name, content id, comment id and comment text needed to act on a comment; all
 * four are strings that start null.
 */
package com.bravilio.mibitacora.domain.businessModule;

public class ParametrosAdministrarComentario {

    private String nombreLista;
    private String idContenido;
    /**
     * idComentario and comentario are set independently, so whichever one the action needs must be
     * filled before use.
     */
    private String idComentario;
    private String comentario;

    public String getNombreLista() {
        return nombreLista;
    }

    public void setNombreLista(String nombreLista) {
        this.nombreLista = nombreLista;
    }

    public String getIdContenido() {
        return idContenido;
    }

    public void setIdContenido(String idContenido) {
        this.idContenido = idContenido;
    }

    public String getIdComentario() {
        return idComentario;
    }

    public void setIdComentario(String idComentario) {
        this.idComentario = idComentario;
    }

    public String getComentario() {
        return comentario;
    }

    public void setComentario(String comentario) {
        this.comentario = comentario;
    }
}
