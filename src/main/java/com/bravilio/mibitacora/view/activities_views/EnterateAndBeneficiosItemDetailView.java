/*
 * Declares the detail screen for a news or benefit item with its comments: the view pages comments
 * into a list, reports paging and empty state, shows messages in the comment list, confirms
 * comment deletion and starts editing a comment.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.ComentarioEnterate;
import com.bravilio.mibitacora.domain.businessModule.ComentarioEnterateRequest;
import com.bravilio.mibitacora.domain.businessModule.EnterateItem;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarComentario;

import java.util.List;

public interface EnterateAndBeneficiosItemDetailView extends LikeEnterateAndBeneficiosView {

    void loadComentarioBeneficiosListInRecycler(List<ComentarioEnterate> comentarioEnterates);

    /**
     * Overloads the one-argument loadEnterateItemGeneral inherited from
     * LikeEnterateAndBeneficiosView, so implementers must define both versions.
     */
    void loadEnterateItemGeneral(EnterateItem enterateItem, boolean isLike, boolean cargarDetalle);

    void showMessageInRecyclerComments(String message);

    void showMessageInRecyclerComments(int errorId);

    boolean isLoadMoreItems();

    boolean isTheFirstPageInRecyclerComments();

    boolean isEmptyTheCommentsList();

    void tryAgainGetCommentsList();

    String getErrorMessage();

    void showMessageInRecyclerCommentsNoMoreData(int mensajeId);

    void showAlertDialogToConfirmDeleteComment(String errorMessageNoNet);

    ComentarioEnterateRequest getComentarioEnterateRequest();

    void showAlertNotFoundComment(int title, String error);

    void startComentarioActivityToUpdateComment(String commentId, String nameAndComment);

    ParametrosAdministrarComentario getParametrosAdministrarComentio();
}
