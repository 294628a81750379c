/*
 * Handles pending purchase, budget and account orders through a remote approvals service, reached
 * through the approvals base repository and factory. The three getters pass the caller's request
 * and token straight to the service and map each reply to its own domain order type. The six
 * approve and reject methods copy six identifying fields of an OrdenesDeCompra into a new request.
 * The reject methods also add the rejection reason, and all six map the reply to a Mensaje. Every
 * method forwards the token unchanged and turns a RetrofitError into the RepositoryError that
 * Mapper builds.
 */
package com.bravilio.mibitacora.repository.detalleDeCompra;

import com.bravilio.mibitacora.App;
import com.bravilio.mibitacora.domain.businessModule.CompraPendienteRequest;
import com.bravilio.mibitacora.domain.businessModule.Mensaje;
import com.bravilio.mibitacora.domain.businessModule.OrdenDeCompra;
import com.bravilio.mibitacora.domain.businessModule.OrdenDeCuenta;
import com.bravilio.mibitacora.domain.businessModule.OrdenDePresupuesto;
import com.bravilio.mibitacora.domain.businessModule.OrdenesDeCompra;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.detalleDeCompra.IDetalleDeOrdenesRepository;
import com.bravilio.mibitacora.dto.RechazarCompraPendienteRequest;
import com.bravilio.mibitacora.helpers.Mapper;
import com.bravilio.mibitacora.repository.BaseRepositoryAprobaciones;
import com.bravilio.mibitacora.services.IAprobacionesServices;
import com.bravilio.mibitacora.services.ServicesFactoryAprobaciones;

import retrofit.RetrofitError;

