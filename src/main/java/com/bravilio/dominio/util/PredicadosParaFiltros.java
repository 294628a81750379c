/*
 * Factories of Guava predicates over EventosPorFuncionario that filter groups by employee name,
 * team, date range or event type. Each factory returns a lambda that captures its arguments. The
 * date factory computes its upper bound once, when the predicate is created.
 */
package com.bravilio.dominio.util;

import com.bravilio.dominio.modelonegocio.Evento;
import com.bravilio.dominio.modelonegocio.EventosPorFuncionario;
import com.google.common.base.Predicate;

import java.util.Calendar;
import java.util.Date;

/**
 * Predicados para filtrar la lista de eventos por funcionario.
 */
public class PredicadosParaFiltros {

    /**
     * Holds only static factories, so it is never instantiated.
     */
    private PredicadosParaFiltros() {}

    public static Predicate<EventosPorFuncionario> obtenerPredicadoParaFiltrarPorNombreDeFuncionario(final String nombre) {
        return eventosPorFuncionario -> {
            // Groups without a name never match; otherwise the test is a case-insensitive
            // substring match, so an empty nombre matches every named group.
            if (eventosPorFuncionario.getNombreFuncionario() != null)
                return eventosPorFuncionario.getNombreFuncionario().toLowerCase().contains(nombre.toLowerCase());
            else
                return false;
        };
    }

    public static Predicate<EventosPorFuncionario> obtenerPredicadoParaFiltrarPorNombreDeEquipo(final String valorEquipo) {
        // Exact, case-sensitive comparison; a null group team never equals a non-null valorEquipo.
        return eventosPorFuncionario -> valorEquipo.equals(eventosPorFuncionario.getEquipo());
    }

    /**
     * Grupos con al menos un evento que toca el rango de días [fechaInicio, fechaFin], ambos días incluidos.
     * Un evento sin fecha fin ocupa solo su fecha de inicio.
     */
    public static Predicate<EventosPorFuncionario> obtenerPredicadoParaFiltrarEnUnRangoDeFecha(final Date fechaInicio, final Date fechaFin) {
        Calendar finDelUltimoDia = Calendar.getInstance();
        finDelUltimoDia.setTime(fechaFin);
        // Moves the bound one day past fechaFin so the strict before test keeps the whole last
        // day: fechaFin at day D 00:00 gives a limit of day D+1 00:00.
        finDelUltimoDia.add(Calendar.DAY_OF_MONTH, 1);
        final Date limiteSuperior = finDelUltimoDia.getTime();
        return eventosPorFuncionario -> {
            for (Evento evento : eventosPorFuncionario.getEventos()) {
                Date finEvento = evento.getFechaFin() != null ? evento.getFechaFin() : evento.getFechaInicio();
                // Overlap test: the event starts before the limit and does not end before
                // fechaInicio, which also accepts events that span the whole range.
                if (evento.getFechaInicio().before(limiteSuperior) && !finEvento.before(fechaInicio)) {
                    return true;
                }
            }
            return false;
        };
    }

    public static Predicate<EventosPorFuncionario> obtenerPredicadParaFiltrarPorTipoDeEvento(final int tipoEvento) {
        return eventosPorFuncionario -> eventosPorFuncionario.getTipoEvento() == tipoEvento;
    }
}
