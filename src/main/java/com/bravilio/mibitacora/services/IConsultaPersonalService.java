/*
 * Declares the personal-information endpoints. Every reply is a raw String that the caller must
 * parse.
 */
package com.bravilio.mibitacora.services;

import com.bravilio.mibitacora.dto.PagosDeduccionesRequestDTO;
import com.bravilio.mibitacora.dto.ParametrosConsultarVacacionesDTO;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;

public interface IConsultaPersonalService {

    /**
     * The GET calls here take no argument, so no user identifier appears in these signatures.
     */
    @GET("/Personal/ConsultarInformacionPersonal")
    String getInformacionPersonal();

    @GET("/Personal/ConsultarPrimaAntiguedad")
    String getPrimaDeAntiguedad();

    /**
     * Queries that need parameters use POST with a body DTO.
     */
    @POST("/Personal/ConsultarPagosDeducciones")
    String getPagosYDeducciones(@Body PagosDeduccionesRequestDTO data);

    @POST("/Personal/ConsultarVacaciones")
    String getInformacionVacaciones(@Body ParametrosConsultarVacacionesDTO data);
}
