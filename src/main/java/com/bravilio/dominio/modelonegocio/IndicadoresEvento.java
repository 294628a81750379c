/*
 * Counters returned by IEventosRepositorio.consultarConteoDeLosEventos, which EventosBL only calls
 * with a non-empty team list. Four separate IndicadorEvento lists split the counts by approval
 * state and by whether the events are about to expire. Each field stays null until its setter is
 * called.
 */
package com.bravilio.dominio.modelonegocio;

import java.util.List;

/**
 * Conteo de los eventos por tipo, aprobados y pendientes por aprobar.
 */
public class IndicadoresEvento {

    /**
     * Counts for pending events; the setters store the given list itself, so the caller and this
     * object share it.
     */
    private List<IndicadorEvento> totalTiposDeEventosPendientesPorAprobar;
    private List<IndicadorEvento> totalTiposDeEventosAprobados;
    /**
     * Near-expiry counts, split into approved and pending in the same way as the two per-type
     * lists above.
     */
    private List<IndicadorEvento> totalEventosProximosAVencerAprobados;
    private List<IndicadorEvento> totalEventosProximosAVencerPendientesPorAprobar;

    public List<IndicadorEvento> getTotalTiposDeEventosPendientesPorAprobar() {
        return totalTiposDeEventosPendientesPorAprobar;
    }

    public void setTotalTiposDeEventosPendientesPorAprobar(List<IndicadorEvento> totalTiposDeEventosPendientesPorAprobar) {
        this.totalTiposDeEventosPendientesPorAprobar = totalTiposDeEventosPendientesPorAprobar;
    }

    public List<IndicadorEvento> getTotalTiposDeEventosAprobados() {
        return totalTiposDeEventosAprobados;
    }

    public void setTotalTiposDeEventosAprobados(List<IndicadorEvento> totalTiposDeEventosAprobados) {
        this.totalTiposDeEventosAprobados = totalTiposDeEventosAprobados;
    }

    public List<IndicadorEvento> getTotalEventosProximosAVencerAprobados() {
        return totalEventosProximosAVencerAprobados;
    }

    public void setTotalEventosProximosAVencerAprobados(List<IndicadorEvento> totalEventosProximosAVencerAprobados) {
        this.totalEventosProximosAVencerAprobados = totalEventosProximosAVencerAprobados;
    }

    public List<IndicadorEvento> getTotalEventosProximosAVencerPendientesPorAprobar() {
        return totalEventosProximosAVencerPendientesPorAprobar;
    }

    public void setTotalEventosProximosAVencerPendientesPorAprobar(List<IndicadorEvento> totalEventosProximosAVencerPendientesPorAprobar) {
        this.totalEventosProximosAVencerPendientesPorAprobar = totalEventosProximosAVencerPendientesPorAprobar;
    }
}
