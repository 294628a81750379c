/*
 * Repository contract behind EventosBL, which checks the arguments before each of the three calls
 * and, for approvals, first sets autorizarEvento on every event.
 */
package com.bravilio.dominio.eventos;

import com.bravilio.dominio.modelonegocio.EquipoValidador;
import com.bravilio.dominio.modelonegocio.EquiposValidadorPorEvento;
import com.bravilio.dominio.modelonegocio.ErrorDeRepositorio;
import com.bravilio.dominio.modelonegocio.EventosValidadorParaAprobar;
import com.bravilio.dominio.modelonegocio.IndicadoresEvento;
import com.bravilio.dominio.modelonegocio.ListaEventosPorFuncionarios;
import com.bravilio.dominio.modelonegocio.Mensaje;

import java.util.List;

public interface IEventosRepositorio {

    /**
     * EventosBL only calls this with a non-null, non-empty team list.
     */
    IndicadoresEvento consultarConteoDeLosEventos(List<EquipoValidador> equiposValidador) throws ErrorDeRepositorio;

    /**
     * Receives a non-null tipoEvento and a non-empty team list; pendientesPorAprobar is passed
     * through without any check.
     */
    ListaEventosPorFuncionarios consultarTodosLosEventos(EquiposValidadorPorEvento equiposValidadorPorEvento) throws ErrorDeRepositorio;

    /**
     * When EventosBL calls this, every event in the list already has autorizarEvento set to true,
     * or to false when returning events to pending.
     */
    Mensaje aprobarEventos(EventosValidadorParaAprobar eventosValidadorParaAprobar) throws ErrorDeRepositorio;
}
