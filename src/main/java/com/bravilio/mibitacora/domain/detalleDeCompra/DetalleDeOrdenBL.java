/*
 * Business layer for pending orders of three kinds (compra, presupuesto and cuenta); for each kind
 * it lists pending orders, approves them and rejects them. Every method null-checks each argument
 * in parameter order, then calls the repository method for the same kind with the same arguments
 * and returns the result unchanged. All six actions take an OrdenesDeCompra, even for presupuesto
 * and cuenta, and return a Mensaje. Rejections differ from approvals only by the extra
 * motivoDeRechazo argument.
 */
package com.bravilio.mibitacora.domain.detalleDeCompra;

import com.bravilio.mibitacora.domain.businessModule.CompraPendienteRequest;
import com.bravilio.mibitacora.domain.businessModule.Mensaje;
import com.bravilio.mibitacora.domain.businessModule.OrdenDeCompra;
import com.bravilio.mibitacora.domain.businessModule.OrdenDeCuenta;
import com.bravilio.mibitacora.domain.businessModule.OrdenDePresupuesto;
import com.bravilio.mibitacora.domain.businessModule.OrdenesDeCompra;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.utilities.helpers.Validations;

public class DetalleDeOrdenBL {

    /**
     * Injected once in the constructor; this single field serves all three order kinds.
     */
    private IDetalleDeOrdenesRepository detalleDeCompraRepository;

    public DetalleDeOrdenBL(IDetalleDeOrdenesRepository detalleDeCompraRepository) {
        this.detalleDeCompraRepository = detalleDeCompraRepository;
    }

    /**
     * The request and the user identification each get their own null check before the query.
     */
    public OrdenDeCompra getOrdenesDeCompraPendientes(CompraPendienteRequest request, String identificacionUsuario) throws RepositoryError {
        Validations.validateNullParameter(request);
        Validations.validateNullParameter(identificacionUsuario);
        return detalleDeCompraRepository.getOrdenesDeCompraPendientes(request, identificacionUsuario);
    }

    /**
     * Delegates to getOrdenesDePresupuestoPendientes on the repository, with Presupuesto in the
     * singular there.
     */
    public OrdenDePresupuesto getOrdenesDePresupuestosPendientes(CompraPendienteRequest request, String identificacionUsuario) throws RepositoryError {
        Validations.validateNullParameter(request);
        Validations.validateNullParameter(identificacionUsuario);
        return detalleDeCompraRepository.getOrdenesDePresupuestoPendientes(request, identificacionUsuario);
    }

    public OrdenDeCuenta getOrdenesDeCuentaPendientes(CompraPendienteRequest request, String identificacionUsuario) throws RepositoryError {
        Validations.validateNullParameter(request);
        Validations.validateNullParameter(identificacionUsuario);
        return detalleDeCompraRepository.getOrdenesDeCuentaPendientes(request, identificacionUsuario);
    }

    /**
     * Approval takes only the orders and the user; no reason is passed.
     */
    public Mensaje aprobarOrdenDeCompra(OrdenesDeCompra ordenesDeCompra, String usuario) throws RepositoryError {
        Validations.validateNullParameter(ordenesDeCompra);
        Validations.validateNullParameter(usuario);
        return detalleDeCompraRepository.aprobarOrdenDeCompra(ordenesDeCompra, usuario);
    }

    /**
     * The reason gets only validateNullParameter here, not the validateEmptyParameter that
     * ClasificadosBL applies to strings.
     */
    public Mensaje rechazarOrdenDeCompra(OrdenesDeCompra ordenesDeCompra, String usuario, String motivoDeRechazo) throws RepositoryError {
        Validations.validateNullParameter(ordenesDeCompra);
        Validations.validateNullParameter(usuario);
        Validations.validateNullParameter(motivoDeRechazo);
        return detalleDeCompraRepository.rechazarOrdenDeCompra(ordenesDeCompra, usuario, motivoDeRechazo);
    }

    public Mensaje aprobarOrdenDePresupuesto(OrdenesDeCompra ordenesDePresupuesto, String usuario) throws RepositoryError {
        Validations.validateNullParameter(ordenesDePresupuesto);
        Validations.validateNullParameter(usuario);
        return detalleDeCompraRepository.aprobarOrdenDePresupuesto(ordenesDePresupuesto, usuario);
    }

    public Mensaje rechazarOrdenDePresupuesto(OrdenesDeCompra ordenesDePresupuesto, String usuario, String motivoDeRechazo) throws RepositoryError {
        Validations.validateNullParameter(ordenesDePresupuesto);
        Validations.validateNullParameter(usuario);
        Validations.validateNullParameter(motivoDeRechazo);
        return detalleDeCompraRepository.rechazarOrdenDePresupuesto(ordenesDePresupuesto, usuario, motivoDeRechazo);
    }

    /**
     * Same pattern as aprobarOrdenDeCompra, delegating to aprobarOrdenDeCuenta.
     */
    public Mensaje aprobarOrdenDeCuenta(OrdenesDeCompra ordenesDepAprobarOrdenDeCuenta, String usuario) throws RepositoryError {
        Validations.validateNullParameter(ordenesDepAprobarOrdenDeCuenta);
        Validations.validateNullParameter(usuario);
        return detalleDeCompraRepository.aprobarOrdenDeCuenta(ordenesDepAprobarOrdenDeCuenta, usuario);
    }

    /**
     * Passes ordenesDePresupuesto to rechazarOrdenDeCuenta, after checking the three arguments in
     * the same order as the other rejections.
     */
    public Mensaje rechazarOrdenDeCuenta(OrdenesDeCompra ordenesDePresupuesto, String usuario, String motivoDeRechazo) throws RepositoryError {
        Validations.validateNullParameter(ordenesDePresupuesto);
        Validations.validateNullParameter(usuario);
        Validations.validateNullParameter(motivoDeRechazo);
        return detalleDeCompraRepository.rechazarOrdenDeCuenta(ordenesDePresupuesto, usuario, motivoDeRechazo);
    }
}
