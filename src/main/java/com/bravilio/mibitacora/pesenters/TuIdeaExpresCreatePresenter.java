package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.ParametrosIdeaOMejora;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.tuIdeaExpres.TuIdeaExpresBusinessLogic;
import com.bravilio.mibitacora.view.activities_views.TuIdeaExpresCreateView;

import javax.inject.Inject;

/**
 * Presenter that sends a new idea or improvement to the server and passes the server's answer to
 * its view.
 */
public class TuIdeaExpresCreatePresenter extends AbstractBasePresenter<TuIdeaExpresCreateView>{

    private TuIdeaExpresBusinessLogic tuIdeaExpresBusinessLogic;

    //region Constructor

    @Inject
    public TuIdeaExpresCreatePresenter(TuIdeaExpresBusinessLogic tuIdeaExpresBusinessLogic){
        this.tuIdeaExpresBusinessLogic = tuIdeaExpresBusinessLogic;

    }

    //endregion

    //region Methods

    /**Verify if the internet is available to create the idea or improvement to the Tu Idea Expres User
     * @param ideaOMejora object that contains the information necessary to create the idea
     * or improvement before the Tu Idea Expres User to save it in the Server
     * */
    public void validateInternetToCreateIdeaOMejora(ParametrosIdeaOMejora ideaOMejora){
        // When offline, only an alert is shown. The progress dialog is never opened on this path,
        // so nothing needs closing.
        if(getValidateInternet().isConnected())
            createThreadToCreateIdeaOMejora(ideaOMejora);
        else
            getView().showAlertDialogGeneralInformation(R.string.title_information,
                    R.string.text_internet_off);
    }

    /**Is created the thread to create the idea or improvement to the Tu Idea Expres User
     * @param ideaOMejora object that contains the information necessary to create the idea
     * or improvement before the Tu Idea Expres User to save it in the Server
     * */
    public void createThreadToCreateIdeaOMejora(ParametrosIdeaOMejora ideaOMejora){
        // The dialog is opened here and closed in the finally block of createIdeaOMejora. These
        // two calls must stay paired, or the dialog stays on screen.
        getView().showProgressDialog();
        new Thread(() -> createIdeaOMejora(ideaOMejora)).start();
    }


    /**Return to the view the response to create the idea  or improvement before the Tu Idea Expres
     * User to save it in the Server
     * @param ideaOMejora object that contains the information necessary to create the idea
     * or improvement before the Tu Idea Expres User to save it in the Server
     */
    public void createIdeaOMejora(ParametrosIdeaOMejora ideaOMejora){
        try{
            getView().loadMessageCreateIdeaOMejora(tuIdeaExpresBusinessLogic.createIdeaOMejora(ideaOMejora));
        }catch (RepositoryError e){
            // A 401 opens the unauthorized alert, and a 404 is reported as missing permissions
            // with the server message. Any other code shows as general information.
            if(e.getId() == 401)
                this.getView().showAlertDialogUnauthorized();
            else if(e.getId() == 404)
                getView().UserNotHavePermissions(e.getMessage());
            else
                getView().showAlertDialogGeneralInformation(R.string.title_information,
                        e.getMessage());
        }finally{
            getView().hideProgressDialog();
        }
    }

    //endregion
}
