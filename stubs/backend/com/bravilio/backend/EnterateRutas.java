package com.bravilio.backend;

import com.bravilio.mibitacora.dto.AutorDTO;
import com.bravilio.mibitacora.dto.ComentarioEnterateDTO;
import com.bravilio.mibitacora.dto.ComentarioEnterateRequestDTO;
import com.bravilio.mibitacora.dto.EnterateCategoryDTO;
import com.bravilio.mibitacora.dto.EnterateItemDTO;
import com.bravilio.mibitacora.dto.EnterateParametrosRequestDTO;
import com.bravilio.mibitacora.dto.FilterDTO;
import com.bravilio.mibitacora.dto.OrderDTO;
import com.bravilio.mibitacora.dto.ParametrosAdministrarComentarioDTO;
import com.bravilio.mibitacora.dto.ParametrosAdministrarLikeDTO;
import com.bravilio.mibitacora.services.ServicesFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Rutas de Entérate (IEnterateService) y de Cursos (IBeneficiosService), que comparten la forma de sus datos
 * (enterate.json): las listas de cada módulo, sus contenidos con los "me gusta" y los comentarios de cada cuenta,
 * y los archivos adjuntos que sirve /Adjuntos/ObtenerAdjuntoDesdeUrl (entre los de todas las áreas, en los archivos del servidor).
 */
class EnterateRutas {

    /** Elementos por página de los contenidos y de los comentarios. */
    static final int TAMANIO_PAGINA = 5;

    private final Gson gson = new GsonBuilder().setDateFormat(ServicesFactory.DATE_FORMAT).create();
    private final Semilla semilla;

    /**
     * Carga los datos semilla del área y registra sus rutas en el servidor.
     */
    EnterateRutas(BackendServer servidor) throws IOException {
        semilla = servidor.leerSemilla("enterate.json", Semilla.class);
        registrar(servidor, "/Enterate", "ConsultarListasEnterate", "ConsultarContenidoEnterate", semilla.Enterate);
        registrar(servidor, "/Cursos", "ConsultarListasDeCursos", "ConsultarContenidoCursos", semilla.Cursos);
        semilla.Archivos.forEach((url, archivo) -> servidor.archivos().put(url, archivo.getBytes(StandardCharsets.UTF_8)));
        semilla.Imagenes.forEach((url, imagen) -> servidor.archivos().put(url, Base64.getDecoder().decode(imagen)));
    }

    private void registrar(BackendServer servidor, String modulo, String listas, String contenido, Modulo datos) {
        servidor.post(modulo + "/" + listas, peticion -> datos.Listas);
        servidor.post(modulo + "/" + contenido, peticion -> consultarContenido(datos, peticion));
        servidor.post(modulo + "/ConsultarComentarios", peticion -> consultarComentarios(datos, peticion));
        servidor.post(modulo + "/ActualizarMeGusta", peticion -> actualizarMeGusta(datos, peticion));
        servidor.post(modulo + "/GuardarComentario", peticion -> guardarComentario(datos, peticion));
        servidor.post(modulo + "/EliminarComentario", peticion -> eliminarComentario(datos, peticion));
    }

    /**
     * Los contenidos de una lista, filtrados por los campos pedidos (texto contenido, sin distinguir mayúsculas),
     * ordenados y paginados (la página 1 es la primera).
     */
    private Object consultarContenido(Modulo datos, Peticion peticion) throws ErrorHttp {
        EnterateParametrosRequestDTO parametros = peticion.cuerpo(EnterateParametrosRequestDTO.class);
        if (parametros == null || datos.Listas.stream().noneMatch(lista -> lista.getNombreLista().equals(parametros.getNombreLista()))) {
            throw new ErrorHttp(404, "No existe la lista solicitada");
        }
        List<Contenido> contenidos = datos.Contenidos.stream()
                .filter(contenido -> contenido.Lista.equals(parametros.getNombreLista()))
                .collect(Collectors.toList());
        if (parametros.getFiltro() != null) {
            for (FilterDTO filtro : parametros.getFiltro()) {
                String texto = filtro.getFiltro().toLowerCase(Locale.ROOT);
                contenidos.removeIf(contenido -> {
                    String valor = "Encabezado".equals(filtro.getCampo()) ? contenido.getEncabezado() : contenido.getCategoria();
                    return valor == null || !valor.toLowerCase(Locale.ROOT).contains(texto);
                });
            }
        }
        if (parametros.getOrdenamiento() != null) {
            for (OrderDTO orden : parametros.getOrdenamiento()) {
                Comparator<Contenido> comparador = Comparator.comparing(contenido -> "FechaInscripcion".equals(orden.getCampo())
                        ? contenido.getFechaInicioInscripcion() : contenido.getFecha(), Comparator.nullsLast(Comparator.naturalOrder()));
                contenidos.sort("desc".equalsIgnoreCase(orden.getSentido()) ? comparador.reversed() : comparador);
            }
        }
        return pagina(contenidos, parametros.getPagina()).stream()
                .map(contenido -> respuesta(contenido, peticion))
                .collect(Collectors.toList());
    }

