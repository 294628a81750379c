/*
 * Repository contract behind ConsultaPersonalBL, extending BaseRepository with four read
 * operations, each returning one result object or throwing RepositoryError.
 */
package com.bravilio.mibitacora.domain.consultaPersonal;

import com.bravilio.mibitacora.domain.BaseRepository;
import com.bravilio.mibitacora.domain.businessModule.InformacionPersonal;
import com.bravilio.mibitacora.domain.businessModule.InformacionVacaciones;
import com.bravilio.mibitacora.domain.businessModule.PagosDeducciones;
import com.bravilio.mibitacora.domain.businessModule.PagosDeduccionesRequest;
import com.bravilio.mibitacora.domain.businessModule.ParametrosConsultarVacaciones;
import com.bravilio.mibitacora.domain.businessModule.PrimaAntiguedad;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;

public interface IConsultaPersonalRepository extends BaseRepository {

    /**
     * Receives the request already passed through the null check in
     * ConsultaPersonalBL.getPaymentsDeductions.
     */
    PagosDeducciones getPaymentsDeductions(PagosDeduccionesRequest request) throws RepositoryError;

    InformacionVacaciones getInformacionVacaciones(ParametrosConsultarVacaciones parametros) throws RepositoryError;

    /**
     * Has no parameters, so an implementation must determine the subject of the query on its own.
     */
    PrimaAntiguedad getPrimaDeAntiguedad() throws RepositoryError;

    InformacionPersonal getInformacionPersonal() throws RepositoryError;
}
