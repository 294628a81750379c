/*
 * Validates incoming requests for listing categories, items and comments, fetching a file by URL,
 * saving and deleting comments and toggling likes, then forwards each one to the single
 * IEnterateRepository given at construction. Every method except getCategoriesList sends its
 * argument and its required string fields through Validations before the repository call, and each
 * returns the repository's result unchanged. No state beyond the repository reference is kept, so
 * the methods can be called in any order.
 */
package com.bravilio.mibitacora.domain.enterate;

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

public class EnterateBL {

	/**
	 * Set once by the constructor without a check, so a null repository only fails, with
	 * NullPointerException, when a method first delegates to it.
	 */
	private IEnterateRepository enterateRepository;
	
	public EnterateBL(IEnterateRepository enterateRepository) {
		this.enterateRepository = enterateRepository;
	}
	
	/**
	 * Takes no input, so there is nothing to validate and the repository's list is passed straight
	 * back.
	 */
	public List<CategoriaEnterate> getCategoriesList () throws RepositoryError {
		return this.enterateRepository.getCategoriesList();
	}
	
	public List<EnterateItem> getEnterateItemsList (EnterateParametrosRequest request) throws RepositoryError {
		// The request object is validated before any of its getters runs, since calling a getter
		// on a null request would throw NullPointerException.
		Validations.validateNullParameter(request);
		Validations.validateNullParameter(request.getNombreCategoria());
		Validations.validateEmptyParameter(request.getNombreCategoria());	
		return this.enterateRepository.getEnterateItemsList(request);
	}
	
	public InputStream getFileFromURL (String fileUrl) throws RepositoryError {
		Validations.validateNullParameter(fileUrl);
		Validations.validateEmptyParameter(fileUrl);	
		return this.enterateRepository.getFileFromURL(fileUrl);
	}
	
	public List<ComentarioEnterate> getCommentsList (ComentarioEnterateRequest request) throws RepositoryError {
		Validations.validateNullParameter(request);
		// The two fields are wrapped in a String array for the null check, while the empty check
		// receives them as separate arguments.
		Validations.validateNullParameter(new String[]{request.getNombreLista(), request.getIdElemento()});
		Validations.validateEmptyParameter(request.getNombreLista(), request.getIdElemento());	
		return this.enterateRepository.getCommentsList(request);
	}
	
	/**
	 * Requires only the comment text and the list name, and the request is handed to the
	 * repository's manageComment.
	 */
	public EnterateItem saveComment (ParametrosAdministrarComentario request) throws RepositoryError {
		Validations.validateNullParameter(request);
		Validations.validateNullParameter(new String[]{request.getComentario(), request.getNombreLista()});
		Validations.validateEmptyParameter(request.getComentario(), request.getNombreLista());	
		return this.enterateRepository.manageComment(request);
	}
	
	public EnterateItem deleteComment (ParametrosAdministrarComentario request) throws RepositoryError {
		Validations.validateNullParameter(request);
		Validations.validateNullParameter(new String[]{request.getIdContenido(), request.getIdComentario(), request.getNombreLista()});
		Validations.validateEmptyParameter(request.getIdContenido(), request.getIdComentario(), request.getNombreLista());	
		return this.enterateRepository.deleteComment(request);
	}
	
	public EnterateItem changeStateLike (ParametrosAdministrarLike request) throws RepositoryError {
		Validations.validateNullParameter(request);
		Validations.validateNullParameter(new String[]{request.getIdContenido(), request.getNombreLista(), request.getIdLista()});
		Validations.validateEmptyParameter(request.getIdContenido(), request.getNombreLista(), request.getIdLista());	
		return this.enterateRepository.changeStateLike(request);
	}
}
