/*
 * Approvals data contract: logging out per company, reading affiliates, and three lookups by
 * company and approver code that return AprobacionCompra; every method may throw RepositoryError.
 */
package com.bravilio.mibitacora.domain.aprobaciones;

import com.bravilio.mibitacora.domain.businessModule.Affiliates;
import com.bravilio.mibitacora.domain.businessModule.AprobacionCompra;
import com.bravilio.mibitacora.domain.businessModule.LogOut;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;

public interface IAprobacionesRepository {

    /**
     * logOut is keyed by empresa, the same key the lookups take.
     */
    LogOut logOut(String empresa) throws RepositoryError;

    Affiliates getAffiliates() throws RepositoryError;

    AprobacionCompra getAprobacionesCompra(String empresa, int codigoAprobador) throws RepositoryError;

    AprobacionCompra getAprobacionesPresupuestos(String empresa, int codigoAprobador) throws RepositoryError;

    AprobacionCompra getCuentasPorPagarPresupuestos(String empresa, int codigoAprobador) throws RepositoryError;
}
