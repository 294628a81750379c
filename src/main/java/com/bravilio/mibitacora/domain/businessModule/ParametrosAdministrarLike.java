/*
 * Bundles the list id, list name, content id and like flag for a like action.
 */
package com.bravilio.mibitacora.domain.businessModule;

public class ParametrosAdministrarLike {

    private String idLista;
    private String idContenido;
    private String nombreLista;
    /**
     * meGusta is a primitive boolean, so an unset value reads as false rather than null.
     */
    private boolean meGusta;

    public String getIdLista() {
        return idLista;
    }

    public void setIdLista(String idLista) {
        this.idLista = idLista;
    }

    public String getIdContenido() {
        return idContenido;
    }

    public void setIdContenido(String idContenido) {
        this.idContenido = idContenido;
    }

    public String getNombreLista() {
        return nombreLista;
    }

    public void setNombreLista(String nombreLista) {
        this.nombreLista = nombreLista;
    }

    public boolean isMeGusta() {
        return meGusta;
    }

    public void setMeGusta(boolean meGusta) {
        this.meGusta = meGusta;
    }
}
