package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.beneficios.BeneficiosBL;
import com.bravilio.mibitacora.domain.businessModule.EnterateItem;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.view.activities_views.ComentarioBeneficiosView;

import javax.inject.Inject;

public class ComentarioBeneficiosPresenter extends AbstractBasePresenter<ComentarioBeneficiosView> {

    private BeneficiosBL beneficiosBL; //variable para manejar la comuncacion con la logica de negocio BENEFICIOS

    @Inject
    public ComentarioBeneficiosPresenter(BeneficiosBL beneficiosBL) {
        this.beneficiosBL = beneficiosBL;
    }

    /**
     * Metodo que valida que el id del comentario sea null para así saber que
     * texto mostrar en el boton.
     *
     * @param idComment id del comentario
     */
    public void validateIdCommentBeneficios(String idComment) {
        // A null id means a new comment and gets the comentar text; any non-null id, even an empty
        // one, gets the actualizar text.
        if (idComment == null) {
            getView().setTextToTheButton(R.string.text_comentar);
        } else {
            getView().setTextToTheButton(R.string.text_actualizar);
        }
    }

    public void validateInternetToSaveCommentBeneficios() {
        if (getValidateInternet().isConnected()) {
            createThreadToSaveCommentBeneficios();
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
    public void createThreadToSaveCommentBeneficios() {
        // The progress dialog is shown before the worker thread starts; saveCommentBeneficios
        // hides it in finally.
        getView().showProgressDialog();
        new Thread(this::saveCommentBeneficios).start();
    }

    /**
     * Metodo que guarda el comentario con los parametros de la vista y actualiza
     * el item de beneficios en la vista {@link ComentarioBeneficiosView}
     */
    public void saveCommentBeneficios() {
        try {

            // The parameters are read from the view when the worker runs, not when the save was
            // requested.
            EnterateItem benficiosItem = beneficiosBL.saveCommentBeneficios(getView().getParametrosGuardarComentarioBeneficios());
            // The view gets the returned item before the success dialog is shown.
            getView().setBeneficiosItem(benficiosItem);
            getView().showAlertDialogCommentSavedSuccesfullBeneficios(R.string.title_information, R.string.text_comment_saved_succesfull);

        } catch (RepositoryError ex) {
            getView().setService(false);
            // Id 401 opens the unauthorized dialog, 404 the not-found dialog, and any other id a
            // general dialog with the message.
            if (ex.getId() == 401) {
                getView().showAlertDialogUnauthorized();
            } else if (ex.getId() == 404) {
                getView().showAlertDialogNotFound(R.string.title_information, ex.getMessage());
            } else {
                getView().showAlertDialogGeneralInformation(R.string.title_information, ex.getMessage());
            }
        } finally {
            getView().hideProgressDialog();
        }
    }
}
