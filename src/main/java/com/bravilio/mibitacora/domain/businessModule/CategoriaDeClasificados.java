/*
 * Serializable record of a category: an int identifier, a name, and two URL strings for a photo
 * and an icon, with plain accessors.
 */
package com.bravilio.mibitacora.domain.businessModule;

import java.io.Serializable;

public class CategoriaDeClasificados implements Serializable {

    public int getIdentificadorDeLaCategoria() {
        return identificadorDeLaCategoria;
    }

    public void setIdentificadorDeLaCategoria(int identificadorDeLaCategoria) {
        this.identificadorDeLaCategoria = identificadorDeLaCategoria;
    }

    public String getNombreDeLaCategoria() {
        return nombreDeLaCategoria;
    }

    public void setNombreDeLaCategoria(String nombreDeLaCategoria) {
        this.nombreDeLaCategoria = nombreDeLaCategoria;
    }

    public String getUrlFotoDeLaCategoria() {
        return urlFotoDeLaCategoria;
    }

    public void setUrlFotoDeLaCategoria(String urlFotoDeLaCategoria) {
        this.urlFotoDeLaCategoria = urlFotoDeLaCategoria;
    }

    public String getUrlIconoDeLaCategoria() {
        return urlIconoDeLaCategoria;
    }

    public void setUrlIconoDeLaCategoria(String urlIconoDeLaCategoria) {
        this.urlIconoDeLaCategoria = urlIconoDeLaCategoria;
    }

    /**
     * Fields sit after the accessors; none is transient, so Java serialization writes all four,
     * and the identifier is 0 until set.
     */
    private int    identificadorDeLaCategoria;
    private String nombreDeLaCategoria;
    /**
     * URLs are stored as given; nothing here checks their form or fetches them.
     */
    private String urlFotoDeLaCategoria;
    private String urlIconoDeLaCategoria;


}
