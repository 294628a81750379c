/*
 * Declares the comment form for benefit items: the view supplies the parameters used to save a
 * comment, receives the selected benefit item, and is told through setService whether a new
 * comment is being added.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.EnterateItem;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarComentario;

public interface ComentarioBeneficiosView extends BaseView {

    ParametrosAdministrarComentario getParametrosGuardarComentarioBeneficios();

    void showAlertDialogCommentSavedSuccesfullBeneficios(int title, int message);

    void setTextToTheButton(int statusId);

    void setService(boolean isAddingNewComment);

    void showAlertDialogNotFound(int title, String error);

    void setBeneficiosItem(EnterateItem selectedBeneficiosItem);

}
