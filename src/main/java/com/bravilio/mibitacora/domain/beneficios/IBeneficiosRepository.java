/*
 * Beneficios data contract covering categories, item lists, file download by URL, comment listing,
 * saving and deleting, and like changes; every method may throw RepositoryError. It uses the
 * Entérate model types, so both sections exchange the same shapes. BeneficiosBL validates inputs
 * before calling these methods; the contract itself imposes no such checks.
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

import java.io.InputStream;
import java.util.List;

public interface IBeneficiosRepository {

    List<CategoriaEnterate> getCategoriesListBeneficios() throws RepositoryError;

    List<EnterateItem> getBeneficiosItemsList(EnterateParametrosRequest request) throws RepositoryError;

    InputStream getFileFromURL(String fileUrl) throws RepositoryError;

    List<ComentarioEnterate> getCommentsListBeneficios(ComentarioEnterateRequest request) throws RepositoryError;

    EnterateItem saveCommentBeneficios(ParametrosAdministrarComentario request) throws RepositoryError;

    /**
     * Save, delete and like all answer with an EnterateItem rather than a comment.
     */
    EnterateItem changeStateLikeBeneficios(ParametrosAdministrarLike request) throws RepositoryError;

    EnterateItem deleteCommentBeneficios(ParametrosAdministrarComentario request) throws RepositoryError;
}
