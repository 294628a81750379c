/*
 * Domain layer for approvals that passes each call straight to IAprobacionesRepository. Unlike
 * BeneficiosBL, it validates nothing, so a null or empty empresa and any codigoAprobador value,
 * including zero or a negative number, reach the repository as given. RepositoryError propagates
 * unchanged.
 */
package com.bravilio.mibitacora.domain.aprobaciones;

import com.bravilio.mibitacora.domain.businessModule.Affiliates;
import com.bravilio.mibitacora.domain.businessModule.AprobacionCompra;
import com.bravilio.mibitacora.domain.businessModule.LogOut;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;

public class AprobacionesBL {

    private IAprobacionesRepository aprobacionesRepository;

    public AprobacionesBL(IAprobacionesRepository aprobacionesRepository) {
        this.aprobacionesRepository = aprobacionesRepository;
    }

    public LogOut logOut(String empresa) throws RepositoryError {
        return aprobacionesRepository.logOut(empresa);
    }

    public Affiliates getAffiliates() throws RepositoryError {
        return aprobacionesRepository.getAffiliates();
    }

    /**
     * The purchase, budget and payables lookups take the same parameters and all return
     * AprobacionCompra, so one model covers all three lists.
     */
    public AprobacionCompra getAprobacionesCompra(String empresa, int codigoAprobador) throws RepositoryError {
        return aprobacionesRepository.getAprobacionesCompra(empresa, codigoAprobador);
    }

    public AprobacionCompra getAprobacionesPresupuestos(String empresa, int codigoAprobador) throws RepositoryError {
        return aprobacionesRepository.getAprobacionesPresupuestos(empresa, codigoAprobador);
    }

    public AprobacionCompra getCuentasPorPagarPresupuestos(String empresa, int codigoAprobador) throws RepositoryError {
        return aprobacionesRepository.getCuentasPorPagarPresupuestos(empresa, codigoAprobador);
    }
}
