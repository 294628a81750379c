/*
 * Provides access to a remote Enterate service for category lists, item lists, comment lists,
 * saving and deleting comments, changing like state, and fetching a file by URL. Most methods
 * convert a domain request to its DTO with Mapper, make one service call and map the reply back.
 * The comment, like and delete operations each return an EnterateItem mapped from the reply. A
 * RetrofitError is always rethrown as Mapper's RepositoryError. getFileFromURL also catches a
 * stream read failure, logs it and returns null.
 */
package com.bravilio.mibitacora.repository.enterate;

import android.util.Log;

import com.bravilio.mibitacora.App;
import com.bravilio.mibitacora.domain.businessModule.CategoriaEnterate;
import com.bravilio.mibitacora.domain.businessModule.ComentarioEnterate;
import com.bravilio.mibitacora.domain.businessModule.ComentarioEnterateRequest;
import com.bravilio.mibitacora.domain.businessModule.EnterateItem;
import com.bravilio.mibitacora.domain.businessModule.EnterateParametrosRequest;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarComentario;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarLike;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.enterate.IEnterateRepository;
import com.bravilio.mibitacora.dto.ComentarioEnterateRequestDTO;
import com.bravilio.mibitacora.dto.EnterateCategoryRequest;
import com.bravilio.mibitacora.dto.EnterateParametrosRequestDTO;
import com.bravilio.mibitacora.dto.ParametrosAdministrarComentarioDTO;
import com.bravilio.mibitacora.dto.ParametrosAdministrarLikeDTO;
import com.bravilio.mibitacora.helpers.Mapper;
import com.bravilio.mibitacora.repository.BaseRepository;
import com.bravilio.mibitacora.services.IEnterateService;
import com.bravilio.mibitacora.services.ServicesFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.mime.TypedInput;

public class EnterateRepository extends BaseRepository<IEnterateService> implements IEnterateRepository {

    /**
     * Service proxy obtained once in the constructor and used by every method below.
     */
    private IEnterateService enterateService;

    public EnterateRepository(App app) {
        setServicesFactory(new ServicesFactory<IEnterateService>(app));

        // The service is taken from the factory set just above, so setServicesFactory has to run
        // first.
        enterateService = getServicesFactory().getInstance(IEnterateService.class);
    }

    @Override
    public List<CategoriaEnterate> getCategoriesList() throws RepositoryError {
        try {
            // The category request is sent with no fields set here; the caller has nothing to
            // pass.
            EnterateCategoryRequest enterateCategoryRequest = new EnterateCategoryRequest();
            return Mapper.convertEnterateCategoriesDTOToDomain(enterateService
                    .getCategoriesList(enterateCategoryRequest));
        } catch (RetrofitError retrofitError) {
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }

    }

    @Override
    public List<EnterateItem> getEnterateItemsList(EnterateParametrosRequest enterateParametrosRequest) throws RepositoryError {

        try {
            // Item-list parameters are converted to their DTO before the call, and the reply list
            // is mapped back element by element through Mapper.
            EnterateParametrosRequestDTO enterateParametrosRequestDTO = Mapper
                    .convertEnterateParametrosRequestDomainToDTO(enterateParametrosRequest);
            return Mapper.convertEnterateItemsDTOToDomain(enterateService
                    .getEnterateItemsList(enterateParametrosRequestDTO));

        }catch (RetrofitError retrofitError) {
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }

    }

    @Override
    public InputStream getFileFromURL(String fileURL) throws RepositoryError {

        TypedInput inputStream ;
        try {
            // getBody() gives the response body as a TypedInput, and in() opens its stream. That
            // stream goes back to the caller, who then owns it and must read and close it.
            inputStream = enterateService.getFileFromURL(fileURL).getBody();
            return  inputStream.in();

        }catch (RetrofitError retrofitError) {
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);

        }catch (IOException e){
            // An IOException while opening the stream is logged under the tag GetFileFromURL and
            // returns null instead of a RepositoryError. Callers must therefore both check for
            // null and catch RepositoryError.
            Log.e("GetFileFromURL", e.getMessage());
            return null;
        }
    }

    @Override
    public List<ComentarioEnterate> getCommentsList(ComentarioEnterateRequest comentarioEnterateRequest)
            throws RepositoryError {
        try{
            // The Mapper method name is used as it stands; it converts the comment request to its
            // DTO.
            ComentarioEnterateRequestDTO comentarioEnterateRequestDTO =
                    Mapper.convertComenComentarioEnterateRequestToDTO(comentarioEnterateRequest);
            return Mapper.convertComentarioEnterateDTOListToDomain(
                    enterateService.getCommentsList(comentarioEnterateRequestDTO));
        }catch (RetrofitError retrofitError) {
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }
    }

    @Override
    public EnterateItem manageComment(ParametrosAdministrarComentario parametrosAdministrarComentario)
            throws RepositoryError {

        try{
            // deleteComment uses the same DTO conversion; saving and deleting differ only in the
            // service call.
            ParametrosAdministrarComentarioDTO parametrosAdministrarComentarioDTO = Mapper
                    .convertParametrosAdministrarComentarioToDTO(parametrosAdministrarComentario);
            return Mapper.convertEnterateItemDTOToDomain(
                    enterateService.saveComment(parametrosAdministrarComentarioDTO));
        }catch (RetrofitError retrofitError) {
           throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }
    }

    @Override
    public EnterateItem changeStateLike(
            ParametrosAdministrarLike parametrosAdministrarLike) throws RepositoryError {

        try{
            // The like parameters are converted to a DTO, and the service's reply is mapped to an
            // EnterateItem like the comment operations.
            ParametrosAdministrarLikeDTO parametrosAdministrarLikeDTO= Mapper
                    .convertParametrosAdministrarLikeDomainToDTO(parametrosAdministrarLike);
            return Mapper.convertEnterateItemDTOToDomain(
                    enterateService.changeStateLike(parametrosAdministrarLikeDTO));

        }catch (RetrofitError retrofitError) {
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }

    }

    @Override
    public EnterateItem deleteComment(ParametrosAdministrarComentario paramsEliminarComentario) throws RepositoryError {

        try{
            ParametrosAdministrarComentarioDTO paramsEliminarComentarioDTO= Mapper
                    .convertParametrosAdministrarComentarioToDTO(paramsEliminarComentario);
            // The reply to a delete is still mapped to an EnterateItem, so callers receive the
            // item rather than just a success flag.
            return Mapper.convertEnterateItemDTOToDomain(
                    enterateService.deleteComment(paramsEliminarComentarioDTO));

        }catch (RetrofitError retrofitError) {
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }
    }
}
