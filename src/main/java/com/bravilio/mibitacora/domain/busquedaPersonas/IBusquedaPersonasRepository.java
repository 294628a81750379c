/*
 * Data-source contract for person search, subsidiary listing and photo lookup by employee id;
 * every method may throw RepositoryError.
 */
package com.bravilio.mibitacora.domain.busquedaPersonas;

import com.bravilio.mibitacora.domain.businessModule.Consulta;
import com.bravilio.mibitacora.domain.businessModule.ConsultaSigas;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.businessModule.RespuestaConsultarFoto;

import java.util.ArrayList;
import java.util.List;

public interface IBusquedaPersonasRepository {
    /**
     * Declares the concrete ArrayList type, so implementations must return an ArrayList rather
     * than any List.
     */
    ArrayList<Consulta> getInformacionBusquedaPersonas(ConsultaSigas consultaSigas) throws RepositoryError;

    List<String> getFiliales() throws RepositoryError;

    RespuestaConsultarFoto getFotoPersona(String idEmpleado) throws RepositoryError;

}
