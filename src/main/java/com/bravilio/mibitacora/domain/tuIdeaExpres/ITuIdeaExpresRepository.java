/*
 * Storage contract behind TuIdeaExpresBusinessLogic for ideas or improvements and their likes and
 * comments. Ideas are addressed by an int id for deletion and comment lookup, and likes and
 * comments use the same request types as the Enterate module.
 */
package com.bravilio.mibitacora.domain.tuIdeaExpres;

import com.bravilio.dominio.modelonegocio.Mensaje;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarComentario;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarLike;
import com.bravilio.mibitacora.domain.businessModule.ParametrosIdeaOMejora;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.businessModule.ResponseIdeaOMejora;

import java.util.ArrayList;

public interface ITuIdeaExpresRepository {
	/**
	 * Declares the concrete ArrayList type rather than List.
	 */
	ArrayList<ParametrosIdeaOMejora> getIdeasOMejoras () throws RepositoryError;
	ResponseIdeaOMejora changeStateLikeToIdeaOMejora (ParametrosAdministrarLike like) throws RepositoryError;
	ResponseIdeaOMejora editIdeaOMejora (ParametrosIdeaOMejora ideaOMejoraParams) throws RepositoryError;
	ResponseIdeaOMejora deleteIdeaOMejora (int id) throws RepositoryError;
	ResponseIdeaOMejora consultCommentsToIdeaOMejora (int idIdeaMejora) throws RepositoryError;
	ResponseIdeaOMejora deleteCommentToIdeaOMejora (ParametrosAdministrarComentario comment) throws RepositoryError;
	ResponseIdeaOMejora createCommentToIdeaOMejora (ParametrosAdministrarComentario comment) throws RepositoryError;
	/**
	 * Unlike the other operations, it returns Mensaje from com.bravilio.dominio.modelonegocio
	 * rather than ResponseIdeaOMejora.
	 */
	Mensaje createIdeaOMejora (ParametrosIdeaOMejora ideaOMejoraParams) throws RepositoryError;
}
