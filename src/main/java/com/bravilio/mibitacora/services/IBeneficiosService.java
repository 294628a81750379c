/*
 * Declares the course endpoints, all under /Cursos except the shared attachment download. They
 * reuse the DTO types of the Enterate service, so category, item and comment shapes stay identical
 * between the two features.
 */
package com.bravilio.mibitacora.services;

import com.bravilio.mibitacora.dto.CategoriasRequestDTO;
import com.bravilio.mibitacora.dto.ComentarioEnterateDTO;
import com.bravilio.mibitacora.dto.ComentarioEnterateRequestDTO;
import com.bravilio.mibitacora.dto.EnterateCategoryDTO;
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

public interface IBeneficiosService {

    /**
     * Categories are requested with a CategoriasRequestDTO, while the Enterate service uses an
     * EnterateCategoryRequest.
     */
    @POST("/Cursos/ConsultarListasDeCursos")
    List<EnterateCategoryDTO> getCategoriesListBeneficios(@Body CategoriasRequestDTO data);

    @POST("/Cursos/ConsultarContenidoCursos")
    List<EnterateItemDTO> getBeneficiosItemsList(@Body EnterateParametrosRequestDTO data);

    @POST("/Cursos/ConsultarComentarios")
    List<ComentarioEnterateDTO> getCommentsListBeneficios(@Body ComentarioEnterateRequestDTO data);

    /**
     * Returning a raw Response skips body conversion; the caller reads the file bytes from it. The
     * same path is declared in other service interfaces.
     */
    @GET("/Adjuntos/ObtenerAdjuntoDesdeUrl")
    Response getFileFromURL(@Query("urlAdjunto") String data);

    /**
     * Like and both comment calls return the item as an EnterateItemDTO rather than a status.
     */
    @POST("/Cursos/ActualizarMeGusta")
    EnterateItemDTO changeStateLikeBeneficios(@Body ParametrosAdministrarLikeDTO data);

    @POST("/Cursos/GuardarComentario")
    EnterateItemDTO saveCommentBeneficios(@Body ParametrosAdministrarComentarioDTO data);

    /**
     * Comment deletion is a POST that carries the comment parameters in the body.
     */
    @POST("/Cursos/EliminarComentario")
    EnterateItemDTO deleteCommentBeneficios(@Body ParametrosAdministrarComentarioDTO data);
}
