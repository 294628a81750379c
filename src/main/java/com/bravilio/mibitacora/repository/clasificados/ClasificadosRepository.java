/*
 * Gives the domain layer access to classified ads through a remote service: categories, searches,
 * creating, updating and deleting ads, attaching, listing and removing files, and downloading a
 * file by URL. Every method follows one pattern. Domain parameters are turned into DTOs by Mapper,
 * the single service instance built in the constructor is called, and the reply is mapped back to
 * domain objects or returned as is. Each catch turns a RetrofitError into a RepositoryError
 * through Mapper, so transport and HTTP failures reach callers as that checked type.
 */
package com.bravilio.mibitacora.repository.clasificados;

import android.util.Log;

import com.bravilio.mibitacora.App;
import com.bravilio.mibitacora.domain.businessModule.Adjunto;
import com.bravilio.mibitacora.domain.businessModule.ArchivosAdjuntosDeUnClaficiado;
import com.bravilio.mibitacora.domain.businessModule.CategoriaDeClasificados;
import com.bravilio.mibitacora.domain.businessModule.Clasificado;
import com.bravilio.mibitacora.domain.businessModule.ParametrosArchivosAdjuntos;
import com.bravilio.mibitacora.domain.businessModule.ParametrosConsultaDeClasificados;
import com.bravilio.mibitacora.domain.businessModule.ParametrosCrearClasificado;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.clasificados.IClasificadosRepository;
import com.bravilio.mibitacora.dto.ArchivosAdjuntosDeUnClaficiadoDTO;
import com.bravilio.mibitacora.dto.ParametrosArchivosAdjuntosDTO;
import com.bravilio.mibitacora.dto.ParametrosConsultaDeClasificadosDTO;
import com.bravilio.mibitacora.dto.ParametrosCrearClasificadoDTO;
import com.bravilio.mibitacora.helpers.Mapper;
import com.bravilio.mibitacora.repository.BaseRepository;
import com.bravilio.mibitacora.services.IClasificadosService;
import com.bravilio.mibitacora.services.ServicesFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import retrofit.RetrofitError;

public class ClasificadosRepository extends BaseRepository<IClasificadosService> implements IClasificadosRepository {

    /**
     * Obtained once from the factory in the constructor; all methods call through this one
     * instance.
     */
    private IClasificadosService clasificadosService;

    public ClasificadosRepository(App app) {
        // Order matters: the factory is set here so that the following getServicesFactory() call
        // returns this factory when it creates the service.
        setServicesFactory(new ServicesFactory<>(app));
        this.clasificadosService = getServicesFactory().getInstance(IClasificadosService.class);
    }

    @Override
    public List<CategoriaDeClasificados> getCategoriasDeClasificados() throws RepositoryError {
        try {
            return Mapper.convertCategoriaDeClasificadosDTOToDomain(clasificadosService.getCategoriasDeClasificados());
        } catch (RetrofitError retrofitError) {
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }
    }

    @Override
    public List<Clasificado> getClasificados(ParametrosConsultaDeClasificados parametrosConsultaDeClasificados) throws RepositoryError {
        try {
            ParametrosConsultaDeClasificadosDTO parametrosDTO = Mapper.convertParametrosConsultaDeClasificadosDoaminToDTO(parametrosConsultaDeClasificados);
            // Filter parameters are sent as a DTO, and the returned DTO list is converted to
            // Clasificado domain objects by Mapper.
            return Mapper.convertClasificadosListDTOToDomain(clasificadosService.getClasificados(parametrosDTO));
        } catch (RetrofitError retrofitError) {
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }
    }

    @Override
    public InputStream getFileFromURL(String fileUrl) throws RepositoryError {
        try {
            // Returns the response body's stream without reading it, so the caller reads it and is
            // responsible for closing it.
            return clasificadosService.getFileFromURL(fileUrl).getBody().in();
        } catch (RetrofitError retrofitError) {
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        } catch (IOException e) {
            // An IOException while opening the body is only logged under the tag GetFileFromURL.
            // Execution then falls through to return null, so callers must handle a null stream as
            // well as a RepositoryError.
            Log.e("GetFileFromURL", e.getMessage());
        }
        return null;
    }

    @Override
    public String createClasificados(ParametrosCrearClasificado parametrosCrearClasificado) throws RepositoryError {
        try {
            ParametrosCrearClasificadoDTO parametrosCrearClasificadoDTO = Mapper.convertParametrosCrearClasificadoDomainToDTO(parametrosCrearClasificado);
            // The string the service sends back for the new ad is returned unchanged; this method
            // does not inspect it.
            return clasificadosService.createClasificado(parametrosCrearClasificadoDTO);
        } catch (RetrofitError retrofitError) {
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }
    }

    @Override
    public boolean attachFilesToClasificado(ParametrosArchivosAdjuntos parametrosArchivosAdjuntos) throws RepositoryError {
        try {
            ParametrosArchivosAdjuntosDTO parametrosArchivosAdjuntosDTO = Mapper.convertParametrosArchivosAdjuntosDomainToDTO(parametrosArchivosAdjuntos);
            // The service call's result is not used. Success always yields true and a
            // RetrofitError becomes a thrown RepositoryError, so this method never returns false.
            clasificadosService.attachFilesToClasificado(parametrosArchivosAdjuntosDTO);
            return true;
        } catch (RetrofitError retrofitError) {
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }
    }

    @Override
    public String updateClasificado(ParametrosCrearClasificado parametrosCrearClasificado) throws RepositoryError {
        try {
            // Update reuses the creation parameter type and the same Mapper conversion; only the
            // service method called differs from createClasificados.
            ParametrosCrearClasificadoDTO parametrosCrearClasificadoDTO = Mapper.convertParametrosCrearClasificadoDomainToDTO(parametrosCrearClasificado);
            return clasificadosService.updateClasificado(parametrosCrearClasificadoDTO);
        } catch (RetrofitError retrofitError) {
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }
    }

    @Override
    public void deleteClasificado(int id) throws RepositoryError {
        try {
            // Nothing is returned, so finishing without an exception is the only sign of success.
            clasificadosService.deleteClasificado(id);
        } catch (RetrofitError retrofitError) {
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }
    }

    @Override
    public List<Adjunto> deleteAttachmentsOfOneClassifiedAds(ArchivosAdjuntosDeUnClaficiado archivosAdjuntosDeUnClaficiado) throws RepositoryError {
        try {
            ArchivosAdjuntosDeUnClaficiadoDTO archivosAdjuntosDeUnClaficiadoDTO = Mapper.convertArchivosAdjuntosDeUnClaficiadoDomainToDTO(archivosAdjuntosDeUnClaficiado);
            // The service's reply is converted by Mapper into Adjunto domain objects before it is
            // returned.
            return Mapper.convertAdjuntoDTOListToDomain(clasificadosService.deleteAttachmentsOfOneClassifiedAds(archivosAdjuntosDeUnClaficiadoDTO));
        } catch (RetrofitError retrofitError) {
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }

    }

    @Override
    public List<Adjunto> getAttachmentsOfOneClassified(Integer idClasificacion) throws RepositoryError {
        try {
            // The Integer id is passed straight to the service; this method does no null check.
            return Mapper.convertAdjuntoDTOListToDomain(clasificadosService.getAttachmentsOfOneClassified(idClasificacion));
        } catch (RetrofitError retrofitError) {
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }

    }

}
