/*
 * Checks that UsuarioBL and EventosBL reject incomplete arguments with ErrorParametrosDominio
 * before calling their collaborators, and that they pass complete arguments on. Both objects are
 * built over in-line fakes that append the called method's name to the shared llamadas list. Each
 * test first asserts that the list is still empty after the rejected calls, then checks exactly
 * which calls the valid requests produced. The approval fake also keeps its argument so the test
 * can inspect what reached the repository. JUnit creates a new instance for each test method, so
 * llamadas starts empty every time.
 */
package com.bravilio.dominio.eventos;

import com.bravilio.dominio.acceso.UsuarioBL;
import com.bravilio.dominio.modelonegocio.DatosUsuario;
import com.bravilio.dominio.modelonegocio.EquipoValidador;
import com.bravilio.dominio.modelonegocio.EquiposValidadorPorEvento;
import com.bravilio.dominio.modelonegocio.ErrorParametrosDominio;
import com.bravilio.dominio.modelonegocio.Evento;
import com.bravilio.dominio.modelonegocio.EventosPorFuncionario;
import com.bravilio.dominio.modelonegocio.EventosValidadorParaAprobar;
import com.bravilio.dominio.modelonegocio.IndicadoresEvento;
import com.bravilio.dominio.modelonegocio.ListaEventos;
import com.bravilio.dominio.modelonegocio.ListaEventosPorFuncionarios;
import com.bravilio.dominio.modelonegocio.Mensaje;
import com.bravilio.dominio.modelonegocio.TipoEvento;
import com.bravilio.dominio.modelonegocio.Usuario;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * Validaciones de parámetros de UsuarioBL y EventosBL: con parámetros incompletos lanzan
 * ErrorParametrosDominio sin llamar al repositorio.
 */
public class ParametrosDeLosBLTest {

    /**
     * Names of the fake methods in the order they were called. Both fakes write here, so a test
     * sees one combined sequence.
     */
    private final List<String> llamadas = new ArrayList<>();
    /**
     * The single object the fake validator returns, which lets the test use assertSame to show the
     * result comes back unchanged.
     */
    private final DatosUsuario datosUsuario = new DatosUsuario();

    /**
     * Stands in for the access repository: it records the call and returns datosUsuario whatever
     * user it receives.
     */
    private final UsuarioBL usuarioBL = new UsuarioBL(usuario -> {
        llamadas.add("validarAcceso");
        return datosUsuario;
    });

    /**
     * Last argument handed to the fake aprobarEventos. It stays null until an approval gets past
     * validation.
     */
    private EventosValidadorParaAprobar aprobadosEnElRepositorio;

    /**
     * Each fake method returns a new empty result, so these tests check only that validation let
     * the call through, not what the repository answers.
     */
    private final EventosBL eventosBL = new EventosBL(new IEventosRepositorio() {
        @Override
        public IndicadoresEvento consultarConteoDeLosEventos(List<EquipoValidador> equiposValidador) {
            llamadas.add("consultarConteoDeLosEventos");
            return new IndicadoresEvento();
        }

        @Override
        public ListaEventosPorFuncionarios consultarTodosLosEventos(EquiposValidadorPorEvento equiposValidadorPorEvento) {
            llamadas.add("consultarTodosLosEventos");
            return new ListaEventosPorFuncionarios();
        }

        @Override
        public Mensaje aprobarEventos(EventosValidadorParaAprobar eventosValidadorParaAprobar) {
            llamadas.add("aprobarEventos");
            aprobadosEnElRepositorio = eventosValidadorParaAprobar;
            return new Mensaje();
        }
    });

    @Test
    public void usuarioBLExigeUsuarioContraseniaYOtp() throws Exception {
        // A null user, an empty password, a blank OTP and a null name must each fail. The "  "
        // case shows that a whitespace-only value counts as missing.
        assertThrows(ErrorParametrosDominio.class, () -> usuarioBL.validarAcceso(null));
        assertThrows(ErrorParametrosDominio.class, () -> usuarioBL.validarAcceso(usuario("jperez", "", "123456")));
        assertThrows(ErrorParametrosDominio.class, () -> usuarioBL.validarAcceso(usuario("jperez", "clave", "  ")));
        assertThrows(ErrorParametrosDominio.class, () -> usuarioBL.validarAcceso(usuario(null, "clave", "123456")));
        assertTrue(llamadas.isEmpty());

        // With all three fields present the call reaches the fake exactly once and returns the
        // fake's object as is.
        assertSame(datosUsuario, usuarioBL.validarAcceso(usuario("jperez", "clave", "123456")));
        assertEquals(Collections.singletonList("validarAcceso"), llamadas);
    }

