package com.bravilio.mibitacora.domain.busquedaPersonas;

import com.bravilio.mibitacora.domain.businessModule.Consulta;
import com.bravilio.mibitacora.domain.businessModule.ConsultaSigas;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.businessModule.RespuestaConsultarFoto;
import com.bravilio.mibitacora.utilities.helpers.Validations;

import java.util.ArrayList;
import java.util.List;

/**
 * The clase that contains all information and use case sistemic
 */

public class BusquedaPersonasBusinessLogic {

    private IBusquedaPersonasRepository busquedaPersonasRepository;

    //Constructor
    public BusquedaPersonasBusinessLogic(IBusquedaPersonasRepository busquedPersonaRepository) {
        // A null repository is not rejected here; it shows up as a NullPointerException on the
        // first call.
        this.busquedaPersonasRepository = busquedPersonaRepository;
    }

    /**
     * This method is used to get information from the CU busqueda personas
     *
     * @param consultaSigas The object model that contains the information to apply search
     * @return An ArrayList of Consulta objects
     * @throws RepositoryError
     */
    public ArrayList<Consulta> getInformacionBusquedaPersonas(ConsultaSigas consultaSigas) throws RepositoryError {
        // consultaSigas is passed on unchecked, so any validation happens in the repository.
        return busquedaPersonasRepository.getInformacionBusquedaPersonas(consultaSigas);
    }

    public List<String> getFiliales() throws RepositoryError {
        return busquedaPersonasRepository.getFiliales();
    }

    public RespuestaConsultarFoto getFotoPersona(String idEmpleado) throws RepositoryError {
        // Null is checked before empty, so the empty check only ever gets a non-null id. Both
        // checks run before the repository is reached.
        Validations.validateNullParameter(idEmpleado);
        Validations.validateEmptyParameter(idEmpleado);
        return busquedaPersonasRepository.getFotoPersona(idEmpleado);
    }

}
