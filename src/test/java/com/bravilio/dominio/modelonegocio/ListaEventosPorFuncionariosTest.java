/*
 * Exercises ListaEventosPorFuncionarios on three fixed employee groups. It covers filtering
 * through a map of Filtro objects keyed by Filtros values, building checkbox state lists for teams
 * and event types, and the rules for checking groups and extracting checked events for approval.
 * setUp rebuilds the groups and an empty filter map before each test. filtrar copies the list,
 * attaches the current map and returns the filtered result, so the shared lista never receives the
 * filters. Ids come from a static counter that keeps growing across tests, so assertions compare
 * ids between objects instead of fixed numbers.
 */
package com.bravilio.dominio.modelonegocio;

import com.bravilio.dominio.util.PredicadosParaFiltros;
import com.bravilio.mibitacora.utilities.utilities.Filtro;
import com.bravilio.presentacion.helpers.Formatos;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/**
 * Filtros y reglas de chequeo de la lista de eventos por funcionario.
 */
public class ListaEventosPorFuncionariosTest {

    /**
     * Fixtures: Ana in March with one novelty and no end date, Luis in March with two vacation
     * ranges, and a second Ana in April, in that order inside lista.
     */
    private EventosPorFuncionario anaNovedadMarzo;
    private EventosPorFuncionario luisVacacionesMarzo;
    private EventosPorFuncionario anaNovedadAbril;
    private ListaEventosPorFuncionarios lista;
    /**
     * One filter per Filtros key. Putting the same key again replaces the earlier filter of that
     * kind.
     */
    private Map<Integer, Filtro<EventosPorFuncionario>> filtros;

    @Before
    public void setUp() {
        // Dates are parsed by fecha in the JVM's default time zone. The April group's name is
        // upper case so the name filter's case handling is exercised.
        anaNovedadMarzo = grupo("Ana Pérez", "Equipo A", TipoEvento.NOVEDADES, evento(fecha("2024-03-05 08:00"), null));
        luisVacacionesMarzo = grupo("Luis Gómez", "Equipo B", TipoEvento.VACACIONES,
                evento(fecha("2024-03-10 00:00"), fecha("2024-03-15 00:00")), evento(fecha("2024-03-20 00:00"), fecha("2024-03-21 00:00")));
        anaNovedadAbril = grupo("ANA RUIZ", "Equipo B", TipoEvento.NOVEDADES, evento(fecha("2024-04-01 07:30"), null));
        // Filter results are compared as lists, so the expected results keep this original order.
        lista = new ListaEventosPorFuncionarios(Arrays.asList(anaNovedadMarzo, luisVacacionesMarzo, anaNovedadAbril));
        filtros = new HashMap<>();
    }

    @Test
    public void cadaFiltroDejaSoloLosGruposQueLoCumplen() {
        assertEquals(lista, filtrar()); // sin filtros, todos

        // "aNa" matches both "Ana Pérez" and "ANA RUIZ" but not "Luis Gómez", which shows the name
        // match ignores case and accepts a partial name.
        filtros.put(Filtros.NOMBRE_FUNCIONARIO.getValue(), new Filtro<>(PredicadosParaFiltros.obtenerPredicadoParaFiltrarPorNombreDeFuncionario("aNa")));
        assertEquals(Arrays.asList(anaNovedadMarzo, anaNovedadAbril), filtrar());

        filtros.clear();
        // The team filter keeps the two "Equipo B" groups in their original order.
        filtros.put(Filtros.EQUIPOS.getValue(), new Filtro<>(PredicadosParaFiltros.obtenerPredicadoParaFiltrarPorNombreDeEquipo("Equipo B")));
        assertEquals(Arrays.asList(luisVacacionesMarzo, anaNovedadAbril), filtrar());

        filtros.clear();
        // Only Luis's group carries the vacation type code, so it is the only one left.
        filtros.put(Filtros.EVENTO.getValue(), new Filtro<>(PredicadosParaFiltros.obtenerPredicadParaFiltrarPorTipoDeEvento(TipoEvento.VACACIONES.getValor())));
        assertEquals(Arrays.asList(luisVacacionesMarzo), filtrar());

        // Rango de un solo día: incluye el evento de las 08:00 de ese día.
        filtros.clear();
        // Both bounds parse from the same date string. The 08:00 event passing shows that the
        // upper bound is not treated as that day's midnight.
        filtros.put(Filtros.FECHA.getValue(), new Filtro<>(PredicadosParaFiltros.obtenerPredicadoParaFiltrarEnUnRangoDeFecha(
                Formatos.convertirStrinADate("2024-3-5"), Formatos.convertirStrinADate("2024-3-5"))));
        assertEquals(Arrays.asList(anaNovedadMarzo), filtrar());

        // Un evento que empieza antes del rango y termina dentro de él también cuenta.
        filtros.put(Filtros.FECHA.getValue(), new Filtro<>(PredicadosParaFiltros.obtenerPredicadoParaFiltrarEnUnRangoDeFecha(
                Formatos.convertirStrinADate("2024-3-12"), Formatos.convertirStrinADate("2024-3-31"))));
        // Ana's March 5 event falls before 12–31 and the April 1 event falls after it, so only
        // Luis remains.
        assertEquals(Arrays.asList(luisVacacionesMarzo), filtrar());
    }

