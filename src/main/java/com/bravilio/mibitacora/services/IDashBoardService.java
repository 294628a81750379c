/*
 * Declares the dashboard endpoints: the promotional-space content, device registration for push
 * notifications, and a check of whether a device is already configured.
 */
package com.bravilio.mibitacora.services;

import com.bravilio.mibitacora.dto.ConfiguredDeviceDTO;
import com.bravilio.mibitacora.dto.InformacionEspacioPromocionalDTO;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface IDashBoardService {

    @GET("/EspacioPromocional/ConsultarEspacioPromocional")
    InformacionEspacioPromocionalDTO getInformacionEspacioPromocional();

    /**
     * Despite the get prefix, this posts a registration and returns the raw Response.
     */
    @POST("/NotificacionesPush/RegistrarElDispositivoPorUsuario")
    Response getUsuarioPorDispositivo(@Body UsuariosPorDispositivoDTO data);

    /**
     * Same endpoint and signature as ILoginService.validateDeviceConfigure.
     */
    @GET("/NotificacionesPush/ConsultarDispositivoConfigurado")
    ConfiguredDeviceDTO validateDeviceConfigure(@Query("identificadorDelDispositivo") String identificadorDelDispositivo);
}
