/*
 * Declares the idea detail view: it loads like details, deletes a comment by its position, loads
 * the response after a deletion, or shows a not-found alert.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.ComentariosIdeasOMejoras;
import com.bravilio.mibitacora.domain.businessModule.ResponseIdeaOMejora;

public interface TuIdeaExpresDetailView extends BaseView  {
    void loadLikeDetail(ResponseIdeaOMejora responseIdeaOMejora);

    void deleteCommentToIdea(ComentariosIdeasOMejoras comentarios,int position);

    void loadResponseToDeleteComment(ResponseIdeaOMejora detalleIdeaOMejoras);

    void showAlertNotFound(int title, String check_your_connection_and_try_again);
}
