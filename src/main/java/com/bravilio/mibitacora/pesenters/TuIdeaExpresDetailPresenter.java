package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarComentario;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarLike;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.tuIdeaExpres.TuIdeaExpresBusinessLogic;
import com.bravilio.mibitacora.view.activities_views.TuIdeaExpresDetailView;

import javax.inject.Inject;

/**
 * Presenter for the idea detail screen. It handles toggling a like and deleting a reply comment,
 * each on its own background thread.
 */
public class TuIdeaExpresDetailPresenter extends AbstractBasePresenter<TuIdeaExpresDetailView>{

    private TuIdeaExpresBusinessLogic tuIdeaExpresBusinessLogic;

    //region Constructor

    @Inject
    public TuIdeaExpresDetailPresenter(TuIdeaExpresBusinessLogic tuIdeaExpresBusinessLogic){
        this.tuIdeaExpresBusinessLogic = tuIdeaExpresBusinessLogic;
    }

    //endregion

    //region Methods

    /**Verify if the internet is available to change the state of Like to the idea or improvement in
     * the detail view*/
    public void validateInternetToChangeStateLikeToDetail(ParametrosAdministrarLike parametros){
        // When offline, only an alert is shown. The progress dialog is opened only when a thread
        // is about to start.
        if(getValidateInternet().isConnected())
            createThreadToChangeStateLikeDetail(parametros);
        else
            getView().showAlertDialogGeneralInformation(R.string.title_information,
                    R.string.text_internet_off);
    }

    /**Is created the thread to change the state of Like to the idea or improvement in the detail view*/
    public void createThreadToChangeStateLikeDetail(ParametrosAdministrarLike parametros){
        // This is paired with hideProgressDialog in the finally block of changeStateLikeDetail, so
        // the dialog closes on success and on every repository error.
        getView().showProgressDialog();
        new Thread(() -> changeStateLikeDetail(parametros)).start();
    }

    /**Return to the view the response to the like
     * modification to the idea or improvement in the detail view**/
    public void changeStateLikeDetail(ParametrosAdministrarLike parametros){
        try{ getView().loadLikeDetail(getTuIdeaExpresBusinessLogic().changeStateLikeToIdeaOMejora(parametros));
        }catch (RepositoryError e){
            // A 401 opens the unauthorized alert and a 404 the not-found alert. Other codes show a
            // general alert with the server message.
            if(e.getId() == 401)
                this.getView().showAlertDialogUnauthorized();
            else if(e.getId() == 404)
                getView().showAlertNotFound(R.string.title_information,e.getMessage());
            else
                getView().showAlertDialogGeneralInformation(R.string.title_information,e.getMessage());
        }finally {
            getView().hideProgressDialog();
        }
    }

    /**Verify if the internet is available to delete the response of the comentario to the idea or
     * improvement the detail view*/
    public void validateInternetToDeleteCommentIdeaOMejora(ParametrosAdministrarComentario parametros){
        if(getValidateInternet().isConnected())
            createThreadToDeleteCommentIdeaOMejora(parametros);
        else
            getView().showAlertDialogGeneralInformation(R.string.title_information,
                    R.string.text_internet_off);
    }

    /**Is created the thread to delete the response to the comment in the detail view**/
    public void createThreadToDeleteCommentIdeaOMejora(ParametrosAdministrarComentario parametros){
        // This is paired with hideProgressDialog in the finally block of
        // deleteCommentToIdeaOMejora.
        getView().showProgressDialog();
        new Thread(() -> deleteCommentToIdeaOMejora(parametros)).start();
    }

    /**Return to the view the response to the delete of the comment
     * to the idea or improvement in the detail view**/
    public void  deleteCommentToIdeaOMejora(ParametrosAdministrarComentario parametros){
        try {
            getView().loadResponseToDeleteComment
                    (getTuIdeaExpresBusinessLogic().deleteCommentToIdeaOMejora(parametros));
        } catch (RepositoryError e) {
            // The error mapping matches the like change: 401 is unauthorized, 404 is not found,
            // and anything else is a general alert.
            if(e.getId() == 401)
                this.getView().showAlertDialogUnauthorized();
            else if(e.getId() == 404)
                getView().showAlertNotFound(R.string.title_information,e.getMessage());
            else
                getView().showAlertDialogGeneralInformation(R.string.title_information,
                        e.getMessage());
        }finally{
            getView().hideProgressDialog();
        }
    }

    //endregion

    //region Getters

    public TuIdeaExpresBusinessLogic getTuIdeaExpresBusinessLogic() {
        return tuIdeaExpresBusinessLogic;
    }

    //endregion
}
