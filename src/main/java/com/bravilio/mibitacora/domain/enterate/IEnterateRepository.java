/*
 * Data-access contract behind EnterateBL, with one method per operation, each declared to throw
 * the checked RepositoryError so storage failures reach the caller.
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

import java.io.InputStream;
import java.util.List;

public interface IEnterateRepository {
	public List<CategoriaEnterate> getCategoriesList () throws RepositoryError;
	public List<EnterateItem> getEnterateItemsList (EnterateParametrosRequest request) throws RepositoryError;
	/**
	 * EnterateBL passes fileUrl through its null and empty checks before calling this, and the
	 * file contents come back as a stream.
	 */
	public InputStream getFileFromURL (String fileUrl) throws RepositoryError;
	public List<ComentarioEnterate> getCommentsList (ComentarioEnterateRequest request) throws RepositoryError;
	/**
	 * Called by EnterateBL.saveComment; it shares ParametrosAdministrarComentario with
	 * deleteComment, so one request type carries the fields for both operations.
	 */
	public EnterateItem manageComment (ParametrosAdministrarComentario request) throws RepositoryError;
	public EnterateItem deleteComment (ParametrosAdministrarComentario request) throws RepositoryError;
	public EnterateItem changeStateLike (ParametrosAdministrarLike request) throws RepositoryError;
}
