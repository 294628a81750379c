/*
 * Declares the event endpoints for Retrofit, which builds the implementation. Each method POSTs
 * its argument as the request body to a path under the base URL and blocks until it can return the
 * decoded reply.
 */
package com.bravilio.presentacion.data.servicios;

import com.bravilio.presentacion.dto.EquiposValidadorDTO;
import com.bravilio.presentacion.dto.EquiposValidadorPorEventoDTO;
import com.bravilio.presentacion.dto.EventosPorFuncionarioDTO;
import com.bravilio.presentacion.dto.EventosValidadorParaAprobarDTO;
import com.bravilio.presentacion.dto.IndicadoresEventoDTO;
import com.bravilio.presentacion.dto.MensajeDTO;

import java.util.ArrayList;

import retrofit.http.Body;
import retrofit.http.POST;

public interface IEventosServicio {

    @POST("/ReporteTiempos/ConsultarConteoDeEventos")
    IndicadoresEventoDTO consultarConteoDeEventos(@Body EquiposValidadorDTO equiposValidadorDTO);

    /**
     * Unlike the other two, this reply is decoded as a list.
     */
    @POST("/ReporteTiempos/ConsultarEventos")
    ArrayList<EventosPorFuncionarioDTO> consultarEventos(@Body EquiposValidadorPorEventoDTO equiposValidadorPorEventoDTO);

    @POST("/ReporteTiempos/AprobarEventos")
    MensajeDTO aprobarEventos(@Body EventosValidadorParaAprobarDTO eventosValidadorParaAprobarDTO);
}
