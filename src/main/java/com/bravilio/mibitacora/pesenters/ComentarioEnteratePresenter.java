package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.EnterateItem;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.enterate.EnterateBL;
import com.bravilio.mibitacora.view.activities_views.ComentarioEnterateView;

import javax.inject.Inject;

/**
 * Clase que gestiona el guardado de un comentario de la entidad {@link EnterateItem} para ello
 * se comunca con la logica de negocio de Enterate por medio de {@link EnterateBL}
 */
public class ComentarioEnteratePresenter extends AbstractBasePresenter<ComentarioEnterateView> {

    private EnterateBL enterateBL; //variable para manejar la comuncacion con la logica de negocio ENTERATE

    @Inject
    public ComentarioEnteratePresenter(EnterateBL enterateBL){
        this.enterateBL = enterateBL;
    }

    /**
     * Metodo que valida que el id del comentario sea null para así saber que
     * texto mostrar en el boton.
     *
     * @param idComment id del comentario
     */
    public void validateIdComment(String idComment) {
        // A null id means a new comment and gets the comentar text; any non-null id, even an empty
        // one, gets the actualizar text.
        if (idComment == null) {
            getView().setTextToTheButton(R.string.text_comentar);
        } else {
            getView().setTextToTheButton(R.string.text_actualizar);
        }
    }

    public void validateInternetToSaveComment(){
        if(getValidateInternet().isConnected()) {
            createThreadToSaveComment();
        } else {
            // setService(false) is called on every failure path, here and in the catch below, but
            // not on success.
            getView().setService(false);
            getView().showAlertDialogGeneralInformation(R.string.title_information, R.string.text_internet_off);
        }
    }

    /**
     * Metodo para crear el hilo que consumira los web services
     */
    public void createThreadToSaveComment() {
        // The progress dialog is shown before the worker thread starts; saveComment hides it in
        // finally.
        getView().showProgressDialog();
        new Thread(this::saveComment).start();
    }

    /**
     * Metodo que guarda el comentario con los parametros de la vista y actualiza
     * el item de Enterate en la vista {@link ComentarioEnterateView}
     */
    public void saveComment() {
        try {
            // The parameters are read from the view when the worker runs, not when the save was
            // requested.
            EnterateItem enterateItem = enterateBL.saveComment(getView().getParametrosGuardarComentario());
            // The view gets the saved item before the success dialog is shown.
            getView().setEnterateItem(enterateItem);
            getView().showAlertDialogCommentSavedSuccesfull(R.string.title_information,R.string.text_comment_saved_succesfull);
        } catch (RepositoryError ex) {
            getView().setService(false);
            // Id 401 opens the unauthorized dialog and 404 the no-permission alert; any other id
            // shows a general dialog with the message.
            if (ex.getId() == 401) {
                getView().showAlertDialogUnauthorized();
            } else if (ex.getId() == 404) {
                getView().showAlertNotPermission(R.string.title_information,ex.getMessage());
            } else {
                getView().showAlertDialogGeneralInformation(R.string.title_information, ex.getMessage());
            }
        } finally {
            getView().hideProgressDialog();
        }
    }
}
