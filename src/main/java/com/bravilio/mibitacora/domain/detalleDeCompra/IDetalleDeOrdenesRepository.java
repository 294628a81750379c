/*
 * Repository contract behind DetalleDeOrdenBL. Three queries return the pending orders of one kind
 * for a request and a user identification. Six actions approve or reject orders of each kind and
 * answer with a Mensaje. Every method declares RepositoryError, which the business layer lets
 * through.
 */
package com.bravilio.mibitacora.domain.detalleDeCompra;

import com.bravilio.mibitacora.domain.businessModule.CompraPendienteRequest;
import com.bravilio.mibitacora.domain.businessModule.Mensaje;
import com.bravilio.mibitacora.domain.businessModule.OrdenDeCompra;
import com.bravilio.mibitacora.domain.businessModule.OrdenDeCuenta;
import com.bravilio.mibitacora.domain.businessModule.OrdenDePresupuesto;
import com.bravilio.mibitacora.domain.businessModule.OrdenesDeCompra;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;

public interface IDetalleDeOrdenesRepository {


    /**
     * Each query returns a different type (OrdenDeCompra, OrdenDePresupuesto or OrdenDeCuenta),
     * while all three take a CompraPendienteRequest.
     */
    OrdenDeCompra getOrdenesDeCompraPendientes(CompraPendienteRequest request, String identificacionUsuario) throws RepositoryError;

    OrdenDePresupuesto getOrdenesDePresupuestoPendientes(CompraPendienteRequest request, String identificacionUsuario) throws RepositoryError;

    OrdenDeCuenta getOrdenesDeCuentaPendientes(CompraPendienteRequest request, String identificacionUsuario) throws RepositoryError;

    /**
     * All six actions take OrdenesDeCompra; the kind of order is chosen by which method is called,
     * not by the argument type.
     */
    Mensaje aprobarOrdenDeCompra(OrdenesDeCompra ordenesDeCompra, String usuario) throws RepositoryError;

    Mensaje rechazarOrdenDeCompra(OrdenesDeCompra ordenesDeCompra, String usuario, String motivoDeRechazo) throws RepositoryError;

    Mensaje aprobarOrdenDePresupuesto(OrdenesDeCompra ordenesDePresupuesto, String usuario) throws RepositoryError;

    Mensaje rechazarOrdenDePresupuesto(OrdenesDeCompra ordenesDePresupuesto, String usuario, String motivoDeRechazo) throws RepositoryError;

    Mensaje aprobarOrdenDeCuenta(OrdenesDeCompra ordenesDepAprobarOrdenDeCuenta, String usuario) throws RepositoryError;

    Mensaje rechazarOrdenDeCuenta(OrdenesDeCompra ordenesDePresupuesto, String usuario, String motivoDeRechazo) throws RepositoryError;
}
