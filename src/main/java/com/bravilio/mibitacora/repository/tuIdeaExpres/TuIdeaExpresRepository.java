/*
 * Adapts the ideas-and-improvements Retrofit service to the domain repository contract. Methods
 * that take a domain parameter object first convert it to a DTO through Mapper. Each method then
 * makes one blocking call on the shared service proxy and maps the DTO reply back to a domain
 * type. A RetrofitError is rethrown as a RepositoryError, so callers see only domain types and
 * that one checked exception. The proxy is built once in the constructor and reused by every
 * operation.
 */
package com.bravilio.mibitacora.repository.tuIdeaExpres;

import com.bravilio.dominio.modelonegocio.Mensaje;
import com.bravilio.mibitacora.App;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarComentario;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarLike;
import com.bravilio.mibitacora.domain.businessModule.ParametrosIdeaOMejora;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.businessModule.ResponseIdeaOMejora;
import com.bravilio.mibitacora.domain.tuIdeaExpres.ITuIdeaExpresRepository;
import com.bravilio.mibitacora.dto.ParametrosAdministrarComentarioDTO;
import com.bravilio.mibitacora.dto.ParametrosAdministrarLikeDTO;
import com.bravilio.mibitacora.dto.ParametrosIdeaOMejoraDTO;
import com.bravilio.mibitacora.helpers.Mapper;
import com.bravilio.mibitacora.repository.BaseRepository;
import com.bravilio.mibitacora.services.ITuIdeaExpresService;
import com.bravilio.mibitacora.services.ServicesFactory;

import java.util.ArrayList;

import retrofit.RetrofitError;

public class TuIdeaExpresRepository extends BaseRepository<ITuIdeaExpresService> implements ITuIdeaExpresRepository {

    /**
     * Set only in the constructor and used by every method, so no call can run before construction
     * has finished.
     */
    private ITuIdeaExpresService iTuIdeaExpresService;

    /**
     * The factory has to be stored on the base class before getInstance is called, because the
     * proxy is read back through getServicesFactory.
     */
    public TuIdeaExpresRepository(App app) {
        setServicesFactory(new ServicesFactory<ITuIdeaExpresService>(app));
        iTuIdeaExpresService = (ITuIdeaExpresService) getServicesFactory().getInstance(ITuIdeaExpresService.class);
    }


    @Override
    public Mensaje createIdeaOMejora(ParametrosIdeaOMejora parametros) throws RepositoryError {
        try {
            // Create uses its own create mapper, while edit uses an edit mapper that builds the
            // same DTO type, so a new idea field may have to be added to both.
            ParametrosIdeaOMejoraDTO parametrosIdeaOMejoraDTO = Mapper.convertParametrosCrearIdeaOMejoraDomainToDTO(parametros);
            // Unlike the other operations, create returns a MensajeDTO, which is mapped into a
            // domain Mensaje instead of a ResponseIdeaOMejora.
            return Mapper.convertMensajeDTOToDomain(iTuIdeaExpresService.createIdeaOrMejora(parametrosIdeaOMejoraDTO));
        } catch (RetrofitError e) {
            // Only Retrofit failures are translated here; a runtime exception thrown by a Mapper
            // conversion propagates unchanged.
            throw Mapper.convertRetrofitErrorToRepositoryError(e);
        }
    }


    @Override
    public ArrayList<ParametrosIdeaOMejora> getIdeasOMejoras() throws RepositoryError {
        try {
            // The whole list comes back from one request and is converted in one pass, with no
            // paging.
            return Mapper.convertParametrosIdeasOMejorasDTOToDomain(iTuIdeaExpresService.getIdeasOMejoras());
        } catch (RetrofitError e) {
            throw Mapper.convertRetrofitErrorToRepositoryError(e);
        }
    }

