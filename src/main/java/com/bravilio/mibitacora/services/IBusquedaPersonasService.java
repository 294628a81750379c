/*
 * Declares the people-search endpoints: a body-driven search, a list of affiliates, and a photo
 * lookup by identification number.
 */
package com.bravilio.mibitacora.services;

import com.bravilio.mibitacora.dto.ConsultaDTO;
import com.bravilio.mibitacora.dto.ConsultaSigasDTO;
import com.bravilio.mibitacora.dto.RespuestaConsultarFotoDTO;

import java.util.ArrayList;
import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface IBusquedaPersonasService {

    /**
     * The search result is declared as a concrete ArrayList.
     */
    @POST("/Sigas/Consultar")
    ArrayList<ConsultaDTO> getInformacionBusquedaPersonas(@Body ConsultaSigasDTO data);

    @GET("/Filiales/ConsultarLasFiliales")
    List<String> getFiliales();

    /**
     * The same photo endpoint is also declared in ILoginService.
     */
    @GET("/Sigas/ConsultarFoto")
    RespuestaConsultarFotoDTO getFotoPersona(@Query("Identificacion") String identificacion);
}
