package com.bravilio.presentacion.data.repository.eventos;

import com.bravilio.dominio.modelonegocio.EquipoValidador;
import com.bravilio.dominio.modelonegocio.ErrorDeRepositorio;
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
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/**
 * Un 401 del servidor llega al dominio como ErrorDeRepositorio 401; la petición lleva el token guardado.
 * Servidor desechable en un puerto libre; Robolectric porque Retrofit usa la plataforma Android.
 */
@RunWith(RobolectricTestRunner.class)
public class EventosRepositorioTest {

    private HttpServer servidor;
    private String rutaRecibida;
    private String autorizacionRecibida;

    @Before
    public void iniciarServidor() throws IOException {
        servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        servidor.createContext("/", intercambio -> {
            rutaRecibida = intercambio.getRequestURI().getPath();
            autorizacionRecibida = intercambio.getRequestHeaders().getFirst("Authorization");
            try (InputStream cuerpo = intercambio.getRequestBody()) {
                while (cuerpo.read() != -1) {
                    // se consume la petición
                }
            }
            byte[] respuesta = "{\"Message\":\"Token no válido\"}".getBytes(StandardCharsets.UTF_8);
            intercambio.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            intercambio.sendResponseHeaders(401, respuesta.length);
            try (OutputStream salida = intercambio.getResponseBody()) {
                salida.write(respuesta);
            }
        });
        servidor.start();
    }

    @After
    public void detenerServidor() {
        servidor.stop(0);
    }

    @Test
    public void un401DelServidorEsErrorDeRepositorio401() {
        final String url = "http://127.0.0.1:" + servidor.getAddress().getPort();
        EventosRepositorio repositorio = new EventosRepositorio(new IPreferenciasDeSeguridad() {
            @Override
            public String obtenerString(String clave) {
                return "Authorization".equals(clave) ? "Bearer caducado" : null;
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
        });
        EquipoValidador equipo = new EquipoValidador();
        equipo.setId(1);
        equipo.setValor("Equipo A");

        ErrorDeRepositorio error = assertThrows(ErrorDeRepositorio.class,
                () -> repositorio.consultarConteoDeLosEventos(Collections.singletonList(equipo)));

        assertEquals(401, error.getId());
        assertEquals("Token no válido", error.getMessage());
        assertEquals("/ReporteTiempos/ConsultarConteoDeEventos", rutaRecibida);
        assertEquals("Bearer caducado", autorizacionRecibida);
    }
}