    @Test
    public void losFiltrosCombinadosSeAplicanTodos() {
        // All four filters must hold at once. Only the April group is an "ana" name in Equipo B,
        // with a novelty, dated in April.
        filtros.put(Filtros.NOMBRE_FUNCIONARIO.getValue(), new Filtro<>(PredicadosParaFiltros.obtenerPredicadoParaFiltrarPorNombreDeFuncionario("ana")));
        filtros.put(Filtros.EQUIPOS.getValue(), new Filtro<>(PredicadosParaFiltros.obtenerPredicadoParaFiltrarPorNombreDeEquipo("Equipo B")));
        filtros.put(Filtros.EVENTO.getValue(), new Filtro<>(PredicadosParaFiltros.obtenerPredicadParaFiltrarPorTipoDeEvento(TipoEvento.NOVEDADES.getValor())));
        filtros.put(Filtros.FECHA.getValue(), new Filtro<>(PredicadosParaFiltros.obtenerPredicadoParaFiltrarEnUnRangoDeFecha(
                Formatos.convertirStrinADate("2024-4-1"), Formatos.convertirStrinADate("2024-4-30"))));
        assertEquals(Arrays.asList(anaNovedadAbril), filtrar());

        // Replacing only the date filter with March leaves no match, because the March Ana belongs
        // to Equipo A.
        filtros.put(Filtros.FECHA.getValue(), new Filtro<>(PredicadosParaFiltros.obtenerPredicadoParaFiltrarEnUnRangoDeFecha(
                Formatos.convertirStrinADate("2024-3-1"), Formatos.convertirStrinADate("2024-3-31"))));
        assertTrue(filtrar().isEmpty());
        // The filtering ran on the copy that filtrar made, so lista still holds all three groups.
        assertEquals(3, lista.size()); // la lista original no cambia
    }

    @Test
    public void estadosDeEquiposYTiposSiguenElOrdenDadoYMarcanLosQueEstanEnLaLista() {
        ListaEventosPorFuncionarios soloEquipoB = new ListaEventosPorFuncionarios(Arrays.asList(luisVacacionesMarzo, anaNovedadAbril));

        // Returns one entry per given team, in the given order, marked true only when some group
        // in the list has that team name.
        List<StringConEstado> equipos = soloEquipoB.obtenerListaDeEstadosDeLosEquiposParaControlarSuEstado(
                Arrays.asList(equipo("Equipo A"), equipo("Equipo B"), equipo("Equipo C")));
        assertEquals("Equipo A,false Equipo B,true Equipo C,false", texto(equipos));

        // Type codes 1, 2 and 3 map to the names shown. Novedades and Vacaciones are true because
        // the list has one group of each, and Ausentismos is false.
        List<StringConEstado> tipos = soloEquipoB.obtenerListaDeEventosParaControlarSuEstado(new ArrayList<>(Arrays.asList(1, 2, 3)));
        assertEquals("Novedades,true Ausentismos,false Vacaciones,true", texto(tipos));
    }

