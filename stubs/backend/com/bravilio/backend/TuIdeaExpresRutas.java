package com.bravilio.backend;

import com.bravilio.mibitacora.dto.ComentariosIdeasOMejorasDTO;
import com.bravilio.mibitacora.dto.LikedByIdeasOMejorasDTO;
import com.bravilio.mibitacora.dto.ParametrosAdministrarComentarioDTO;
import com.bravilio.mibitacora.dto.ParametrosAdministrarLikeDTO;
import com.bravilio.mibitacora.dto.ParametrosIdeaOMejoraDTO;
import com.bravilio.mibitacora.dto.ResponseIdeaOMejoraDTO;
import com.bravilio.mibitacora.dto.ResultsIdeasOMejorasDTO;
import com.bravilio.presentacion.dto.MensajeDTO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Rutas de Tu idea exprés (ITuIdeaExpresService) sobre tu-idea-expres.json: crear, consultar, editar y eliminar
 * ideas o mejoras, darles me gusta y comentarlas. Cada usuario edita y elimina solo sus ideas y sus comentarios.
 */
class TuIdeaExpresRutas {

    private static final String[] TIPOS = {null, "Ideas servicios nuevos", "Mejoras servicios existentes"};

    private final Semilla datos;
    private int siguienteId;

    /**
     * Carga los datos semilla del área y registra sus rutas en el servidor.
     */
    TuIdeaExpresRutas(BackendServer servidor) throws IOException {
        datos = servidor.leerSemilla("tu-idea-expres.json", Semilla.class);
        for (Idea idea : datos.Ideas) {
            siguienteId = Math.max(siguienteId, idea.Id);
            for (Comentario comentario : idea.Comentarios) {
                siguienteId = Math.max(siguienteId, comentario.Id);
            }
        }

        servidor.post("/IdeasYMejoras/CrearIdeaOMejora", this::crearIdea);
        servidor.get("/IdeasYMejoras/ConsultarIdeasOMejoras", this::consultarIdeas);
        servidor.post("/IdeasYMejoras/ActualizarMeGusta", this::actualizarMeGusta);
        servidor.post("/IdeasYMejoras/ActualizarIdeaOMejora", this::actualizarIdea);
        servidor.delete("/IdeasYMejoras/EliminarIdeaOMejora", this::eliminarIdea);
        servidor.get("/IdeasYMejoras/ConsultarIdeaOMejora", this::consultarIdea);
        servidor.post("/IdeasYMejoras/EliminarComentario", this::eliminarComentario);
        servidor.post("/IdeasYMejoras/CrearComentario", this::crearComentario);
    }

    /**
     * Publica una idea o mejora del usuario de la petición.
     */
    private Object crearIdea(Peticion peticion) throws ErrorHttp {
        ParametrosIdeaOMejoraDTO parametros = peticion.cuerpo(ParametrosIdeaOMejoraDTO.class);
        validarIdea(parametros);
        Idea idea = new Idea();
        idea.Id = ++siguienteId;
        idea.GUID = UUID.randomUUID().toString();
        idea.Autor = peticion.getUsuario().getUsuario();
        idea.Created = new Date();
        idea.Title = parametros.getTitle();
        idea.IdTipoIdeaMejora = parametros.getIdTipoIdeaMejora();
        idea.DescripcionIdeaMejora = parametros.getDescripcionIdeaMejora();
        datos.Ideas.add(idea);
        MensajeDTO mensaje = new MensajeDTO();
        mensaje.setCodigo(200);
        mensaje.setTexto("Tu " + (idea.IdTipoIdeaMejora == 1 ? "idea" : "mejora") + " \"" + idea.Title + "\" fue publicada");
        return mensaje;
    }

