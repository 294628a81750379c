/*
 * Bundles four lists of IndicadorEventoDTO counters: event types pending approval, event types
 * approved, and events close to expiring, split into approved and pending. All four lists share
 * the same row type, so a consumer tells them apart only by which getter it calls. Each list is
 * null until set and is stored and returned by reference.
 */
package com.bravilio.presentacion.dto;

import java.util.List;

public class IndicadoresEventoDTO {
    private List<IndicadorEventoDTO> TotalTiposDeEventosPendientesPorAprobar;
    private List<IndicadorEventoDTO> TotalTiposDeEventosAprobados;
    /**
     * Each getter and setter touches only its own field, so calling the wrong setter silently
     * places counts in another list with no error.
     */
    private List<IndicadorEventoDTO> TotalEventosProximosAVencerAprobados;
    private List<IndicadorEventoDTO> TotalEventosProximosAVencerPendientesPorAprobar;

    public List<IndicadorEventoDTO> getTotalTiposDeEventosPendientesPorAprobar() {
        return TotalTiposDeEventosPendientesPorAprobar;
    }

    public void setTotalTiposDeEventosPendientesPorAprobar(List<IndicadorEventoDTO> totalTiposDeEventosPendientesPorAprobar) {
        TotalTiposDeEventosPendientesPorAprobar = totalTiposDeEventosPendientesPorAprobar;
    }

    public List<IndicadorEventoDTO> getTotalTiposDeEventosAprobados() {
        return TotalTiposDeEventosAprobados;
    }

    public void setTotalTiposDeEventosAprobados(List<IndicadorEventoDTO> totalTiposDeEventosAprobados) {
        TotalTiposDeEventosAprobados = totalTiposDeEventosAprobados;
    }

    public List<IndicadorEventoDTO> getTotalEventosProximosAVencerAprobados() {
        return TotalEventosProximosAVencerAprobados;
    }

    public void setTotalEventosProximosAVencerAprobados(List<IndicadorEventoDTO> totalEventosProximosAVencerAprobados) {
        TotalEventosProximosAVencerAprobados = totalEventosProximosAVencerAprobados;
    }

    public List<IndicadorEventoDTO> getTotalEventosProximosAVencerPendientesPorAprobar() {
        return TotalEventosProximosAVencerPendientesPorAprobar;
    }

    public void setTotalEventosProximosAVencerPendientesPorAprobar(List<IndicadorEventoDTO> totalEventosProximosAVencerPendientesPorAprobar) {
        TotalEventosProximosAVencerPendientesPorAprobar = totalEventosProximosAVencerPendientesPorAprobar;
    }
}
