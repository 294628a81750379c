/*
 * Tests EventosRepositorio against two HTTP endpoints. The first is a throwaway JDK HttpServer,
 * started before each test on a free loopback port. It answers every path with 401 and a JSON body
 * carrying Message, and records the path and Authorization header of the last request. The second
 * is BackendServer on its fixed port, used only by the approval test. The preferencias stub feeds
 * both the token and the base URL to the repository, so each test chooses its server by URL alone.
 */
package com.bravilio.presentacion.data.repository.eventos;

import com.bravilio.backend.BackendServer;
import com.bravilio.dominio.modelonegocio.EquipoValidador;
import com.bravilio.dominio.modelonegocio.ErrorDeRepositorio;
import com.bravilio.dominio.modelonegocio.Evento;
import com.bravilio.dominio.modelonegocio.EventosPorFuncionario;
import com.bravilio.dominio.modelonegocio.EventosValidadorParaAprobar;
import com.bravilio.dominio.modelonegocio.ListaEventos;
import com.bravilio.dominio.modelonegocio.ListaEventosPorFuncionarios;
import com.bravilio.presentacion.helpers.IPreferenciasDeSeguridad;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/**
 * Un 401 del servidor llega al dominio como ErrorDeRepositorio 401; la petición lleva el token guardado (servidor
 * desechable en un puerto libre). Aprobar lo que no existe en el backend de reemplazo es 404 y no cambia nada.
 * Robolectric porque Retrofit usa la plataforma Android.
 */
@RunWith(RobolectricTestRunner.class)
public class EventosRepositorioTest {

    private HttpServer servidor;
    /**
     * Written on the server's handler thread and read by the test after the repository call
     * returns; it holds only the last request's values.
     */
    private String rutaRecibida;
    private String autorizacionRecibida;

    @Before
    public void iniciarServidor() throws IOException {
        // Port 0 lets the OS pick any free port, and a backlog of 0 means the system default, so
        // parallel runs don't clash on a fixed port.
        servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context "/" matches every path, so whatever route the repository calls is caught and
        // recorded.
        servidor.createContext("/", intercambio -> {
            rutaRecibida = intercambio.getRequestURI().getPath();
            autorizacionRecibida = intercambio.getRequestHeaders().getFirst("Authorization");
            // Drains the request body so the exchange is read in full before the response is
            // written.
            try (InputStream cuerpo = intercambio.getRequestBody()) {
                while (cuerpo.read() != -1) {
                    // se consume la petición
                }
            }
            // The Message field is what the test later expects as the error's message, "Token no
            // válido".
            byte[] respuesta = "{\"Message\":\"Token no válido\"}".getBytes(StandardCharsets.UTF_8);
            intercambio.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The length is the byte count, not the character count: the JSON has 29 characters
            // but 30 UTF-8 bytes because "á" takes two.
            intercambio.sendResponseHeaders(401, respuesta.length);
            try (OutputStream salida = intercambio.getResponseBody()) {
                salida.write(respuesta);
            }
        });
        // Started only after the context is registered, so no request can arrive without a
        // handler.
        servidor.start();
    }

    @After
    public void detenerServidor() {
        // A delay of 0 closes the server at once without waiting for exchanges still open.
        servidor.stop(0);
    }

