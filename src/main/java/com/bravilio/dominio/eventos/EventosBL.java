package com.bravilio.dominio.eventos;

import com.bravilio.dominio.modelonegocio.EquipoValidador;
import com.bravilio.dominio.modelonegocio.EquiposValidadorPorEvento;
import com.bravilio.dominio.modelonegocio.ErrorDeRepositorio;
import com.bravilio.dominio.modelonegocio.ErrorParametrosDominio;
import com.bravilio.dominio.modelonegocio.Evento;
import com.bravilio.dominio.modelonegocio.EventosPorFuncionario;
import com.bravilio.dominio.modelonegocio.EventosValidadorParaAprobar;
import com.bravilio.dominio.modelonegocio.IndicadoresEvento;
import com.bravilio.dominio.modelonegocio.ListaEventosPorFuncionarios;
import com.bravilio.dominio.modelonegocio.Mensaje;

import java.util.List;

/**
 * Lógica de negocio de los eventos: conteo, consulta y aprobación.
 */
public class EventosBL {

    private final IEventosRepositorio eventosRepositorio;

    public EventosBL(IEventosRepositorio eventosRepositorio) {
        this.eventosRepositorio = eventosRepositorio;
    }

    /**
     * Conteo de los eventos de los equipos del validador.
     * @throws ErrorParametrosDominio si no hay equipos
     */
    public IndicadoresEvento consultarConteoDeLosEventos(List<EquipoValidador> equiposValidador) throws ErrorParametrosDominio, ErrorDeRepositorio {
        validarEquipos(equiposValidador);
        return eventosRepositorio.consultarConteoDeLosEventos(equiposValidador);
    }

    /**
     * Eventos de un tipo en los equipos del validador.
     * @throws ErrorParametrosDominio si faltan los parámetros, el tipo de evento o los equipos
     */
    public ListaEventosPorFuncionarios consultarTodosLosEventos(EquiposValidadorPorEvento equiposValidadorPorEvento) throws ErrorParametrosDominio, ErrorDeRepositorio {
        if (equiposValidadorPorEvento == null || equiposValidadorPorEvento.getTipoEvento() == null) {
            throw new ErrorParametrosDominio("El tipo de evento es obligatorio");
        }
        validarEquipos(equiposValidadorPorEvento.getEquiposValidador());
        return eventosRepositorio.consultarTodosLosEventos(equiposValidadorPorEvento);
    }

    /**
     * Aprueba los eventos dados o, si volverAPendientePorAprobar, los devuelve a pendientes por aprobar.
     * @throws ErrorParametrosDominio si falta el usuario o no hay eventos
     */
    public Mensaje aprobarEventos(EventosValidadorParaAprobar eventosValidadorParaAprobar, boolean volverAPendientePorAprobar) throws ErrorParametrosDominio, ErrorDeRepositorio {
        if (eventosValidadorParaAprobar == null || eventosValidadorParaAprobar.getUsuario() == null
                || eventosValidadorParaAprobar.getUsuario().isEmpty()) {
            throw new ErrorParametrosDominio("El usuario que aprueba es obligatorio");
        }
        ListaEventosPorFuncionarios listaEventosPorFuncionarios = eventosValidadorParaAprobar.getListaEventosPorFuncionarios();
        if (listaEventosPorFuncionarios == null || listaEventosPorFuncionarios.obtenerCantidadTotalDeEventos() == 0) {
            throw new ErrorParametrosDominio("No hay eventos para aprobar");
        }
        for (EventosPorFuncionario eventosPorFuncionario : listaEventosPorFuncionarios) {
            for (Evento evento : eventosPorFuncionario.getEventos()) {
                evento.setAutorizarEvento(!volverAPendientePorAprobar);
            }
        }
        return eventosRepositorio.aprobarEventos(eventosValidadorParaAprobar);
    }

    private static void validarEquipos(List<EquipoValidador> equiposValidador) throws ErrorParametrosDominio {
        if (equiposValidador == null || equiposValidador.isEmpty()) {
            throw new ErrorParametrosDominio("Los equipos del validador son obligatorios");
        }
    }
}
