package com.bravilio.mibitacora.services;

import com.bravilio.mibitacora.dto.ParametrosAdministrarComentarioDTO;
import com.bravilio.mibitacora.dto.ParametrosAdministrarLikeDTO;
import com.bravilio.mibitacora.dto.ParametrosIdeaOMejoraDTO;
import com.bravilio.mibitacora.dto.ResponseIdeaOMejoraDTO;
import com.bravilio.presentacion.dto.MensajeDTO;

import java.util.ArrayList;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Declares the ideas-and-improvements endpoints used by the repository.
 */
public interface ITuIdeaExpresService {


    /**
     * Returns the MensajeDTO from com.bravilio.presentacion.dto, not the one used by the approval
     * service.
     */
    @POST("/IdeasYMejoras/CrearIdeaOMejora")
    MensajeDTO createIdeaOrMejora(@Body ParametrosIdeaOMejoraDTO parametrosIdeaOMejoraDTO);

    @GET("/IdeasYMejoras/ConsultarIdeasOMejoras")
    ArrayList<ParametrosIdeaOMejoraDTO> getIdeasOMejoras();

    @POST("/IdeasYMejoras/ActualizarMeGusta")
    ResponseIdeaOMejoraDTO changeStateLikeToIdeaOMejora(@Body ParametrosAdministrarLikeDTO parametrosAdministrarLikeDTO);

    @POST("/IdeasYMejoras/ActualizarIdeaOMejora")
    ResponseIdeaOMejoraDTO updateIdeaOMejora(@Body ParametrosIdeaOMejoraDTO parametrosIdeaOMejoraDTO);

    /**
     * The id travels as a query parameter because this is an HTTP DELETE with no body.
     */
    @DELETE("/IdeasYMejoras/EliminarIdeaOMejora")
    ResponseIdeaOMejoraDTO deleteIdeaOMejora(@Query("idIdeaOMejora") int idIdeaOMejora);

    /**
     * A GET for one idea by id; the repository calls it to consult comments.
     */
    @GET("/IdeasYMejoras/ConsultarIdeaOMejora")
    ResponseIdeaOMejoraDTO consultCommentsToIdeaOMejora(@Query("idIdeaOMejora") int idIdeaOMejora);

    /**
     * Removing a comment is a POST with the comment parameters in the body, not an HTTP DELETE.
     */
    @POST("/IdeasYMejoras/EliminarComentario")
    ResponseIdeaOMejoraDTO deleteCommentToIdeaOMejora(@Body ParametrosAdministrarComentarioDTO parametrosAdministrarComentarioDTO);

    /**
     * Comment creation and deletion both return the idea as a ResponseIdeaOMejoraDTO.
     */
    @POST("/IdeasYMejoras/CrearComentario")
    ResponseIdeaOMejoraDTO createCommentToIdeaOMejora(@Body ParametrosAdministrarComentarioDTO parametrosAdministrarComentarioDTO);
}
