/*
 * Declares the single login endpoint; Retrofit POSTs the credentials DTO and decodes the user data
 * reply.
 */
package com.bravilio.presentacion.data.servicios;

import com.bravilio.presentacion.dto.DatosUsuarioDTO;
import com.bravilio.presentacion.dto.UsuarioDTO;

import retrofit.http.Body;
import retrofit.http.POST;

public interface IUsuarioServicio {

    @POST("/ReporteTiempos/AutenticarUsuario")
    DatosUsuarioDTO autenticarUsuario(@Body UsuarioDTO usuarioDTO);
}
