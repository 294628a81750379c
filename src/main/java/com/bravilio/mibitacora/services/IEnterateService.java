/*
 * Declares the Enterate endpoints: category and item lists, comments, likes and attachment
 * download. They mirror IBeneficiosService under /Enterate paths, with the same DTO types except
 * the category request.
 */
package com.bravilio.mibitacora.services;

import com.bravilio.mibitacora.dto.ComentarioEnterateDTO;
import com.bravilio.mibitacora.dto.ComentarioEnterateRequestDTO;
import com.bravilio.mibitacora.dto.EnterateCategoryDTO;
import com.bravilio.mibitacora.dto.EnterateCategoryRequest;
import com.bravilio.mibitacora.dto.EnterateItemDTO;
import com.bravilio.mibitacora.dto.EnterateParametrosRequestDTO;
import com.bravilio.mibitacora.dto.ParametrosAdministrarComentarioDTO;
import com.bravilio.mibitacora.dto.ParametrosAdministrarLikeDTO;

import java.util.List;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface IEnterateService {

    /**
     * Categories are requested with an EnterateCategoryRequest.
     */
    @POST("/Enterate/ConsultarListasEnterate")
    List<EnterateCategoryDTO> getCategoriesList(@Body EnterateCategoryRequest data);

    @POST("/Enterate/ConsultarComentarios")
    List<ComentarioEnterateDTO> getCommentsList(@Body ComentarioEnterateRequestDTO data);

    @POST("/Enterate/ConsultarContenidoEnterate")
    List<EnterateItemDTO> getEnterateItemsList(@Body EnterateParametrosRequestDTO data);

    /**
     * Returns an unconverted Response, so the body is the raw file content.
     */
    @GET("/Adjuntos/ObtenerAdjuntoDesdeUrl")
    Response getFileFromURL(@Query("urlAdjunto") String data);

    /**
     * Likes and comment saves or deletions return the item as an EnterateItemDTO.
     */
    @POST("/Enterate/ActualizarMeGusta")
    EnterateItemDTO changeStateLike(@Body ParametrosAdministrarLikeDTO data);

    @POST("/Enterate/GuardarComentario")
    EnterateItemDTO saveComment(@Body ParametrosAdministrarComentarioDTO data);

    @POST("/Enterate/EliminarComentario")
    EnterateItemDTO deleteComment(@Body ParametrosAdministrarComentarioDTO data);
}
