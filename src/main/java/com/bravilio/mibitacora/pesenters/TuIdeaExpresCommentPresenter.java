/*
 * Publishes a comment on an idea or improvement. The connectivity check and the progress dialog
 * run on the calling thread, then a new worker thread sends the parameters through the business
 * logic and passes the response to saveResponseToCreateComment. When offline, or on any
 * RepositoryError, the view's service flag is set to false before the alert appears.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarComentario;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.tuIdeaExpres.TuIdeaExpresBusinessLogic;
import com.bravilio.mibitacora.view.activities_views.TuIdeaExpresCommentView;

import javax.inject.Inject;

public class TuIdeaExpresCommentPresenter extends AbstractBasePresenter<TuIdeaExpresCommentView>{

    private TuIdeaExpresBusinessLogic tuIdeaExpresBusinessLogic;

    //region Constructors

    @Inject
    public TuIdeaExpresCommentPresenter(TuIdeaExpresBusinessLogic tuIdeaExpresBusinessLogic){
        this.tuIdeaExpresBusinessLogic = tuIdeaExpresBusinessLogic;
    }

    //endregion

    //region Methods

    /**Verify if the internet is available to publish the comment response .*/
    public void validateInternetToCreateCommentToIdeaOMejora(ParametrosAdministrarComentario parametros){
        if(getValidateInternet().isConnected())
            createThreadToCreateCommentToIdeaOMejora(parametros);
        else{
            getView().setService(false);
            getView().showAlertDialogGeneralInformation(R.string.title_information,
                    R.string.text_internet_off);
        }
    }

    /**Is created the thread to publish the comment response .*/
    public void createThreadToCreateCommentToIdeaOMejora(ParametrosAdministrarComentario parametros){
        // The dialog is shown before the thread starts; createCommentToIdeaOMejora hides it in its
        // finally block whether the request succeeds or fails.
        getView().showProgressDialog();
        new Thread(() -> createCommentToIdeaOMejora(parametros)).start();
    }

    /**Return to the view the response to create the comment . */
    public void createCommentToIdeaOMejora(ParametrosAdministrarComentario parametros){
        try{
            getView().saveResponseToCreateComment
                    (tuIdeaExpresBusinessLogic.createCommentToIdeaOMejora(parametros));
        }catch (RepositoryError e){
            getView().setService(false);
            // Error ids pick the dialog: 401 shows the unauthorized alert, 404 the no-permissions
            // alert with the server message, and any other id a general information alert.
            if(e.getId() == 401)
                this.getView().showAlertDialogUnauthorized();
            else if(e.getId() == 404)
                getView().showAlertNotPermissions(R.string.title_information,e.getMessage());
            else
                getView().showAlertDialogGeneralInformation(R.string.title_information,
                        e.getMessage());
        }finally{
            getView().hideProgressDialog();
        }
    }

    //endregion
}