    /**
     * Los comentarios de un contenido, del más reciente al más antiguo, paginados.
     */
    private Object consultarComentarios(Modulo datos, Peticion peticion) throws ErrorHttp {
        ComentarioEnterateRequestDTO parametros = peticion.cuerpo(ComentarioEnterateRequestDTO.class);
        Contenido contenido = buscar(datos, parametros.getNombreLista(), parametros.getIdElemento());
        List<Comentario> comentarios = new ArrayList<>(contenido.Comentarios);
        comentarios.sort(Comparator.comparing((Comentario comentario) -> comentario.FechaCreacion).reversed());
        String cuenta = peticion.getUsuario().getUsuario();
        return pagina(comentarios, parametros.getPagina()).stream().map(comentario -> {
            ComentarioEnterateDTO dto = new ComentarioEnterateDTO();
            dto.setId(comentario.Id);
            dto.setTexto(comentario.Texto);
            AutorDTO autor = new AutorDTO();
            autor.setId(comentario.Cuenta);
            autor.setNombre(semilla.Nombres.getOrDefault(comentario.Cuenta, comentario.Cuenta));
            dto.setAutor(autor);
            dto.setFechaCreacion(comentario.FechaCreacion);
            dto.setFechaModificacion(comentario.FechaModificacion);
            dto.setEsPropio(comentario.Cuenta.equals(cuenta));
            return dto;
        }).collect(Collectors.toList());
    }

    /**
     * Pone o quita el "me gusta" de la cuenta de la petición; responde el contenido como queda.
     */
    private Object actualizarMeGusta(Modulo datos, Peticion peticion) throws ErrorHttp {
        ParametrosAdministrarLikeDTO parametros = peticion.cuerpo(ParametrosAdministrarLikeDTO.class);
        Contenido contenido = buscar(datos, parametros.getNombreLista(), parametros.getIdContenido());
        if (datos.Listas.stream().noneMatch(lista -> lista.getGuid().equals(parametros.getIdLista()))) {
            throw new ErrorHttp(404, "No existe la lista solicitada");
        }
        String cuenta = peticion.getUsuario().getUsuario();
        contenido.MeGustan.remove(cuenta);
        if (parametros.meGusta()) {
            contenido.MeGustan.add(cuenta);
        }
        return respuesta(contenido, peticion);
    }

    /**
     * Crea un comentario (sin IdComentario) o edita uno propio; responde el contenido como queda.
     */
    private Object guardarComentario(Modulo datos, Peticion peticion) throws ErrorHttp {
        ParametrosAdministrarComentarioDTO parametros = peticion.cuerpo(ParametrosAdministrarComentarioDTO.class);
        if (parametros.getTextoComentario() == null || parametros.getTextoComentario().trim().isEmpty()) {
            throw new ErrorHttp(400, "El comentario está vacío");
        }
        Contenido contenido = buscar(datos, parametros.getNombreLista(), parametros.getIdContenido());
        String fecha = new SimpleDateFormat(ServicesFactory.DATE_FORMAT, Locale.US).format(new Date());
        if (parametros.getIdComentario() == null) {
            Comentario comentario = new Comentario();
            comentario.Id = UUID.randomUUID().toString();
            comentario.Cuenta = peticion.getUsuario().getUsuario();
            comentario.Texto = parametros.getTextoComentario();
            comentario.FechaCreacion = fecha;
            contenido.Comentarios.add(comentario);
        } else {
            Comentario comentario = comentarioPropio(contenido, parametros.getIdComentario(), peticion);
            comentario.Texto = parametros.getTextoComentario();
            comentario.FechaModificacion = fecha;
        }
        return respuesta(contenido, peticion);
    }

