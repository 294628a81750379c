/*
 * Puts the three event operations of the remote service behind the domain repository interface:
 * counting events for a set of validator teams, listing events per funcionario, and approving
 * events. Each method follows the same path. It maps the domain input to a DTO, makes a blocking
 * Retrofit call, maps the reply back to a domain object, and translates any RetrofitError into
 * ErrorDeRepositorio.
 */
package com.bravilio.presentacion.data.repository.eventos;

import com.bravilio.dominio.eventos.IEventosRepositorio;
import com.bravilio.dominio.modelonegocio.EquipoValidador;
import com.bravilio.dominio.modelonegocio.EquiposValidadorPorEvento;
import com.bravilio.dominio.modelonegocio.ErrorDeRepositorio;
import com.bravilio.dominio.modelonegocio.EventosValidadorParaAprobar;
import com.bravilio.dominio.modelonegocio.IndicadoresEvento;
import com.bravilio.dominio.modelonegocio.ListaEventosPorFuncionarios;
import com.bravilio.dominio.modelonegocio.Mensaje;
import com.bravilio.mibitacora.helpers.Mapper;
import com.bravilio.presentacion.data.servicios.FabricaDeServicios;
import com.bravilio.presentacion.data.servicios.IEventosServicio;
import com.bravilio.presentacion.helpers.IPreferenciasDeSeguridad;
import com.bravilio.presentacion.helpers.Mapeador;

import java.util.List;

import retrofit.RetrofitError;

/**
 * Repositorio de los eventos: conteo, consulta y aprobación.
 */
public class EventosRepositorio implements IEventosRepositorio {

    /**
     * Retrofit proxy built once per repository and reused by all three methods.
     */
    private final IEventosServicio eventosServicio;

    public EventosRepositorio(IPreferenciasDeSeguridad preferenciasDeSeguridad) {
        eventosServicio = new FabricaDeServicios<IEventosServicio>(preferenciasDeSeguridad).obtenerInstancia(IEventosServicio.class);
    }

    @Override
    public IndicadoresEvento consultarConteoDeLosEventos(List<EquipoValidador> equiposValidador) throws ErrorDeRepositorio {
        try {
            // The team list is sent as a single DTO, and the reply becomes IndicadoresEvento.
            return Mapeador.convertirIndicadoresEventoDTOADominio(eventosServicio.consultarConteoDeEventos(Mapeador.convertirListaEquiposValidadorADTO(equiposValidador)));
        } catch (RetrofitError retrofitError) {
            throw Mapeador.convertirRetrofitErrorAErrorDeRepositorio(retrofitError);
        }
    }

    @Override
    public ListaEventosPorFuncionarios consultarTodosLosEventos(EquiposValidadorPorEvento equiposValidadorPorEvento) throws ErrorDeRepositorio {
        try {
            // The service returns a list of DTOs, which the mapper wraps into one
            // ListaEventosPorFuncionarios.
            return Mapeador.convertirEventosPorFuncionarioDTOADominio(eventosServicio.consultarEventos(Mapeador.convertirEquiposValidadorPorEventoADTO(equiposValidadorPorEvento)));
        } catch (RetrofitError retrofitError) {
            throw Mapeador.convertirRetrofitErrorAErrorDeRepositorio(retrofitError);
        }
    }

    @Override
    public Mensaje aprobarEventos(EventosValidadorParaAprobar eventosValidadorParaAprobar) throws ErrorDeRepositorio {
        try {
            // The approval reply is a message object, not the approved events, and it goes through
            // Mapper instead of Mapeador.
            return Mapper.convertMensajeDTOToDomain(eventosServicio.aprobarEventos(Mapeador.convertirEventosValidadorParaAprobarADTO(eventosValidadorParaAprobar)));
        } catch (RetrofitError retrofitError) {
            throw Mapeador.convertirRetrofitErrorAErrorDeRepositorio(retrofitError);
        }
    }
}
