/*
 * Adapts the person-search remote service to the domain repository interface. Each method converts
 * any domain argument to a DTO with Mapper, calls the service instance obtained once in the
 * constructor, and maps the reply back to domain types. A RetrofitError raised during a call is
 * rethrown as the RepositoryError that Mapper builds from it, so callers see transport failures
 * only as repository errors.
 */
package com.bravilio.mibitacora.repository.busquedaPersonas;

import com.bravilio.mibitacora.App;
import com.bravilio.mibitacora.domain.businessModule.Consulta;
import com.bravilio.mibitacora.domain.businessModule.ConsultaSigas;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.businessModule.RespuestaConsultarFoto;
import com.bravilio.mibitacora.domain.busquedaPersonas.IBusquedaPersonasRepository;
import com.bravilio.mibitacora.dto.ConsultaSigasDTO;
import com.bravilio.mibitacora.helpers.Mapper;
import com.bravilio.mibitacora.repository.BaseRepository;
import com.bravilio.mibitacora.services.IBusquedaPersonasService;
import com.bravilio.mibitacora.services.ServicesFactory;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class BusquedaPersonasRepository extends BaseRepository<IBusquedaPersonasService> implements IBusquedaPersonasRepository{
    /**
     * Service instance created by the factory in the constructor and reused by every method;
     * nothing reassigns it afterwards.
     */
    private IBusquedaPersonasService iBusquedaPersonasService;

    public BusquedaPersonasRepository(App app) {
        // The factory must be stored before the next line reads it back through
        // getServicesFactory(); swapping the two lines would read it before it is set.
        setServicesFactory(new ServicesFactory<IBusquedaPersonasService>(app));
        iBusquedaPersonasService = getServicesFactory().getInstance(IBusquedaPersonasService.class);
    }

    @Override
    public ArrayList<Consulta> getInformacionBusquedaPersonas(ConsultaSigas consultaSigas) throws RepositoryError {
        try {
            ConsultaSigasDTO consultaSigasDTO=Mapper.converConsultaSigasDomainToDTO(consultaSigas);
            // The search criteria go out as a DTO and the reply is mapped to a list of Consulta
            // objects. Conversion and call share one try, so only a RetrofitError is translated
            // and any other exception passes through unchanged.
            return Mapper.convertPersonasListDTOToDomain(iBusquedaPersonasService.getInformacionBusquedaPersonas(consultaSigasDTO));
        } catch (RetrofitError retrofitError) {
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }

    }

    @Override
    public List<String> getFiliales() throws RepositoryError {
        try {
            // The service already returns plain strings, so no Mapper conversion is applied.
            return iBusquedaPersonasService.getFiliales();
        } catch (RetrofitError retrofitError) {
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }
    }

    @Override
    public RespuestaConsultarFoto getFotoPersona(String id) throws RepositoryError {
        try {
            return Mapper.convertRespuestaConsultarFotoDTOToDomain(iBusquedaPersonasService.getFotoPersona(id));
        } catch (RetrofitError retrofitError) {
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }
    }
}