    @Test
    public void aprobarLoQueNoExisteEs404YNoCambiaLosConteos() throws Exception {
        BackendServer backend = new BackendServer();
        backend.start();
        try {
            // Builds a base64url payload segment without padding whose unique_name is jperez; the
            // token has an empty signature segment after the last dot.
            String jwt = Base64.getUrlEncoder().withoutPadding().encodeToString("{\"unique_name\":\"jperez\"}".getBytes(StandardCharsets.UTF_8));
            EventosRepositorio repositorio = new EventosRepositorio(preferencias("Bearer e30." + jwt + ".", "http://127.0.0.1:" + BackendServer.PUERTO));
            EquipoValidador equipo = new EquipoValidador();
            equipo.setValor("Redes Norte");

            // Event 101 exists but 999 does not, while the next call uses validator 404, which
            // does not exist; both must fail with ErrorDeRepositorio.
            ErrorDeRepositorio sinEvento = assertThrows(ErrorDeRepositorio.class, () -> repositorio.aprobarEventos(aprobacion(101, 999)));
            ErrorDeRepositorio sinValidador = assertThrows(ErrorDeRepositorio.class, () -> repositorio.aprobarEventos(aprobacion(404, 101)));

            assertEquals(404, sinEvento.getId());
            assertEquals("No existe el evento 999", sinEvento.getMessage());
            assertEquals(404, sinValidador.getId());
            assertEquals("No existe el validador 404", sinValidador.getMessage());
            // el evento 101 que venía con el 999 sigue pendiente
            assertEquals(3, repositorio.consultarConteoDeLosEventos(Collections.singletonList(equipo)).getTotalTiposDeEventosPendientesPorAprobar().get(0).getCantidad());
        } finally {
            // Runs in finally so the fixed port is freed even when an assertion fails.
            backend.stop();
        }
    }

    /**
     * La aprobación, por el validador dado, del evento 101 y del evento dado.
     */
    private static EventosValidadorParaAprobar aprobacion(int idValidador, int idEvento) {
        // Always puts event 101 first and the given id second, both marked for authorization;
        // passing 101 as the id would list the same event twice.
        ListaEventos eventos = new ListaEventos();
        for (int id : new int[]{101, idEvento}) {
            Evento evento = new Evento();
            evento.setIdEvento(id);
            evento.setAutorizarEvento(true);
            eventos.add(evento);
        }
        EventosPorFuncionario grupo = new EventosPorFuncionario();
        grupo.setEventos(eventos);
        EventosValidadorParaAprobar aprobacion = new EventosValidadorParaAprobar();
        aprobacion.setUsuario("jperez");
        aprobacion.setIdValdiador(idValidador);
        // Wraps the events in a single group with no employee data; validator and user identify
        // who approves.
        aprobacion.setListaEventosPorFuncionarios(new ListaEventosPorFuncionarios(Collections.singletonList(grupo)));
        return aprobacion;
    }

    @Test
    public void un401DelServidorEsErrorDeRepositorio401() {
        // Uses the port actually bound in @Before, since it differs on each run.
        final String url = "http://127.0.0.1:" + servidor.getAddress().getPort();
        // The token is sent verbatim, which the last assertion checks against the header the
        // server recorded.
        EventosRepositorio repositorio = new EventosRepositorio(preferencias("Bearer caducado", url));
        EquipoValidador equipo = new EquipoValidador();
        equipo.setId(1);
        equipo.setValor("Equipo A");

        ErrorDeRepositorio error = assertThrows(ErrorDeRepositorio.class,
                () -> repositorio.consultarConteoDeLosEventos(Collections.singletonList(equipo)));

        assertEquals(401, error.getId());
        assertEquals("Token no válido", error.getMessage());
        // Confirms the counts request went to this route on the throwaway server.
        assertEquals("/ReporteTiempos/ConsultarConteoDeEventos", rutaRecibida);
        assertEquals("Bearer caducado", autorizacionRecibida);
    }

    /**
     * Stub whose writes do nothing, so the repository cannot replace the token it was given.
     */
    private static IPreferenciasDeSeguridad preferencias(String autorizacion, String url) {
        return new IPreferenciasDeSeguridad() {
            @Override
            public String obtenerString(String clave) {
                // Any key other than Authorization yields null.
                return "Authorization".equals(clave) ? autorizacion : null;
            }

            @Override
            public void aniadirString(String clave, String valor) {
            }

            @Override
            public void eliminarValor(String clave) {
            }

            @Override
            public String obtenerUrlDeServicios() {
                return url;
            }
        };
    }
}
