/*
 * Declares the authentication endpoints as a Retrofit interface. Retrofit generates the
 * implementation, serializes each @Body argument as the request body, and blocks the calling
 * thread until the reply is converted or a RetrofitError is thrown.
 */
package com.bravilio.mibitacora.services;

import com.bravilio.mibitacora.dto.OtpDTO;
import com.bravilio.mibitacora.dto.UsuarioAprobacionesDTO;
import com.bravilio.presentacion.dto.DataDTO;
import com.bravilio.presentacion.dto.DatosUsuarioDTO;
import com.google.gson.JsonElement;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

public interface IAccessService {

    @POST("/Autenticar/AutenticarUsuarioReporteTiempos")
    DatosUsuarioDTO autenticarUsuarioReporteTiempos(@Body OtpDTO dtoOtp);

    /**
     * The reply is returned as a plain String, so any parsing is left to the caller.
     */
    @POST("/Personal/UsuarioValidador")
    String usuarioValidadorReporteTiempos(@Body JsonElement params);

    /**
     * The proyecto argument is sent as the Empresa request header rather than in the body.
     */
    @POST("/AprobacionAutenticacion/AutenticarUsuarioAprobacion")
    UsuarioAprobacionesDTO autenticarUsarioAprobaciones(@Body DataDTO params,
                                                        @Header("Empresa") String proyecto);
}