    @Override
    public ResponseIdeaOMejora changeStateLikeToIdeaOMejora(ParametrosAdministrarLike parametros) throws RepositoryError {
        try {
            ParametrosAdministrarLikeDTO parametrosAdministrarLikeDTO = Mapper.convertParametrosAdministrarLikeToTuIdeaExpresDomainToDTO(parametros);
            return Mapper.convertResponseIdeaOMejoraDTOToDomain(iTuIdeaExpresService.changeStateLikeToIdeaOMejora(parametrosAdministrarLikeDTO));
        } catch (RetrofitError e) {
            throw Mapper.convertRetrofitErrorToRepositoryError(e);
        }
    }

    @Override
    public ResponseIdeaOMejora editIdeaOMejora(ParametrosIdeaOMejora parametros) throws RepositoryError {
        try {
            ParametrosIdeaOMejoraDTO parametrosIdeaOMejoraDTO = Mapper.convertParametrosEditarIdeaOMejoraDomainToDTO(parametros);
            // The update reply goes through convertResponseActualizarIdeaOMejoraDTOToDomain rather
            // than the shared convertResponseIdeaOMejoraDTOToDomain used by the other operations.
            return Mapper.convertResponseActualizarIdeaOMejoraDTOToDomain(iTuIdeaExpresService.updateIdeaOMejora(parametrosIdeaOMejoraDTO));
        } catch (RetrofitError e) {
            throw Mapper.convertRetrofitErrorToRepositoryError(e);
        }
    }

    @Override
    public ResponseIdeaOMejora deleteIdeaOMejora(int idIdeaOMejora) throws RepositoryError {
        try {
            // The id is sent as the idIdeaOMejora query parameter of an HTTP DELETE; there is no
            // request body.
            return Mapper.convertResponseIdeaOMejoraDTOToDomain(iTuIdeaExpresService.deleteIdeaOMejora(idIdeaOMejora));
        } catch (RetrofitError e) {
            throw Mapper.convertRetrofitErrorToRepositoryError(e);
        }
    }

    @Override
    public ResponseIdeaOMejora consultCommentsToIdeaOMejora(int idIdeaOMejora) throws RepositoryError {
        try {
            // Issues a GET on the single-idea endpoint with the id as a query parameter, and maps
            // the reply like the other response-returning calls.
            return Mapper.convertResponseIdeaOMejoraDTOToDomain(iTuIdeaExpresService.consultCommentsToIdeaOMejora(idIdeaOMejora));
        } catch (RetrofitError error) {
            throw Mapper.convertRetrofitErrorToRepositoryError(error);
        }
    }

    @Override
    public ResponseIdeaOMejora deleteCommentToIdeaOMejora(ParametrosAdministrarComentario parametrosAdministrarComentario) throws RepositoryError {
        try {
            // Deleting and creating a comment use two different mappers that build the same DTO
            // type, so a change to comment fields may need both updated.
            ParametrosAdministrarComentarioDTO parametrosAdministrarComentarioDTO = Mapper.convertComentariosIdeasMejorasDomainToDTO(parametrosAdministrarComentario);
            return Mapper.convertResponseIdeaOMejoraDTOToDomain(iTuIdeaExpresService.deleteCommentToIdeaOMejora(parametrosAdministrarComentarioDTO));
        } catch (RetrofitError error) {
            throw Mapper.convertRetrofitErrorToRepositoryError(error);
        }
    }

    @Override
    public ResponseIdeaOMejora createCommentToIdeaOMejora(ParametrosAdministrarComentario parametrosAdministrarComentario) throws RepositoryError {
        try {
            // The create mapper name carries "Idea", while the delete mapper has a different name;
            // keep this pairing when adding comment operations.
            ParametrosAdministrarComentarioDTO parametrosAdministrarComentarioDTO = Mapper.convertParametrosAdministrarComentarioIdeaToDTO(parametrosAdministrarComentario);
            return Mapper.convertResponseIdeaOMejoraDTOToDomain(iTuIdeaExpresService.createCommentToIdeaOMejora(parametrosAdministrarComentarioDTO));
        } catch (RetrofitError error) {
            throw Mapper.convertRetrofitErrorToRepositoryError(error);
        }
    }

}
