/*
 * Request data naming a list, an element id within it, and a page number.
 */
package com.bravilio.mibitacora.domain.businessModule;

public class ComentarioEnterateRequest {

    private String nombreLista;
    private String idElemento;
    /**
     * pagina is 0 until set, and no range check is made here.
     */
    private int pagina;

    public String getNombreLista() {
        return nombreLista;
    }

    public void setNombreLista(String nombreLista) {
        this.nombreLista = nombreLista;
    }

    public String getIdElemento() {
        return idElemento;
    }

    public void setIdElemento(String idElemento) {
        this.idElemento = idElemento;
    }

    public int getPagina() {
        return pagina;
    }

    public void setPagina(int pagina) {
        this.pagina = pagina;
    }
}
