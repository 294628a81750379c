/*
 * Domain holder for the foto string that Mapper copies from RespuestaConsultarFotoDTO.
 */
package com.bravilio.mibitacora.domain.businessModule;

public class RespuestaConsultarFoto {

    private String foto;

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }
}