    /**
     * Elimina un comentario propio; responde el contenido como queda.
     */
    private Object eliminarComentario(Modulo datos, Peticion peticion) throws ErrorHttp {
        ParametrosAdministrarComentarioDTO parametros = peticion.cuerpo(ParametrosAdministrarComentarioDTO.class);
        Contenido contenido = buscar(datos, parametros.getNombreLista(), parametros.getIdContenido());
        contenido.Comentarios.remove(comentarioPropio(contenido, parametros.getIdComentario(), peticion));
        return respuesta(contenido, peticion);
    }

    private Contenido buscar(Modulo datos, String lista, String id) throws ErrorHttp {
        return datos.Contenidos.stream()
                .filter(contenido -> contenido.Lista.equals(lista) && contenido.getId().equals(id))
                .findFirst()
                .orElseThrow(() -> new ErrorHttp(404, "El elemento ya no existe"));
    }

    private Comentario comentarioPropio(Contenido contenido, String id, Peticion peticion) throws ErrorHttp {
        Comentario comentario = contenido.Comentarios.stream()
                .filter(existente -> existente.Id.equals(id))
                .findFirst()
                .orElseThrow(() -> new ErrorHttp(404, "El comentario ya no existe"));
        if (!comentario.Cuenta.equals(peticion.getUsuario().getUsuario())) {
            throw new ErrorHttp(403, "Solo puede modificar sus propios comentarios");
        }
        return comentario;
    }

    private static <T> List<T> pagina(List<T> elementos, int pagina) {
        int desde = Math.max(pagina - 1, 0) * TAMANIO_PAGINA;
        return desde >= elementos.size() ? new ArrayList<>()
                : elementos.subList(desde, Math.min(desde + TAMANIO_PAGINA, elementos.size()));
    }

    /**
     * El contenido como lo ve la cuenta de la petición: cuántos "me gusta" y comentarios tiene y si le gusta.
     */
    private EnterateItemDTO respuesta(Contenido contenido, Peticion peticion) {
        EnterateItemDTO dto = gson.fromJson(gson.toJsonTree(contenido), EnterateItemDTO.class);
        dto.setAplicaAdjuntos(contenido.getAdjuntos() != null && !contenido.getAdjuntos().isEmpty());
        dto.setCantidadLikes(String.valueOf(contenido.MeGustan.size()));
        dto.setCantidadComentarios(String.valueOf(contenido.Comentarios.size()));
        dto.setMeGusta(contenido.MeGustan.contains(peticion.getUsuario().getUsuario()));
        return dto;
    }

    /** Los datos de enterate.json. */
    static class Semilla {
        Modulo Enterate;
        Modulo Cursos;
        /** Nombre de cada cuenta que comenta. */
        Map<String, String> Nombres;
        /** Contenido de cada archivo adjunto por su URL. */
        Map<String, String> Archivos;
        Map<String, String> Imagenes;
    }

    /** Las listas (categorías) de un módulo y sus contenidos. */
    static class Modulo {
        List<EnterateCategoryDTO> Listas;
        List<Contenido> Contenidos;
    }

    /** Un contenido con la lista a la que pertenece, las cuentas a las que les gusta y sus comentarios. */
    static class Contenido extends EnterateItemDTO {
        String Lista;
        List<String> MeGustan = new ArrayList<>();
        List<Comentario> Comentarios = new ArrayList<>();
    }

    /** Un comentario y la cuenta que lo escribió. */
    static class Comentario {
        String Id;
        String Cuenta;
        String Texto;
        String FechaCreacion;
        String FechaModificacion;
    }
}
