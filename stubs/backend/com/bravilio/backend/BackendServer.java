package com.bravilio.backend;

import com.bravilio.mibitacora.helpers.Mapper;
import com.bravilio.mibitacora.services.ServicesFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Reemplazo del backend REST de la aplicación (que no se puede tener aquí): un servidor HTTP pequeño en
 * http://127.0.0.1:8089 que atiende las rutas de las interfaces de servicios haciendo el trabajo sobre sus
 * datos semilla (los archivos JSON de este paquete). Conoce al usuario por el encabezado
 * {@code Authorization: Bearer <jwt>} que envía la aplicación. Las pruebas lo inician y lo detienen
 * ({@link #start()}, {@link #stop()}); {@link #main(String[])} lo inicia por sí solo.
 * Cada área de trabajo registra sus rutas en {@link #start()} con {@link #get}, {@link #post} y {@link #delete};
 * un manejador que responde byte[] envía esos bytes tal cual (un archivo adjunto).
 */
public class BackendServer {

    public static final String HOST = "127.0.0.1";
    public static final int PUERTO = 8089;
    /** Mensaje del 401 cuando el token falta o no nombra a un usuario de los datos. */
    public static final String USUARIO_NO_AUTORIZADO = "El usuario no se encuentra autorizado en la aplicación";
    /** La clave y el vector con que la aplicación cifra y descifra sus cuerpos con CryptLib (UserRepository, Mapeador). */
    static final String CLAVE_CIFRADO = "YOUR_CRYPT_KEY";
    static final String VECTOR_CIFRADO = "YOUR_CRYPT_IV";

    private final Gson gson = new GsonBuilder().setDateFormat(ServicesFactory.DATE_FORMAT).create();
    private final Map<String, Manejador> rutas = new HashMap<>();
    private final Map<String, Usuario> usuarios = new HashMap<>();
    private final Set<String> rutasSinToken = new HashSet<>();
    private final Map<String, byte[]> archivos = new HashMap<>();
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        new BackendServer().start();
        System.out.println("Backend de reemplazo escuchando en http://" + HOST + ":" + PUERTO);
    }

    /**
     * Carga los datos semilla (los cambios anteriores se pierden), registra las rutas y empieza a escuchar.
     */
    public void start() throws IOException {
        usuarios.clear();
        for (Usuario usuario : leerSemilla("usuarios.json", Usuario[].class)) {
            usuarios.put(usuario.getUsuario(), usuario);
        }
        rutas.clear();
        archivos.clear();
        get("/Adjuntos/ObtenerAdjuntoDesdeUrl", this::obtenerAdjunto);
        new DashBoardRutas(this);
        new BusquedaPersonasRutas(this);
        new ConsultaPersonalRutas(this);
        new AprobacionesRutas(this);
        new TuIdeaExpresRutas(this);
        new ReporteTiemposRutas(this);
        new EnterateRutas(this);
        new ClasificadosRutas(this);

        server = HttpServer.create(new InetSocketAddress(HOST, PUERTO), 0);
        server.createContext("/", this::atender);
        server.start();
    }

    /**
     * Los archivos adjuntos y las imágenes de todas las áreas por su URL: cada área guarda aquí los suyos;
     * /Adjuntos/ObtenerAdjuntoDesdeUrl los responde, y un GET a la URL de uno de este servidor también.
     */
    public Map<String, byte[]> archivos() {
        return archivos;
    }

    private Object obtenerAdjunto(Peticion peticion) throws ErrorHttp {
        byte[] contenido = archivos.get(peticion.parametro("urlAdjunto"));
        if (contenido == null) {
            throw new ErrorHttp(404, "No existe el archivo adjunto");
        }
        return contenido;
    }

    /**
     * Acepta en adelante el token de una cuenta que inicia sesión por una ruta propia sin ser de usuarios.json
     * (el inicio de sesión de Reporte de tiempos).
     */
    public void aceptarCuenta(String cuenta) {
        usuarios.computeIfAbsent(cuenta, Usuario::new);
    }

    public void stop() {
        server.stop(0);
    }

    public void get(String ruta, Manejador manejador) {
        rutas.put("GET " + ruta, manejador);
    }

    public void post(String ruta, Manejador manejador) {
        rutas.put("POST " + ruta, manejador);
    }

    /** Una ruta POST que se atiende sin token (un inicio de sesión); su petición no tiene usuario. */
    public void postSinToken(String ruta, Manejador manejador) {
        post(ruta, manejador);
        rutasSinToken.add("POST " + ruta);
    }

    public void delete(String ruta, Manejador manejador) {
        rutas.put("DELETE " + ruta, manejador);
    }

    /**
     * Lee un archivo semilla de este paquete: un objeto con su "Descripcion" y sus "Datos".
     * @param archivo nombre del archivo
     * @param tipo tipo de los datos
     * @return los datos del archivo
     */
    public <T> T leerSemilla(String archivo, Class<T> tipo) throws IOException {
        try (Reader reader = new InputStreamReader(BackendServer.class.getResourceAsStream(archivo), StandardCharsets.UTF_8)) {
            JsonObject semilla = JsonParser.parseReader(reader).getAsJsonObject();
            return gson.fromJson(semilla.get("Datos"), tipo);
        }
    }

    private void atender(HttpExchange exchange) throws IOException {
        String ruta = exchange.getRequestURI().getPath();
        int codigo = 200;
        Object respuesta;
        try {
            String clave = exchange.getRequestMethod() + " " + ruta;
            byte[] archivo = archivos.get("http://" + HOST + ":" + PUERTO + ruta);
            if (archivo != null && "GET".equals(exchange.getRequestMethod())) {
                // las imágenes se descargan por su URL, sin token
                respuesta = archivo;
            } else {
                Usuario usuario = rutasSinToken.contains(clave) ? null : usuarioDe(exchange);
                Manejador manejador = rutas.get(clave);
                if (manejador == null) {
                    throw new ErrorHttp(404, "No existe el recurso " + ruta);
                }
                respuesta = manejador.atender(new Peticion(exchange, usuario, gson));
            }
        } catch (ErrorHttp e) {
            codigo = e.getCodigo();
            respuesta = error(e.getMessage());
        } catch (RuntimeException e) {
            codigo = 500;
            respuesta = error(Mapper.MENSAJE_ERROR_GENERAL);
            e.printStackTrace();
        }

        if (respuesta == null) {
            exchange.sendResponseHeaders(codigo, -1);
        } else {
            boolean archivo = respuesta instanceof byte[];
            byte[] cuerpo = archivo ? (byte[]) respuesta : gson.toJson(respuesta).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", archivo ? "application/octet-stream" : "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(codigo, cuerpo.length);
            try (OutputStream salida = exchange.getResponseBody()) {
                salida.write(cuerpo);
            }
        }
        exchange.close();
    }

    /**
     * El usuario que nombra el claim unique_name del token (sin firma) del encabezado Authorization.
     */
    private Usuario usuarioDe(HttpExchange exchange) throws ErrorHttp {
        String autorizacion = exchange.getRequestHeaders().getFirst("Authorization");
        Usuario usuario = null;
        if (autorizacion != null && autorizacion.startsWith("Bearer ")) {
            try {
                String carga = new String(Base64.getUrlDecoder().decode(autorizacion.substring(7).split("\\.")[1]),
                        StandardCharsets.UTF_8);
                usuario = usuarios.get(JsonParser.parseString(carga).getAsJsonObject().get("unique_name").getAsString());
            } catch (RuntimeException e) {
                // token ilegible: no nombra a ningún usuario
            }
        }
        if (usuario == null) {
            throw new ErrorHttp(401, USUARIO_NO_AUTORIZADO);
        }
        return usuario;
    }

    private com.bravilio.mibitacora.domain.businessModule.Error error(String mensaje) {
        com.bravilio.mibitacora.domain.businessModule.Error error = new com.bravilio.mibitacora.domain.businessModule.Error();
        error.setMessage(mensaje);
        return error;
    }
}
