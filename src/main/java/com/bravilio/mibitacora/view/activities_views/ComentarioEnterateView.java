/*
 * Declares the comment form for news items, mirroring ComentarioBeneficiosView; setTextToTheButton
 * and setService share signatures with it, while the save getter and the dialogs have distinct
 * names.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.EnterateItem;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarComentario;

public interface ComentarioEnterateView extends BaseView {

    ParametrosAdministrarComentario getParametrosGuardarComentario();

    void showAlertDialogCommentSavedSuccesfull(int title, int message);

    void setTextToTheButton(int statusId);

    void setService(boolean isAddingNewComment);

    void showAlertNotPermission(int title, String error);

    void setEnterateItem(EnterateItem selectedEnterateItem);
}
