package com.bravilio.backend;

import com.google.common.io.ByteStreams;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Una petición al backend de reemplazo: su usuario, sus parámetros de consulta y su cuerpo JSON.
 */
public class Peticion {

    private final HttpExchange exchange;
    private final Usuario usuario;
    private final Gson gson;
    private final Map<String, String> parametros = new HashMap<>();

    Peticion(HttpExchange exchange, Usuario usuario, Gson gson) {
        this.exchange = exchange;
        this.usuario = usuario;
        this.gson = gson;
        String consulta = exchange.getRequestURI().getRawQuery();
        if (consulta != null) {
            for (String par : consulta.split("&")) {
                String[] partes = par.split("=", 2);
                parametros.put(decodificar(partes[0]), partes.length > 1 ? decodificar(partes[1]) : "");
            }
        }
    }

    /** El usuario que firmó la petición. */
    public Usuario getUsuario() {
        return usuario;
    }

    /** Un parámetro de la consulta (query), o null. */
    public String parametro(String nombre) {
        return parametros.get(nombre);
    }

    /** Un encabezado de la petición (como Empresa), o null. */
    public String encabezado(String nombre) {
        return exchange.getRequestHeaders().getFirst(nombre);
    }

    /** El cuerpo como texto (un cuerpo cifrado, por ejemplo). */
    public String cuerpoTexto() {
        try {
            return new String(ByteStreams.toByteArray(exchange.getRequestBody()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** El cuerpo JSON leído como el tipo dado. */
    public <T> T cuerpo(Class<T> tipo) {
        return gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), tipo);
    }

    private static String decodificar(String texto) {
        try {
            return URLDecoder.decode(texto, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
