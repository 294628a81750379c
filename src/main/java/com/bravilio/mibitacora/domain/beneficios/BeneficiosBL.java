/*
 * Domain layer for the Beneficios section that checks request parameters with Validations and then
 * delegates to IBeneficiosRepository. It reuses the Entérate model types for categories, items and
 * comments. Each method that takes input first null-checks the request object, then null-checks
 * and empty-checks the fields that operation needs, and only then calls the repository. The
 * category list takes no input and is forwarded as is.
 */
package com.bravilio.mibitacora.domain.beneficios;

import com.bravilio.mibitacora.domain.businessModule.CategoriaEnterate;
import com.bravilio.mibitacora.domain.businessModule.ComentarioEnterate;
import com.bravilio.mibitacora.domain.businessModule.ComentarioEnterateRequest;
import com.bravilio.mibitacora.domain.businessModule.EnterateItem;
import com.bravilio.mibitacora.domain.businessModule.EnterateParametrosRequest;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarComentario;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarLike;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.utilities.helpers.Validations;

import java.io.InputStream;
import java.util.List;

public class BeneficiosBL {

    private IBeneficiosRepository beneficiosRepository;

    public BeneficiosBL(IBeneficiosRepository beneficiosRepository) {
        this.beneficiosRepository = beneficiosRepository;
    }

    public List<CategoriaEnterate> getCategoriesListBeneficios() throws RepositoryError {
        return this.beneficiosRepository.getCategoriesListBeneficios();
    }

    public List<EnterateItem> getBeneficiosItemsList(EnterateParametrosRequest request) throws RepositoryError {
        // The request itself is checked first because the next two lines read from it.
        Validations.validateNullParameter(request);
        Validations.validateNullParameter(request.getNombreCategoria());
        Validations.validateEmptyParameter(request.getNombreCategoria());
        return this.beneficiosRepository.getBeneficiosItemsList(request);
    }

    public InputStream getFileFromURL(String fileUrl) throws RepositoryError {
        Validations.validateNullParameter(fileUrl);
        Validations.validateEmptyParameter(fileUrl);
        // The stream is returned unread and unclosed, so closing it is the caller's job.
        return this.beneficiosRepository.getFileFromURL(fileUrl);
    }

    public List<ComentarioEnterate> getCommentsListBeneficios(ComentarioEnterateRequest request) throws RepositoryError {
        Validations.validateNullParameter(request);
        // The fields are wrapped in an array for the null check but passed as separate arguments
        // to the empty check.
        Validations.validateNullParameter(new String[]{request.getNombreLista(), request.getIdElemento()});
        Validations.validateEmptyParameter(request.getNombreLista(), request.getIdElemento());
        return this.beneficiosRepository.getCommentsListBeneficios(request);
    }

    public EnterateItem saveCommentBeneficios(ParametrosAdministrarComentario request) throws RepositoryError {
        Validations.validateNullParameter(request);
        // Saving checks only the comment text and the list name; idContenido is not validated
        // here, unlike in delete and like.
        Validations.validateNullParameter(new String[]{request.getComentario(), request.getNombreLista()});
        Validations.validateEmptyParameter(request.getComentario(), request.getNombreLista());
        return this.beneficiosRepository.saveCommentBeneficios(request);
    }

    public EnterateItem deleteCommentBeneficios(ParametrosAdministrarComentario request) throws RepositoryError {
        Validations.validateNullParameter(request);
        // Deleting checks three fields (content, comment and list identifiers), although it takes
        // the same ParametrosAdministrarComentario type as save.
        Validations.validateNullParameter(new String[]{request.getIdContenido(), request.getIdComentario(), request.getNombreLista()});
        Validations.validateEmptyParameter(request.getIdContenido(), request.getIdComentario(), request.getNombreLista());
        return this.beneficiosRepository.deleteCommentBeneficios(request);
    }

    public EnterateItem changeStateLikeBeneficios(ParametrosAdministrarLike request) throws RepositoryError {
        Validations.validateNullParameter(request);
        // A like change checks idContenido, nombreLista and idLista; the resulting state is left
        // to the repository.
        Validations.validateNullParameter(new String[]{request.getIdContenido(), request.getNombreLista(), request.getIdLista()});
        Validations.validateEmptyParameter(request.getIdContenido(), request.getNombreLista(), request.getIdLista());
        return this.beneficiosRepository.changeStateLikeBeneficios(request);
    }
}
