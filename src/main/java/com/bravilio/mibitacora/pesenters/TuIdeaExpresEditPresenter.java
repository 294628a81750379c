package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.ParametrosIdeaOMejora;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.tuIdeaExpres.TuIdeaExpresBusinessLogic;
import com.bravilio.mibitacora.view.activities_views.TuIdeaExpresEditView;

import javax.inject.Inject;

/**
 * Presenter that sends edits of an existing idea or improvement to the server.
 */
public class TuIdeaExpresEditPresenter extends AbstractBasePresenter<TuIdeaExpresEditView>{

    private TuIdeaExpresBusinessLogic tuIdeaExpresBusinessLogic;

    //region Constructor

    @Inject
    public TuIdeaExpresEditPresenter(TuIdeaExpresBusinessLogic tuIdeaExpresBusinessLogic){
        this.tuIdeaExpresBusinessLogic = tuIdeaExpresBusinessLogic;
    }

    //endregion

    //region Methods

    /**Verify if the internet is available to edit the idea or improvement **/
    public void validateInternetToEditIdeaOMejora(ParametrosIdeaOMejora ideaOMejora){
        if(getValidateInternet().isConnected())
            createThreadToEditIdeaOMejora(ideaOMejora);
        else{
            // The service flag is cleared whenever the edit will not reach the view. This happens
            // here when offline and below on a repository error.
            getView().setService(false);
            getView().showAlertDialogGeneralInformation(R.string.title_information,
                    R.string.text_internet_off);
        }
    }

    /**Is created the thread to edit the idea or improvement **/
    public void createThreadToEditIdeaOMejora(ParametrosIdeaOMejora ideaOMejora){
        // The dialog is opened before the thread starts and closed in the finally block of
        // editIdeaOMejora, so it closes on success and on every repository error.
        getView().showProgressDialog();
        new Thread(() -> editIdeaOMejora(ideaOMejora)).start();
    }

    /**Return to the view the response to the edit of the idea or improvement **/
    public void editIdeaOMejora(ParametrosIdeaOMejora ideaOMejora){
        try {
            getView().saveDataToEditIdeaOMejora(tuIdeaExpresBusinessLogic.editIdeaOMejora(ideaOMejora));
        } catch (RepositoryError e) {
            getView().setService(false);
            // A 401 opens the unauthorized alert and a 404 the not-found alert with the server
            // message. Any other code shows a general alert.
            if(e.getId() == 401)
                this.getView().showAlertDialogUnauthorized();
            else if(e.getId() == 404)
                getView().showAlertNotFound(e.getMessage());
            else
                getView().showAlertDialogGeneralInformation(R.string.title_information,
                        e.getMessage());
        }finally{
            getView().hideProgressDialog();
        }

    }

    //endregion
}