    @Test
    public void reglasDeChequeoYDeEventosParaAprobar() {
        // Luis has two events and each Ana has one, so the total counts events, not groups.
        assertEquals(4, lista.obtenerCantidadTotalDeEventos());
        // An empty list does not count as selected.
        assertFalse(new ListaEventosPorFuncionarios().validarEstadoSeleccionadoListaEventoPorFuncionario());

        // Checking position 1 (Luis) also checks both of his events, and the list then counts one
        // checked group. With the other groups unchecked, the list is still not fully selected.
        lista.cambiarEstadoDeListaDeEventosEnLaPosicion(1, true);
        assertTrue(luisVacacionesMarzo.isCheckeado());
        assertEquals(2, luisVacacionesMarzo.getEventos().obtenerCantidadDeEventosChequeados());
        assertEquals(1, lista.obtenerCantidadDeEventosPorFuncionarioChequeados());
        assertFalse(lista.validarEstadoSeleccionadoListaEventoPorFuncionario());

        // Checking every group makes the list fully selected. Unchecking them all leaves nothing
        // checked and nothing to approve.
        lista.cambiarEstadoDeChequeoA(true);
        assertTrue(lista.validarEstadoSeleccionadoListaEventoPorFuncionario());
        lista.cambiarEstadoDeChequeoA(false);
        assertEquals(0, lista.obtenerCantidadDeEventosPorFuncionarioChequeados());
        assertEquals(0, lista.obtenerEventosParaAprobar().size());

        // Solo el segundo evento de Luis chequeado: un grupo con ese evento, sin tocar el original.
        Evento segundoDeLuis = luisVacacionesMarzo.getEventos().get(1);
        // Checking one event, without setting its group's flag, is enough for that event to be
        // picked up.
        segundoDeLuis.setCheckeado(true);
        ListaEventosPorFuncionarios paraAprobar = lista.obtenerEventosParaAprobar();
        assertEquals(1, paraAprobar.size());
        EventosPorFuncionario grupo = paraAprobar.get(0);
        // The result is a new group that carries the source group's ids but only the checked
        // event. The source group keeps both of its events.
        assertNotSame(luisVacacionesMarzo, grupo);
        assertEquals(luisVacacionesMarzo.getIdRegistroFuncionario(), grupo.getIdRegistroFuncionario());
        assertEquals(luisVacacionesMarzo.getIdConcepto(), grupo.getIdConcepto());
        assertEquals(Arrays.asList(segundoDeLuis), grupo.getEventos());
        assertEquals(2, luisVacacionesMarzo.getEventos().size());
    }

    /**
     * Filters a copy, so lista itself never receives a filter map.
     */
    private ListaEventosPorFuncionarios filtrar() {
        ListaEventosPorFuncionarios copia = new ListaEventosPorFuncionarios(lista);
        copia.setFiltroMap(filtros);
        return copia.realizarFiltro();
    }

    /**
     * Static counter shared by groups and events in every test. Ids are distinct within a run, but
     * their values depend on test order.
     */
    private static int siguienteId = 1;

    private static EventosPorFuncionario grupo(String nombre, String equipo, TipoEvento tipo, Evento... eventos) {
        EventosPorFuncionario grupo = new EventosPorFuncionario();
        grupo.setNombreFuncionario(nombre);
        grupo.setEquipo(equipo);
        grupo.setTipoEvento(tipo.getValor());
        // The concept id and the employee id take two consecutive counter values.
        grupo.setIdConcepto(siguienteId++);
        grupo.setIdRegistroFuncionario(siguienteId++);
        ListaEventos lista = new ListaEventos();
        lista.addAll(Arrays.asList(eventos));
        grupo.setEventos(lista);
        return grupo;
    }

    private static Evento evento(Date inicio, Date fin) {
        Evento evento = new Evento();
        evento.setIdEvento(siguienteId++);
        evento.setFechaInicio(inicio);
        evento.setFechaFin(fin);
        // Every event gets the same time value, 1.
        evento.setValorTiempo(1);
        return evento;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" in the default time zone. A malformed fixture string fails the
     * test immediately with IllegalArgumentException.
     */
    private static Date fecha(String fechaYHora) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(fechaYHora);
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Only the name is set, because the team state list matches teams by valor.
     */
    private static EquipoValidador equipo(String valor) {
        EquipoValidador equipo = new EquipoValidador();
        equipo.setValor(valor);
        return equipo;
    }

    /**
     * Joins the entries as "texto,estado", separated by single spaces, for example "Equipo A,false
     * Equipo B,true".
     */
    private static String texto(List<StringConEstado> estados) {
        StringBuilder texto = new StringBuilder();
        for (StringConEstado estado : estados) {
            texto.append(texto.length() == 0 ? "" : " ").append(estado.getTexto()).append(',').append(estado.isEstado());
        }
        return texto.toString();
    }
}