public class DetalleDeOrdenesRepository
        extends BaseRepositoryAprobaciones<IAprobacionesServices>
        implements IDetalleDeOrdenesRepository {

    /**
     * Final, so it is assigned once, in the constructor, and shared by all nine operations.
     */
    private final IAprobacionesServices aprobacionesServices;

    public DetalleDeOrdenesRepository(App app) {
        setServicesFactory(new ServicesFactoryAprobaciones<IAprobacionesServices>(app));
        // Must follow setServicesFactory, because the service is taken from the factory set there.
        aprobacionesServices = getServicesFactory().getInstance(IAprobacionesServices.class);
    }

    @Override
    public OrdenDeCompra getOrdenesDeCompraPendientes(CompraPendienteRequest request, String token) throws RepositoryError {
        try {

            // The request and token reach the service as given, with no checks here. Each
            // pending-list getter uses its own Mapper conversion (purchase, budget or account), so
            // swapping conversions would map a reply to the wrong domain type.
            return Mapper.convertOrderApproverDTOToDomain(aprobacionesServices.getOrdenesDeCompraPendientes(request, token));
        } catch (RetrofitError ex) {
            // RetrofitError is unchecked in Retrofit 1, so without this catch, network and HTTP
            // failures would escape past the declared RepositoryError.
            throw Mapper.convertRetrofitErrorToRepositoryError(ex);
        }
    }

    @Override
    public OrdenDePresupuesto getOrdenesDePresupuestoPendientes(CompraPendienteRequest request, String token) throws RepositoryError {
        try {
            return Mapper.convertOrderPresupuestoDTOToDomain(aprobacionesServices.getOrdenesDePresupuestoPendientes(request, token));
        } catch (RetrofitError ex) {
            throw Mapper.convertRetrofitErrorToRepositoryError(ex);
        }
    }

    @Override
    public OrdenDeCuenta getOrdenesDeCuentaPendientes(CompraPendienteRequest request, String token) throws RepositoryError {
        try {
            return Mapper.convertOrderDTOToDomain(aprobacionesServices.getOrdenesDeCuentaPendientes(request, token));
        } catch (RetrofitError ex) {
            throw Mapper.convertRetrofitErrorToRepositoryError(ex);
        }
    }

    @Override
    public Mensaje aprobarOrdenDeCompra(OrdenesDeCompra compra, String token) throws RepositoryError {
        try {
            // The approval request carries six fields of the chosen order: company, order date,
            // order number, supplier, requester and order type. Any field not copied here is
            // absent from what the service receives. The budget and account approvals repeat this
            // block, so a new identifying field must be added in all three.
            CompraPendienteRequest r = new CompraPendienteRequest();
            r.setCompania(compra.getCompania());
            r.setFechaOrden(compra.getFechaOrden());
            r.setNumeroOrden(compra.getNumeroOrden());
            r.setProveedor(compra.getProveedor());
            r.setSolicitante(compra.getSolicitante());
            r.setTipoOrden(compra.getTipoOrden());

            return Mapper.convertMensaje(aprobacionesServices.aprobarOrdenDeCompra(r, token));
        } catch (RetrofitError ex) {
            throw Mapper.convertRetrofitErrorToRepositoryError(ex);
        }
    }

    @Override
    public Mensaje rechazarOrdenDeCompra(OrdenesDeCompra compra, String token, String justificacionRechazo) throws RepositoryError {
        try {
            // A rejection request holds the justification, passed on as received (null or empty
            // included), plus the same six order fields as an approval. Its company setter is
            // setCompañia, not the setCompania used on CompraPendienteRequest.
            RechazarCompraPendienteRequest r = new RechazarCompraPendienteRequest();
            r.setJustificacionRechazo(justificacionRechazo);
            r.setCompañia(compra.getCompania());
            r.setFechaOrden(compra.getFechaOrden());
            r.setNumeroOrden(compra.getNumeroOrden());
            r.setProveedor(compra.getProveedor());
            r.setSolicitante(compra.getSolicitante());
            r.setTipoOrden(compra.getTipoOrden());
            return Mapper.convertMensaje(aprobacionesServices.rechazarOrdenDeCompra(r, token));
        } catch (RetrofitError ex) {
            throw Mapper.convertRetrofitErrorToRepositoryError(ex);
        }
    }

    @Override
    public Mensaje aprobarOrdenDePresupuesto(OrdenesDeCompra compra, String token) throws RepositoryError {
        try {
            CompraPendienteRequest r = new CompraPendienteRequest();
            r.setCompania(compra.getCompania());
            r.setFechaOrden(compra.getFechaOrden());
            r.setNumeroOrden(compra.getNumeroOrden());
            r.setProveedor(compra.getProveedor());
            r.setSolicitante(compra.getSolicitante());
            r.setTipoOrden(compra.getTipoOrden());

            return Mapper.convertMensaje(aprobacionesServices.aprobarOrdenDePresupuesto(r, token));
        } catch (RetrofitError ex) {
            throw Mapper.convertRetrofitErrorToRepositoryError(ex);
        }
    }

    @Override
    public Mensaje rechazarOrdenDePresupuesto(OrdenesDeCompra compra, String token, String justificacionRechazo) throws RepositoryError {
        try {
            // Built the same way as the purchase rejection; only the rechazarOrdenDePresupuesto
            // endpoint differs.
            RechazarCompraPendienteRequest r = new RechazarCompraPendienteRequest();
            r.setJustificacionRechazo(justificacionRechazo);
            r.setCompañia(compra.getCompania());
            r.setFechaOrden(compra.getFechaOrden());
            r.setNumeroOrden(compra.getNumeroOrden());
            r.setProveedor(compra.getProveedor());
            r.setSolicitante(compra.getSolicitante());
            r.setTipoOrden(compra.getTipoOrden());
            return Mapper.convertMensaje(aprobacionesServices.rechazarOrdenDePresupuesto(r, token));
        } catch (RetrofitError ex) {
            throw Mapper.convertRetrofitErrorToRepositoryError(ex);
        }
    }

    @Override
    public Mensaje aprobarOrdenDeCuenta(OrdenesDeCompra compra, String token) throws RepositoryError {
        try {
            // Same six-field request as the purchase approval, sent to the account approval
            // endpoint.
            CompraPendienteRequest r = new CompraPendienteRequest();
            r.setCompania(compra.getCompania());
            r.setFechaOrden(compra.getFechaOrden());
            r.setNumeroOrden(compra.getNumeroOrden());
            r.setProveedor(compra.getProveedor());
            r.setSolicitante(compra.getSolicitante());
            r.setTipoOrden(compra.getTipoOrden());

            return Mapper.convertMensaje(aprobacionesServices.aprobarOrdenDeCuenta(r, token));
        } catch (RetrofitError ex) {
            throw Mapper.convertRetrofitErrorToRepositoryError(ex);
        }
    }

    @Override
    public Mensaje rechazarOrdenDeCuenta(OrdenesDeCompra compra, String token, String justificacionRechazo) throws RepositoryError {
        try {
            // Same shape as the other two rejections, sent to rechazarOrdenDeCuenta.
            RechazarCompraPendienteRequest r = new RechazarCompraPendienteRequest();
            r.setJustificacionRechazo(justificacionRechazo);
            r.setCompañia(compra.getCompania());
            r.setFechaOrden(compra.getFechaOrden());
            r.setNumeroOrden(compra.getNumeroOrden());
            r.setProveedor(compra.getProveedor());
            r.setSolicitante(compra.getSolicitante());
            r.setTipoOrden(compra.getTipoOrden());
            return Mapper.convertMensaje(aprobacionesServices
                    .rechazarOrdenDeCuenta(r, token));
        } catch (RetrofitError ex) {
            throw Mapper.convertRetrofitErrorToRepositoryError(ex);
        }
    }
}
