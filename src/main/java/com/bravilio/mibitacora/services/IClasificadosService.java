/*
 * Declares the classified-ads endpoints: listing by category, create and update, category list,
 * deletion, and attachment management. Create and update post the same parameter DTO and return
 * the reply as a plain String.
 */
package com.bravilio.mibitacora.services;

import com.bravilio.mibitacora.dto.AdjuntoDTO;
import com.bravilio.mibitacora.dto.ArchivosAdjuntosDeUnClaficiadoDTO;
import com.bravilio.mibitacora.dto.CategoriaDeClasificadosDTO;
import com.bravilio.mibitacora.dto.ClasificadoDTO;
import com.bravilio.mibitacora.dto.ParametrosArchivosAdjuntosDTO;
import com.bravilio.mibitacora.dto.ParametrosConsultaDeClasificadosDTO;
import com.bravilio.mibitacora.dto.ParametrosCrearClasificadoDTO;

import java.util.List;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface IClasificadosService {

    @POST("/Clasificados/ConsultarLosClasficadosPorCategoria")
    List<ClasificadoDTO> getClasificados(@Body ParametrosConsultaDeClasificadosDTO data);

    @POST("/Clasificados/CrearUnClasificado")
    String createClasificado(@Body ParametrosCrearClasificadoDTO data);

    /**
     * Update shares the create DTO, so both calls send the same JSON shape.
     */
    @POST("/Clasificados/ActualizarUnClasificado")
    String updateClasificado(@Body ParametrosCrearClasificadoDTO data);

    @GET("/Clasificados/ConsultarLasCategorias")
    List<CategoriaDeClasificadosDTO> getCategoriasDeClasificados();

    /**
     * Sends an HTTP DELETE with the ad id as a query parameter and returns the raw Response.
     */
    @DELETE("/Clasificados/Eliminar")
    Response deleteClasificado(@Query("IdentificadorDelClasificado") int identificacionDelClasificado);

    @GET("/Adjuntos/ObtenerAdjuntoDesdeUrl")
    Response getFileFromURL(@Query("urlAdjunto") String data);

    /**
     * The upload reply is left as a raw Response; only its status or body can be inspected.
     */
    @POST("/Clasificados/AdjuntarArchivosAUnClasificado")
    Response attachFilesToClasificado(@Body ParametrosArchivosAdjuntosDTO data);

    /**
     * Attachments of an ad are fetched by id in the query string.
     */
    @GET("/Clasificados/ConsultarLosArchivosAdjuntos")
    List<AdjuntoDTO> getAttachmentsOfOneClassified(@Query("IdentificadorDelClasificado") int idClasificado);

    /**
     * Deleting attachments is a POST with a body and returns a list of AdjuntoDTO.
     */
    @POST("/Clasificados/EliminarLosArchivosAdjuntos")
    List<AdjuntoDTO> deleteAttachmentsOfOneClassifiedAds(@Body ArchivosAdjuntosDeUnClaficiadoDTO data);
}
