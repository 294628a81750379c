/*
 * Business layer that fetches PagosDeducciones, InformacionVacaciones, PrimaAntiguedad and
 * InformacionPersonal from IConsultaPersonalRepository. The two methods that take a request object
 * run a null check on it and then delegate. The two without parameters delegate directly. In each
 * case the repository's result or RepositoryError passes through unchanged.
 */
package com.bravilio.mibitacora.domain.consultaPersonal;

import com.bravilio.mibitacora.domain.businessModule.InformacionPersonal;
import com.bravilio.mibitacora.domain.businessModule.InformacionVacaciones;
import com.bravilio.mibitacora.domain.businessModule.PagosDeducciones;
import com.bravilio.mibitacora.domain.businessModule.PagosDeduccionesRequest;
import com.bravilio.mibitacora.domain.businessModule.ParametrosConsultarVacaciones;
import com.bravilio.mibitacora.domain.businessModule.PrimaAntiguedad;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.utilities.helpers.Validations;

public class ConsultaPersonalBL {

    private IConsultaPersonalRepository consultaPersonalRepository;

    public ConsultaPersonalBL(IConsultaPersonalRepository consultaPersonalRepository) {
        this.consultaPersonalRepository = consultaPersonalRepository;
    }

    /**
     * Only the request object is checked; its fields reach the repository unchecked.
     */
    public PagosDeducciones getPaymentsDeductions(PagosDeduccionesRequest deduccionesRequest) throws RepositoryError {
        Validations.validateNullParameter(deduccionesRequest);
        return consultaPersonalRepository.getPaymentsDeductions(deduccionesRequest);
    }

    public InformacionVacaciones getInformacionVacaciones(ParametrosConsultarVacaciones parametros) throws RepositoryError {
        Validations.validateNullParameter(parametros);
        return consultaPersonalRepository.getInformacionVacaciones(parametros);

    }

    /**
     * No argument is taken, so the repository implementation decides which record is read.
     */
    public PrimaAntiguedad getPrimaDeAntiguedad() throws RepositoryError {
        return consultaPersonalRepository.getPrimaDeAntiguedad();
    }

    public InformacionPersonal getInformacionPersonal() throws RepositoryError {
        return consultaPersonalRepository.getInformacionPersonal();
    }

}
