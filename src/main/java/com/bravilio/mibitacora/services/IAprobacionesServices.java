/*
 * Declares the approval endpoints for three document kinds: purchase orders, budget documents and
 * accounts payable. Each kind has a pending list, a detail, an approve and a reject call. A
 * listing call takes an AprobadorCompraRequestDTO, detail and approve take a
 * CompraPendienteRequest, and reject takes a RechazarCompraPendienteRequest. Every call except
 * getAffiliates sends the proyecto argument as the Empresa header.
 */
package com.bravilio.mibitacora.services;

import com.bravilio.mibitacora.domain.businessModule.CompraPendienteRequest;
import com.bravilio.mibitacora.dto.AffiliatesDTO;
import com.bravilio.mibitacora.dto.AprobacionCompraDTO;
import com.bravilio.mibitacora.dto.AprobacionCuentasDTO;
import com.bravilio.mibitacora.dto.AprobadorCompraRequestDTO;
import com.bravilio.mibitacora.dto.CategoriasRequestDTO;
import com.bravilio.mibitacora.dto.LogOutDTO;
import com.bravilio.mibitacora.dto.MensajeDTO;
import com.bravilio.mibitacora.dto.OrdenDeCompraDTO;
import com.bravilio.mibitacora.dto.OrdenDeCuentaDTO;
import com.bravilio.mibitacora.dto.OrdenDePresupuestoDTO;
import com.bravilio.mibitacora.dto.PresupuestoCompraDTO;
import com.bravilio.mibitacora.dto.RechazarCompraPendienteRequest;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;

public interface IAprobacionesServices {

    /**
     * CompraPendienteRequest is a domain class posted directly, not a DTO, so renaming its fields
     * changes the JSON sent for detail and approve calls of all three kinds.
     */
    @POST("/AprobacionCompras/AprobarOrdenDeCompra")
    MensajeDTO aprobarOrdenDeCompra(@Body CompraPendienteRequest aprobador,
                                    @Header("Empresa") String proyecto);

    /**
     * Targets the detail endpoint and takes the same request type as approval, while the list
     * endpoint below takes a different request type.
     */
    @POST("/AprobacionCompras/ObtenerDetalleOrdenesDeCompraPendientesAprobacion")
    OrdenDeCompraDTO getOrdenesDeCompraPendientes(@Body CompraPendienteRequest aprobador,
                                                  @Header("Empresa") String proyecto);

    /**
     * Despite the method name, this posts to the pending purchase-orders list endpoint and returns
     * an AprobacionCompraDTO.
     */
    @POST("/AprobacionCompras/ObtenerOrdenesDeCompraPendientesAprobacion")
    AprobacionCompraDTO getAprobadorCompra(@Body AprobadorCompraRequestDTO aprobador,
                                           @Header("Empresa") String proyecto);

    /**
     * Approve and reject calls return a MensajeDTO from the mibitacora.dto package.
     */
    @POST("/AprobacionCompras/RechazarOrdenDeCompra")
    MensajeDTO rechazarOrdenDeCompra(@Body RechazarCompraPendienteRequest rechazo,
                                     @Header("Empresa") String proyecto);

    /**
     * Budget approvals reuse the purchase request types but use /AprobacionPresupuesto paths.
     */
    @POST("/AprobacionPresupuesto/AprobarDocumentoPresupuestal")
    MensajeDTO aprobarOrdenDePresupuesto(@Body CompraPendienteRequest aprobador,
                                         @Header("Empresa") String proyecto);

    @POST("/AprobacionPresupuesto/ObtenerDetallePresupuestoPendienteAprobacion")
    OrdenDePresupuestoDTO getOrdenesDePresupuestoPendientes(@Body CompraPendienteRequest aprobador,
                                                            @Header("Empresa") String proyecto);

    /**
     * Returns the pending budget list as a PresupuestoCompraDTO.
     */
    @POST("/AprobacionPresupuesto/ObtenerPresupuestoPendientesAprobacion")
    PresupuestoCompraDTO getAprobadorPresupuesto(@Body AprobadorCompraRequestDTO aprobador,
                                                 @Header("Empresa") String proyecto);

    @POST("/AprobacionPresupuesto/RechazarDocumentoPresupuestal")
    MensajeDTO rechazarOrdenDePresupuesto(@Body RechazarCompraPendienteRequest rechazo,
                                          @Header("Empresa") String proyecto);

    /**
     * Accounts-payable calls reuse the same request types under /AprobacionCuentasPorPagar.
     */
    @POST("/AprobacionCuentasPorPagar/AprobarCuentaPorPagar")
    MensajeDTO aprobarOrdenDeCuenta(@Body CompraPendienteRequest aprobador,
                                    @Header("Empresa") String proyecto);

    /**
     * Lists pending accounts payable for the approver and returns an AprobacionCuentasDTO.
     */
    @POST("/AprobacionCuentasPorPagar/ObtenerCuentasPorPagarPendientesAprobacion")
    AprobacionCuentasDTO getAprobadorCuentas(@Body AprobadorCompraRequestDTO aprobador,
                                             @Header("Empresa") String proyecto);

    @POST("/AprobacionCuentasPorPagar/ObtenerDetalleCuentaPorPagarPendienteAprobacion")
    OrdenDeCuentaDTO getOrdenesDeCuentaPendientes(@Body CompraPendienteRequest aprobador,
                                                  @Header("Empresa") String proyecto);

    @POST("/AprobacionCuentasPorPagar/RechazarCuentaPorPagar")
    MensajeDTO rechazarOrdenDeCuenta(@Body RechazarCompraPendienteRequest rechazo,
                                     @Header("Empresa") String proyecto);

    /**
     * Logout posts a CategoriasRequestDTO and also carries the Empresa header.
     */
    @POST("/AprobacionAutenticacion/CerrarSesionAprobacion")
    LogOutDTO logOut(@Body CategoriasRequestDTO data,
                     @Header("Empresa") String proyecto);

    /**
     * The only call here with no body and no Empresa header.
     */
    @GET("/AprobacionFilial/ConsultarFiliales")
    AffiliatesDTO getAffiliates();
}