    @Test
    public void consultasDeEventosExigenEquiposYTipoDeEvento() throws Exception {
        // A null team list and an empty one are both rejected for the count. For the full query,
        // the wrapper, its event type and its team list must each be present, and the list must
        // not be empty.
        assertThrows(ErrorParametrosDominio.class, () -> eventosBL.consultarConteoDeLosEventos(null));
        assertThrows(ErrorParametrosDominio.class, () -> eventosBL.consultarConteoDeLosEventos(new ArrayList<>()));
        assertThrows(ErrorParametrosDominio.class, () -> eventosBL.consultarTodosLosEventos(null));
        assertThrows(ErrorParametrosDominio.class, () -> eventosBL.consultarTodosLosEventos(porEvento(null, equipos())));
        assertThrows(ErrorParametrosDominio.class, () -> eventosBL.consultarTodosLosEventos(porEvento(TipoEvento.TODOS.getValor(), new ArrayList<>())));
        assertTrue(llamadas.isEmpty());

        // These valid calls, in this order, must produce exactly these two fake calls in the same
        // order.
        eventosBL.consultarConteoDeLosEventos(equipos());
        eventosBL.consultarTodosLosEventos(porEvento(TipoEvento.TODOS.getValor(), equipos()));
        assertEquals(java.util.Arrays.asList("consultarConteoDeLosEventos", "consultarTodosLosEventos"), llamadas);
    }

    @Test
    public void aprobarExigeUsuarioYEventosYMarcaLaAutorizacion() throws Exception {
        // A null request, an empty user name, and a user whose only group holds no events are all
        // rejected.
        assertThrows(ErrorParametrosDominio.class, () -> eventosBL.aprobarEventos(null, false));
        assertThrows(ErrorParametrosDominio.class, () -> eventosBL.aprobarEventos(paraAprobar("", new Evento()), false));
        assertThrows(ErrorParametrosDominio.class, () -> eventosBL.aprobarEventos(paraAprobar("jperez"), false));
        assertTrue(llamadas.isEmpty());

        Evento evento = new Evento();
        // An accepted approval with false as the second argument sets autorizarEvento on the given
        // Evento in place and forwards the request with its user unchanged.
        eventosBL.aprobarEventos(paraAprobar("jperez", evento), false);
        assertTrue(evento.isAutorizarEvento());
        assertEquals("jperez", aprobadosEnElRepositorio.getUsuario());

        // Desautorizar: devuelve los eventos aprobados a pendientes por aprobar.
        eventosBL.aprobarEventos(paraAprobar("jperez", evento), true);
        // Passing true flips the flag back on the same Evento. Two accepted approvals leave two
        // recorded calls in total.
        assertFalse(evento.isAutorizarEvento());
        assertEquals(2, llamadas.size());
    }

    /**
     * Builds a Usuario from the three access fields. Any field may be null or blank so that a call
     * can hit a single check.
     */
    private static Usuario usuario(String nombre, String contrasenia, String otp) {
        Usuario usuario = new Usuario();
        usuario.setUsuario(nombre);
        usuario.setContrasenia(contrasenia);
        usuario.setOtp(otp);
        return usuario;
    }

    /**
     * One team with id 1, returned as a modifiable ArrayList copy of a one-element list.
     */
    private static List<EquipoValidador> equipos() {
        EquipoValidador equipo = new EquipoValidador();
        equipo.setId(1);
        equipo.setValor("Equipo A");
        return new ArrayList<>(Collections.singletonList(equipo));
    }

    /**
     * tipoEvento is an Integer so that a test can pass null and hit the missing-type check.
     */
    private static EquiposValidadorPorEvento porEvento(Integer tipoEvento, List<EquipoValidador> equipos) {
        EquiposValidadorPorEvento porEvento = new EquiposValidadorPorEvento();
        porEvento.setTipoEvento(tipoEvento);
        porEvento.setEquiposValidador(equipos);
        return porEvento;
    }

    /** Un grupo con los eventos dados (ninguno: grupo vacío). */
    private static EventosValidadorParaAprobar paraAprobar(String usuario, Evento... eventos) {
        // Puts the events into one ListaEventos inside a single EventosPorFuncionario, so there is
        // always exactly one group even when no events are given. Validator id 7 is fixed and no
        // test asserts it.
        ListaEventos listaEventos = new ListaEventos();
        Collections.addAll(listaEventos, eventos);
        EventosPorFuncionario grupo = new EventosPorFuncionario();
        grupo.setEventos(listaEventos);
        ListaEventosPorFuncionarios lista = new ListaEventosPorFuncionarios();
        lista.add(grupo);
        EventosValidadorParaAprobar paraAprobar = new EventosValidadorParaAprobar();
        paraAprobar.setUsuario(usuario);
        paraAprobar.setIdValdiador(7);
        paraAprobar.setListaEventosPorFuncionarios(lista);
        return paraAprobar;
    }
}
