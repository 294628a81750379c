package com.bravilio.mibitacora.repository.beneficios;

import android.util.Log;

import com.bravilio.mibitacora.App;
import com.bravilio.mibitacora.domain.beneficios.IBeneficiosRepository;
import com.bravilio.mibitacora.domain.businessModule.CategoriaEnterate;
import com.bravilio.mibitacora.domain.businessModule.ComentarioEnterate;
import com.bravilio.mibitacora.domain.businessModule.ComentarioEnterateRequest;
import com.bravilio.mibitacora.domain.businessModule.EnterateItem;
import com.bravilio.mibitacora.domain.businessModule.EnterateParametrosRequest;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarComentario;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarLike;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.dto.CategoriasRequestDTO;
import com.bravilio.mibitacora.dto.ComentarioEnterateRequestDTO;
import com.bravilio.mibitacora.dto.EnterateParametrosRequestDTO;
import com.bravilio.mibitacora.dto.ParametrosAdministrarComentarioDTO;
import com.bravilio.mibitacora.dto.ParametrosAdministrarLikeDTO;
import com.bravilio.mibitacora.helpers.Mapper;
import com.bravilio.mibitacora.repository.BaseRepository;
import com.bravilio.mibitacora.services.IBeneficiosService;
import com.bravilio.mibitacora.services.ServicesFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import retrofit.RetrofitError;

/**
 * Repositorio de beneficios
 */
public class BeneficiosRepository extends BaseRepository<IBeneficiosService> implements IBeneficiosRepository {

    //Atributos.
    private IBeneficiosService beneficiosService;


    public BeneficiosRepository(App context) {
        setServicesFactory(new ServicesFactory<>(context));
        // The proxy is created once per repository instance. Every method below goes through it.
        beneficiosService = getServicesFactory().getInstance(IBeneficiosService.class);
    }


    /**
     * Obtener la lista de las categorias del modulo de beneficios
     * @return list CategoriaEnterate:
     * @throws RepositoryError
     */
    @Override
    public List<CategoriaEnterate> getCategoriesListBeneficios() throws RepositoryError {

        try {
            // The categories request carries no parameters: an empty CategoriasRequestDTO is sent.
            return Mapper.convertEnterateCategoriesDTOToDomain(beneficiosService.getCategoriesListBeneficios(new CategoriasRequestDTO()));
        }catch (RetrofitError retrofitError){
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }
    }

    /**
     * Obtiene la lista de los Items por beneficios.
     * @param enterateParametrosRequest Item contiene objeto EnterateParametrosRequest
     * @return list EnterateItem:
     * @throws RepositoryError
     */
    @Override
    public List<EnterateItem> getBeneficiosItemsList(EnterateParametrosRequest enterateParametrosRequest) throws RepositoryError {

        try {
            // Conversion to the DTO happens inside the try, but only RetrofitError is caught. A
            // failure in the mapper reaches the caller unchanged.
            EnterateParametrosRequestDTO enterateParametrosRequestDTO = Mapper.convertEnterateParametrosRequestDomainToDTO(enterateParametrosRequest);
            return Mapper.convertEnterateItemsDTOToDomain(beneficiosService.getBeneficiosItemsList(enterateParametrosRequestDTO));
        }catch (RetrofitError retrofitError){
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }
    }

    /**
     * Obtiene imagen, video o link por beneficios.
     * @param urlData url del archivo
     * @return InputStream: contenido del archivo, o null si no se pudo leer
     * @throws RepositoryError
     */
    @Override
    public InputStream getFileFromURL(String urlData) throws RepositoryError{

        try {
            // The returned stream is the live response body. The caller must read and close it,
            // and nothing here buffers it.
            return beneficiosService.getFileFromURL(urlData).getBody().in();
        }catch (RetrofitError retrofitError){
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }catch (IOException ioException){
            Log.e("GetFileFromURL", ioException.getMessage());
            // A failure opening the body yields null instead of RepositoryError. Callers must
            // handle both the exception and a null stream.
            return null;
        }
    }

    /**
     * Obtener la lista de comentarios del modulo de beneficios.
     * @param comentarioEnterateRequest ComentarioEnterateRequest
     * @return ComentarioEnterate: Lista de objetos de comentarios.
     * @throws RepositoryError
     */
    @Override
    public List<ComentarioEnterate> getCommentsListBeneficios(ComentarioEnterateRequest comentarioEnterateRequest) throws RepositoryError {

        try {
            // The domain request is mapped to its DTO before the call. Retrofit failures are
            // translated, while mapper failures propagate as is.
            ComentarioEnterateRequestDTO comentarioEnterateRequestDTO = Mapper.convertComenComentarioEnterateRequestToDTO(comentarioEnterateRequest);
            return Mapper.convertComentarioEnterateDTOListToDomain(beneficiosService.getCommentsListBeneficios(comentarioEnterateRequestDTO));
        }catch (RetrofitError retrofitError){
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }
    }

    /**
     * Guardar comentario en el modulo de beneficios
     * @param parametrosAdministrarComentario ParametrosAdministrarComentario
     * @return EnterateItem
     * @throws RepositoryError
     */
    @Override
    public EnterateItem saveCommentBeneficios(ParametrosAdministrarComentario parametrosAdministrarComentario) throws RepositoryError {

        try {
            // Save and delete use the same parameter type and the same DTO mapper. Only the
            // service method decides the action.
            ParametrosAdministrarComentarioDTO parametrosAdministrarComentarioDTO = Mapper.convertParametrosAdministrarComentarioToDTO(parametrosAdministrarComentario);
            return Mapper.convertEnterateItemDTOToDomain(beneficiosService.saveCommentBeneficios(parametrosAdministrarComentarioDTO));
        }catch (RetrofitError retrofitError){
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }
    }

    /**
     * Cambiar estado del like del comentario en el modulo de beneficios
     * @param parametrosAdministrarLike like.
     * @return EnterateItem
     * @throws RepositoryError
     */
    @Override
    public EnterateItem changeStateLikeBeneficios(ParametrosAdministrarLike parametrosAdministrarLike) throws RepositoryError {

        try {
            ParametrosAdministrarLikeDTO parametrosAdministrarLikeDTO = Mapper.convertParametrosAdministrarLikeDomainToDTO(parametrosAdministrarLike);
            // The response is the updated EnterateItem, so the caller can refresh the like state
            // from it.
            return Mapper.convertEnterateItemDTOToDomain(beneficiosService.changeStateLikeBeneficios(parametrosAdministrarLikeDTO));
        }catch (RetrofitError retrofitError){
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }
    }

    /**
     * Eliminar comentario del modulo de beneficios
     * @param comentario ParametrosAdministrarComentario
     * @return EnterateItem
     * @throws RepositoryError
     */
    @Override
    public EnterateItem deleteCommentBeneficios(ParametrosAdministrarComentario comentario) throws RepositoryError {

        try {
            ParametrosAdministrarComentarioDTO parametrosAdministrarComentarioDTO = Mapper.convertParametrosAdministrarComentarioToDTO(comentario);
            // Like saving, deleting returns the affected EnterateItem rather than only a status.
            return Mapper.convertEnterateItemDTOToDomain(beneficiosService.deleteCommentBeneficios(parametrosAdministrarComentarioDTO));
        }catch (RetrofitError retrofitError){
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }
    }

}
