/*
 * Declares the two lookups needed at login: a person's photo by identification and the
 * push-notification configuration of the device.
 */
package com.bravilio.mibitacora.services;

import com.bravilio.mibitacora.dto.ConfiguredDeviceDTO;
import com.bravilio.mibitacora.dto.RespuestaConsultarFotoDTO;

import retrofit.http.GET;
import retrofit.http.Query;

public interface ILoginService {

    /**
     * Duplicates the people-search photo endpoint.
     */
    @GET("/Sigas/ConsultarFoto")
    RespuestaConsultarFotoDTO getFotoPersona(@Query("Identificacion") String identificacion);

    @GET("/NotificacionesPush/ConsultarDispositivoConfigurado")
    ConfiguredDeviceDTO validateDeviceConfigure(@Query("identificadorDelDispositivo") String identificadorDelDispositivo);
}
