/*
 * Loads four records from a remote service: payments and deductions, vacation information,
 * PrimaAntiguedad and personal information. Each method sends a request DTO where one exists and
 * unwraps the raw reply into a DataDTO with Mapeador.getDataDTOWithModelDecrypt. It then parses
 * that DataDTO's data payload with Gson into the matching DTO class and converts that DTO to a
 * domain object with Mapper. Only RetrofitError is translated into RepositoryError; a Gson parse
 * failure throws an unchecked exception that passes through untranslated.
 */
package com.bravilio.mibitacora.repository.consultaPersonal;

import com.bravilio.mibitacora.App;
import com.bravilio.mibitacora.domain.businessModule.InformacionPersonal;
import com.bravilio.mibitacora.domain.businessModule.InformacionVacaciones;
import com.bravilio.mibitacora.domain.businessModule.PagosDeducciones;
import com.bravilio.mibitacora.domain.businessModule.PagosDeduccionesRequest;
import com.bravilio.mibitacora.domain.businessModule.ParametrosConsultarVacaciones;
import com.bravilio.mibitacora.domain.businessModule.PrimaAntiguedad;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.consultaPersonal.IConsultaPersonalRepository;
import com.bravilio.mibitacora.dto.InformacionPersonalDTO;
import com.bravilio.mibitacora.dto.InformacionVacacionesDTO;
import com.bravilio.mibitacora.dto.PagosDeduccionesDTO;
import com.bravilio.mibitacora.dto.PagosDeduccionesRequestDTO;
import com.bravilio.mibitacora.dto.ParametrosConsultarVacacionesDTO;
import com.bravilio.mibitacora.dto.PrimaAntiguedadDTO;
import com.bravilio.mibitacora.helpers.Mapper;
import com.bravilio.mibitacora.repository.BaseRepository;
import com.bravilio.mibitacora.services.IConsultaPersonalService;
import com.bravilio.mibitacora.services.ServicesFactory;
import com.bravilio.presentacion.dto.DataDTO;
import com.bravilio.presentacion.helpers.Mapeador;
import com.google.gson.Gson;

import retrofit.RetrofitError;

public class ConsultaPersonalRepository extends BaseRepository<IConsultaPersonalService> implements IConsultaPersonalRepository {

    /**
     * Built once by the factory in the constructor and shared by all four methods.
     */
    private IConsultaPersonalService consultaPersonalService;

    public ConsultaPersonalRepository(App app) {
        // The factory is set first because the next line reads it back to create the service.
        setServicesFactory(new ServicesFactory<>(app));
        consultaPersonalService = getServicesFactory().getInstance(IConsultaPersonalService.class);
    }

    @Override
    public PagosDeducciones getPaymentsDeductions(PagosDeduccionesRequest pagosDeductionsRequest) throws RepositoryError {
        try {
            // A new default Gson is built on each call with no custom adapters or naming policy,
            // so the payload is bound to the DTO class by that class's own field mapping.
            Gson gson = new Gson();
            PagosDeduccionesRequestDTO pagosDeductionsRequestDTO = Mapper.convertPagosDeduccionesRequestToDTO(pagosDeductionsRequest);
            // The raw service reply is first unwrapped by Mapeador into a DataDTO. Only its
            // getData() payload, not the whole reply, is parsed as JSON on the next line.
            DataDTO data = Mapeador.getDataDTOWithModelDecrypt(consultaPersonalService.getPagosYDeducciones(pagosDeductionsRequestDTO));
            PagosDeduccionesDTO pagosDeduccionesDTO = gson.fromJson(data.getData(), PagosDeduccionesDTO.class);
            PagosDeducciones pagosDeducciones = Mapper.convertPagosDeduccionesDTOToDomain(pagosDeduccionesDTO);
            return pagosDeducciones;
        } catch (RetrofitError retrofitError) {
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }
    }

    @Override
    public InformacionVacaciones getInformacionVacaciones(ParametrosConsultarVacaciones parametrosConsultarVacaciones) throws RepositoryError{
        try {
            Gson gson = new Gson();
            // The vacation query parameters become a DTO before the call, in the same way
            // getPaymentsDeductions converts its request.
            ParametrosConsultarVacacionesDTO parametrosConsultarVacacionesToDTO = Mapper.convertParametrosConsultarVacacionesToDTO(parametrosConsultarVacaciones);
            DataDTO data = Mapeador.getDataDTOWithModelDecrypt(consultaPersonalService.getInformacionVacaciones(parametrosConsultarVacacionesToDTO));
            InformacionVacacionesDTO informacionVacacionesDTO = gson.fromJson(data.getData(), InformacionVacacionesDTO.class);
            InformacionVacaciones informacionVacaciones = Mapper.convertInformacionVacacionesDTOToDomain(informacionVacacionesDTO);
            return informacionVacaciones;
        } catch (RetrofitError retrofitError) {
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }

    }

    @Override
    public PrimaAntiguedad getPrimaDeAntiguedad() throws RepositoryError {
        try {
            Gson gson = new Gson();
            // This call sends no parameters; the reply goes through the same Mapeador unwrap and
            // Gson parse as the other methods.
            DataDTO data = Mapeador.getDataDTOWithModelDecrypt(consultaPersonalService.getPrimaDeAntiguedad());
            data.setData(data.getData());
            PrimaAntiguedadDTO primaAntiguedadDTO = gson.fromJson(data.getData(), PrimaAntiguedadDTO.class);
            PrimaAntiguedad primaAntiguedad = Mapper.convertPrimaAntiguedadDTOToDomain(primaAntiguedadDTO);
            return primaAntiguedad;
        } catch (RetrofitError retrofitError) {
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }
    }

    @Override
    public InformacionPersonal getInformacionPersonal() throws RepositoryError {
        try {
            Gson gson = new Gson();
            // Same pipeline with no request body: unwrap with Mapeador, parse the payload into
            // InformacionPersonalDTO, then map it to the domain object.
            DataDTO data = Mapeador.getDataDTOWithModelDecrypt(consultaPersonalService.getInformacionPersonal());
            InformacionPersonalDTO informacionPersonalDTO = gson.fromJson(data.getData(), InformacionPersonalDTO.class);
            InformacionPersonal informacionPersonal = Mapper.convertInformacionPersonalDTOToDomain(informacionPersonalDTO);
            return informacionPersonal;
        } catch (RetrofitError retrofitError) {
            // Only transport errors are translated here; a malformed payload surfaces as Gson's
            // unchecked parse exception instead of a RepositoryError.
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }
    }
}