    /**
     * Todas las ideas y mejoras, de la más reciente a la más antigua.
     */
    private Object consultarIdeas(Peticion peticion) {
        String cuenta = peticion.getUsuario().getUsuario();
        return datos.Ideas.stream()
                .sorted(Comparator.comparing((Idea idea) -> idea.Created).reversed())
                .map(idea -> aDTO(idea, cuenta))
                .collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * Marca o desmarca el me gusta del usuario de la petición.
     */
    private Object actualizarMeGusta(Peticion peticion) throws ErrorHttp {
        ParametrosAdministrarLikeDTO parametros = peticion.cuerpo(ParametrosAdministrarLikeDTO.class);
        Idea idea = buscar(parametros.getIdContenido());
        String cuenta = peticion.getUsuario().getUsuario();
        idea.MeGustan.remove(cuenta);
        if (parametros.meGusta()) {
            idea.MeGustan.add(cuenta);
        }
        return respuesta(parametros.meGusta() ? "Te gusta esta idea" : "Ya no te gusta esta idea", idea, cuenta);
    }

    /**
     * Cambia el título, el tipo y la descripción de una idea del usuario de la petición.
     */
    private Object actualizarIdea(Peticion peticion) throws ErrorHttp {
        ParametrosIdeaOMejoraDTO parametros = peticion.cuerpo(ParametrosIdeaOMejoraDTO.class);
        Idea idea = propia(buscar(String.valueOf(parametros.getId())), peticion);
        validarIdea(parametros);
        idea.Title = parametros.getTitle();
        idea.IdTipoIdeaMejora = parametros.getIdTipoIdeaMejora();
        idea.DescripcionIdeaMejora = parametros.getDescripcionIdeaMejora();
        return respuesta("La idea fue actualizada", idea, peticion.getUsuario().getUsuario());
    }

    /**
     * Elimina una idea del usuario de la petición.
     */
    private Object eliminarIdea(Peticion peticion) throws ErrorHttp {
        Idea idea = propia(buscar(peticion.parametro("idIdeaOMejora")), peticion);
        datos.Ideas.remove(idea);
        return removerItem("La idea fue eliminada");
    }

    /**
     * Una idea con sus comentarios; si ya no existe, RemoverItem para que la aplicación quite su fila.
     */
    private Object consultarIdea(Peticion peticion) {
        try {
            return respuesta(null, buscar(peticion.parametro("idIdeaOMejora")), peticion.getUsuario().getUsuario());
        } catch (ErrorHttp e) {
            return removerItem(e.getMessage());
        }
    }

    /** Respuesta con la que la aplicación quita la fila de la idea. */
    private static ResponseIdeaOMejoraDTO removerItem(String mensaje) {
        ResponseIdeaOMejoraDTO respuesta = new ResponseIdeaOMejoraDTO();
        respuesta.setMensaje(mensaje);
        respuesta.setRemoverItem(true);
        return respuesta;
    }

    /**
     * Elimina un comentario del usuario de la petición; responde la idea con los comentarios que quedan.
     */
    private Object eliminarComentario(Peticion peticion) throws ErrorHttp {
        ParametrosAdministrarComentarioDTO parametros = peticion.cuerpo(ParametrosAdministrarComentarioDTO.class);
        Idea idea = buscar(parametros.getIdContenido());
        Comentario comentario = idea.Comentarios.stream()
                .filter(existente -> String.valueOf(existente.Id).equals(parametros.getIdComentario()))
                .findFirst().orElseThrow(() -> new ErrorHttp(404, "El comentario ya no existe"));
        if (!comentario.Autor.equals(peticion.getUsuario().getUsuario())) {
            throw new ErrorHttp(403, "Solo puedes eliminar tus comentarios");
        }
        idea.Comentarios.remove(comentario);
        return respuesta("El comentario fue eliminado", idea, peticion.getUsuario().getUsuario());
    }

    /**
     * Comenta una idea; responde la idea con sus comentarios.
     */
    private Object crearComentario(Peticion peticion) throws ErrorHttp {
        ParametrosAdministrarComentarioDTO parametros = peticion.cuerpo(ParametrosAdministrarComentarioDTO.class);
        Idea idea = buscar(parametros.getIdContenido());
        if (parametros.getTextoComentario() == null || parametros.getTextoComentario().trim().isEmpty()) {
            throw new ErrorHttp(400, "El comentario no puede estar vacío");
        }
        Comentario comentario = new Comentario();
        comentario.Id = ++siguienteId;
        comentario.Autor = peticion.getUsuario().getUsuario();
        comentario.Body = parametros.getTextoComentario();
        comentario.Created = new Date();
        idea.Comentarios.add(comentario);
        return respuesta("El comentario fue publicado", idea, comentario.Autor);
    }

    private void validarIdea(ParametrosIdeaOMejoraDTO parametros) throws ErrorHttp {
        if (parametros.getTitle() == null || parametros.getTitle().trim().isEmpty()
                || parametros.getDescripcionIdeaMejora() == null || parametros.getDescripcionIdeaMejora().trim().isEmpty()) {
            throw new ErrorHttp(400, "El título y la descripción son obligatorios");
        }
        if (parametros.getIdTipoIdeaMejora() != 1 && parametros.getIdTipoIdeaMejora() != 2) {
            throw new ErrorHttp(400, "El tipo de idea no existe");
        }
    }

    private Idea buscar(String id) throws ErrorHttp {
        return datos.Ideas.stream().filter(idea -> String.valueOf(idea.Id).equals(id)).findFirst()
                .orElseThrow(() -> new ErrorHttp(404, "La idea ya no existe"));
    }

    private Idea propia(Idea idea, Peticion peticion) throws ErrorHttp {
        if (!idea.Autor.equals(peticion.getUsuario().getUsuario())) {
            throw new ErrorHttp(403, "Solo puedes cambiar tus ideas");
        }
        return idea;
    }

    private ResponseIdeaOMejoraDTO respuesta(String mensaje, Idea idea, String cuenta) {
        ResponseIdeaOMejoraDTO respuesta = new ResponseIdeaOMejoraDTO();
        respuesta.setMensaje(mensaje);
        respuesta.setIdeaOMejora(aDTO(idea, cuenta));
        return respuesta;
    }

    /**
     * La idea, con sus comentarios, como la ve el usuario de la cuenta dada.
     */
    private ParametrosIdeaOMejoraDTO aDTO(Idea idea, String cuenta) {
        ParametrosIdeaOMejoraDTO dto = new ParametrosIdeaOMejoraDTO();
        dto.setId(idea.Id);
        dto.setGUID(idea.GUID);
        dto.setTitle(idea.Title);
        dto.setIdTipoIdeaMejora(idea.IdTipoIdeaMejora);
        dto.setTipoIdeaMejora(TIPOS[idea.IdTipoIdeaMejora]);
        dto.setDescripcionIdeaMejora(idea.DescripcionIdeaMejora);
        dto.setCreated(idea.Created);
        ResultsIdeasOMejorasDTO autor = persona(idea.Autor);
        dto.setAuthor(autor);
        dto.setAuthorId(autor.getId());
        dto.setPropietario(idea.Autor.equals(cuenta));
        dto.setMegusta(idea.MeGustan.contains(cuenta));
        dto.setLikesCount(idea.MeGustan.size());
        LikedByIdeasOMejorasDTO likedBy = new LikedByIdeasOMejorasDTO();
        likedBy.setResults(idea.MeGustan.stream().map(this::persona).collect(Collectors.toCollection(ArrayList::new)));
        dto.setLikedBy(likedBy);
        dto.setNumCommentsId(idea.Comentarios.size());
        ArrayList<ComentariosIdeasOMejorasDTO> comentarios = new ArrayList<>();
        for (Comentario comentario : idea.Comentarios) {
            ComentariosIdeasOMejorasDTO comentarioDTO = new ComentariosIdeasOMejorasDTO();
            comentarioDTO.setId(comentario.Id);
            comentarioDTO.setAuthor(persona(comentario.Autor));
            comentarioDTO.setTitle(idea.Title);
            comentarioDTO.setBody(comentario.Body);
            comentarioDTO.setPostTitleId(idea.Id);
            comentarioDTO.setCreated(comentario.Created);
            comentarioDTO.setComentarioPropio(comentario.Autor.equals(cuenta));
            comentarios.add(comentarioDTO);
        }
        dto.setComentariosIdeasOMejoras(comentarios);
        return dto;
    }

    /**
     * La persona de una cuenta; la cuenta misma como nombre si la semilla no la conoce.
     */
    private ResultsIdeasOMejorasDTO persona(String cuenta) {
        ResultsIdeasOMejorasDTO persona = datos.Personas.get(cuenta);
        if (persona == null) {
            persona = new ResultsIdeasOMejorasDTO();
            persona.setTitle(cuenta);
            persona.setUserName(cuenta);
        }
        return persona;
    }

    /** Los datos de tu-idea-expres.json. */
    private static class Semilla {
        Map<String, ResultsIdeasOMejorasDTO> Personas;
        List<Idea> Ideas;
    }

    private static class Idea {
        int Id;
        String GUID;
        String Title;
        int IdTipoIdeaMejora;
        String DescripcionIdeaMejora;
        Date Created;
        String Autor;
        List<String> MeGustan = new ArrayList<>();
        List<Comentario> Comentarios = new ArrayList<>();
    }

    private static class Comentario {
        int Id;
        String Autor;
        String Body;
        Date Created;
    }
}
