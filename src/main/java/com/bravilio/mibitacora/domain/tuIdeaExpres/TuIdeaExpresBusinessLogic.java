/*
 * Guards idea-or-improvement operations with field checks from Validations, then hands each
 * request to the ITuIdeaExpresRepository supplied at construction and returns its result
 * unchanged. Creating and editing both require description and title; creating a comment needs
 * content id and text, deleting one needs content id and comment id, and toggling a like needs
 * only the content id. Listing, deleting an idea and consulting its comments take no request
 * object and pass straight through.
 */
package com.bravilio.mibitacora.domain.tuIdeaExpres;

import com.bravilio.dominio.modelonegocio.Mensaje;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarComentario;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarLike;
import com.bravilio.mibitacora.domain.businessModule.ParametrosIdeaOMejora;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.businessModule.ResponseIdeaOMejora;
import com.bravilio.mibitacora.utilities.helpers.Validations;

import java.util.ArrayList;

public class TuIdeaExpresBusinessLogic {

	/**
	 * The only field, assigned once by the constructor and used by every method.
	 */
	private ITuIdeaExpresRepository tuIdeaExpresRepository;
	
	public TuIdeaExpresBusinessLogic (ITuIdeaExpresRepository tuIdeaExpresRepository) {
		this.tuIdeaExpresRepository = tuIdeaExpresRepository;
	}
	
	/**
	 * The params object is validated before its getters are read, since a getter call on null
	 * throws NullPointerException.
	 */
	public Mensaje createIdeaOMejora (ParametrosIdeaOMejora ideaOMejoraParams) throws RepositoryError {
		Validations.validateNullParameter(ideaOMejoraParams);
		Validations.validateNullParameter(new String[]{ideaOMejoraParams.getDescripcionIdeaMejora(), ideaOMejoraParams.getTitle()});
		Validations.validateEmptyParameter(ideaOMejoraParams.getDescripcionIdeaMejora(), ideaOMejoraParams.getTitle());
		return this.tuIdeaExpresRepository.createIdeaOMejora(ideaOMejoraParams);
	}
	
	public ArrayList<ParametrosIdeaOMejora> getIdeasOMejoras () throws RepositoryError {
		return this.tuIdeaExpresRepository.getIdeasOMejoras();
	}
	
	public ResponseIdeaOMejora changeStateLikeToIdeaOMejora (ParametrosAdministrarLike request) throws RepositoryError {
		Validations.validateNullParameter(request);
		// Only idContenido is required here, whereas EnterateBL.changeStateLike also requires the
		// list name and the list id.
		Validations.validateNullParameter(request.getIdContenido());
		Validations.validateEmptyParameter(request.getIdContenido());
		return this.tuIdeaExpresRepository.changeStateLikeToIdeaOMejora(request);
	}
	
	public ResponseIdeaOMejora editIdeaOMejora (ParametrosIdeaOMejora ideaOMejoraParams) throws RepositoryError {
		Validations.validateNullParameter(ideaOMejoraParams);
		Validations.validateNullParameter(new String[]{ideaOMejoraParams.getDescripcionIdeaMejora(), ideaOMejoraParams.getTitle()});
		Validations.validateEmptyParameter(ideaOMejoraParams.getDescripcionIdeaMejora(), ideaOMejoraParams.getTitle());	
		return this.tuIdeaExpresRepository.editIdeaOMejora(ideaOMejoraParams);
	}
	
	/**
	 * The int id reaches the repository as it is, so zero or negative values are not rejected at
	 * this layer.
	 */
	public ResponseIdeaOMejora deleteIdeaOMejora (int idIdeaMejora) throws RepositoryError {
		return this.tuIdeaExpresRepository.deleteIdeaOMejora(idIdeaMejora);
	}
	
	/**
	 * Same pass-through as the delete: idIdeaMejora gets no range check.
	 */
	public ResponseIdeaOMejora consultCommentsToIdeaOMejora (int idIdeaMejora) throws RepositoryError {
		return this.tuIdeaExpresRepository.consultCommentsToIdeaOMejora(idIdeaMejora);
	}
	
	/**
	 * Content id and comment id identify the comment to remove; the comment text is not required
	 * for deletion.
	 */
	public ResponseIdeaOMejora deleteCommentToIdeaOMejora (ParametrosAdministrarComentario comment) throws RepositoryError {
		Validations.validateNullParameter(comment);
		Validations.validateNullParameter(new String[]{comment.getIdContenido(), comment.getIdComentario()});
		Validations.validateEmptyParameter(comment.getIdContenido(), comment.getIdComentario());	
		return this.tuIdeaExpresRepository.deleteCommentToIdeaOMejora(comment);
	}
	
	public ResponseIdeaOMejora createCommentToIdeaOMejora (ParametrosAdministrarComentario comment) throws RepositoryError {
		Validations.validateNullParameter(comment);
		Validations.validateNullParameter(new String[]{comment.getIdContenido(), comment.getComentario()});
		Validations.validateEmptyParameter(comment.getIdContenido(), comment.getComentario());	
		return this.tuIdeaExpresRepository.createCommentToIdeaOMejora(comment);
	}

}
