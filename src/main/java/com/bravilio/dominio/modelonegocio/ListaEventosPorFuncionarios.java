package com.bravilio.dominio.modelonegocio;

import com.bravilio.mibitacora.utilities.utilities.Filtro;
import com.bravilio.presentacion.helpers.Formatos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lista de eventos agrupados por funcionario, con sus filtros y el estado de chequeo para aprobar.
 */
public class ListaEventosPorFuncionarios extends ArrayList<EventosPorFuncionario> {

    private Map<Integer, Filtro<EventosPorFuncionario>> filtroMap = new HashMap<>();

    public ListaEventosPorFuncionarios() {
        super();
    }

    public ListaEventosPorFuncionarios(Collection<EventosPorFuncionario> eventosPorFuncionarios) {
        super(eventosPorFuncionarios);
    }

    public void setFiltroMap(Map<Integer, Filtro<EventosPorFuncionario>> filtroMap) {
        this.filtroMap = filtroMap;
    }

    /**
     * Aplica uno tras otro los filtros del mapa.
     * @return una lista nueva con los grupos que pasan todos los filtros
     */
    public ListaEventosPorFuncionarios realizarFiltro() {
        List<EventosPorFuncionario> listaFiltrada = this;
        for (Filtro<EventosPorFuncionario> filtro : filtroMap.values()) {
            listaFiltrada = filtro.applyFilter(listaFiltrada);
        }
        return new ListaEventosPorFuncionarios(listaFiltrada);
    }

    /**
     * Cantidad de eventos de todos los grupos.
     */
    public int obtenerCantidadTotalDeEventos() {
        int cantidad = 0;
        for (EventosPorFuncionario eventosPorFuncionario : this) {
            cantidad += eventosPorFuncionario.getEventos().size();
        }
        return cantidad;
    }

    /**
     * Un estado por equipo, en el orden dado: activo si algún grupo de la lista es de ese equipo.
     */
    public List<StringConEstado> obtenerListaDeEstadosDeLosEquiposParaControlarSuEstado(List<EquipoValidador> equiposValidador) {
        List<StringConEstado> estados = new ArrayList<>();
        for (EquipoValidador equipoValidador : equiposValidador) {
            boolean estado = false;
            for (EventosPorFuncionario eventosPorFuncionario : this) {
                if (equipoValidador.getValor().equals(eventosPorFuncionario.getEquipo())) {
                    estado = true;
                    break;
                }
            }
            estados.add(new StringConEstado(equipoValidador.getValor(), estado));
        }
        return estados;
    }

    /**
     * Un estado por tipo de evento, en el orden dado: activo si algún grupo de la lista es de ese tipo.
     */
    public List<StringConEstado> obtenerListaDeEventosParaControlarSuEstado(List<Integer> tiposDeEvento) {
        List<StringConEstado> estados = new ArrayList<>();
        for (Integer tipoEvento : tiposDeEvento) {
            boolean estado = false;
            for (EventosPorFuncionario eventosPorFuncionario : this) {
                if (eventosPorFuncionario.getTipoEvento() == tipoEvento) {
                    estado = true;
                    break;
                }
            }
            String texto = Formatos.obtenerStringConPrimeraLetraMayuscula(TipoEvento.obtenerStringEnumTipoEvento(tipoEvento));
            estados.add(new StringConEstado(texto, estado));
        }
        return estados;
    }

    /**
     * Solo los eventos chequeados, agrupados como en esta lista (sin los grupos que no tienen ninguno).
     */
    public ListaEventosPorFuncionarios obtenerEventosParaAprobar() {
        ListaEventosPorFuncionarios eventosParaAprobar = new ListaEventosPorFuncionarios();
        for (EventosPorFuncionario eventosPorFuncionario : this) {
            ListaEventos eventosChequeados = eventosPorFuncionario.getEventos().obtenerListaDeEventosChequeados();
            if (!eventosChequeados.isEmpty()) {
                EventosPorFuncionario grupo = new EventosPorFuncionario();
                grupo.setIdConcepto(eventosPorFuncionario.getIdConcepto());
                grupo.setTipoEvento(eventosPorFuncionario.getTipoEvento());
                grupo.setConcepto(eventosPorFuncionario.getConcepto());
                grupo.setIdRegistroFuncionario(eventosPorFuncionario.getIdRegistroFuncionario());
                grupo.setNombreFuncionario(eventosPorFuncionario.getNombreFuncionario());
                grupo.setEquipo(eventosPorFuncionario.getEquipo());
                grupo.setDimensionTiempo(eventosPorFuncionario.getDimensionTiempo());
                grupo.setEventos(eventosChequeados);
                grupo.setCheckeado(eventosPorFuncionario.isCheckeado());
                eventosParaAprobar.add(grupo);
            }
        }
        return eventosParaAprobar;
    }

    /**
     * true si la lista tiene grupos y todos están chequeados.
     */
    public boolean validarEstadoSeleccionadoListaEventoPorFuncionario() {
        return !isEmpty() && obtenerCantidadDeEventosPorFuncionarioChequeados() == size();
    }

    public int obtenerCantidadDeEventosPorFuncionarioChequeados() {
        int cantidad = 0;
        for (EventosPorFuncionario eventosPorFuncionario : this) {
            if (eventosPorFuncionario.isCheckeado()) {
                cantidad++;
            }
        }
        return cantidad;
    }

    /**
     * Chequea o quita el chequeo de todos los grupos y sus eventos.
     */
    public ListaEventosPorFuncionarios cambiarEstadoDeChequeoA(boolean checkeado) {
        for (int posicion = 0; posicion < size(); posicion++) {
            cambiarEstadoDeListaDeEventosEnLaPosicion(posicion, checkeado);
        }
        return this;
    }

    /**
     * Chequea o quita el chequeo del grupo en la posición dada y de sus eventos.
     */
    public ListaEventosPorFuncionarios cambiarEstadoDeListaDeEventosEnLaPosicion(int posicion, boolean checkeado) {
        EventosPorFuncionario eventosPorFuncionario = get(posicion);
        eventosPorFuncionario.setCheckeado(checkeado);
        eventosPorFuncionario.getEventos().cambiarEstadoDeChequeoA(checkeado);
        return this;
    }
}
