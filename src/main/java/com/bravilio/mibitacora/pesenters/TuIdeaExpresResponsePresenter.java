/*
 * Loads the list of ideas or improvements for the response screen. A connectivity check leads to a
 * worker thread, and getIdeasOMejoras passes the business logic's list to the view or maps a
 * RepositoryError to a view state. No progress dialog is opened here; the view's progress bar is
 * hidden in the finally block.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.tuIdeaExpres.TuIdeaExpresBusinessLogic;
import com.bravilio.mibitacora.view.activities_views.TuIdeaExpresResponseView;

import javax.inject.Inject;

public class TuIdeaExpresResponsePresenter extends AbstractBasePresenter<TuIdeaExpresResponseView> {

    private TuIdeaExpresBusinessLogic tuIdeaExpresBusinessLogic;

    @Inject
    public TuIdeaExpresResponsePresenter(TuIdeaExpresBusinessLogic tuIdeaExpresBusinessLogic) {
        this.tuIdeaExpresBusinessLogic = tuIdeaExpresBusinessLogic;
    }

    public void validateInternetToGetIdeasOMejoras() {
        if (getValidateInternet().isConnected()) {
            createThreadToGetIdeasOMejoras();
        } else {
            // When offline, the reload view is shown with the internet-off text and no thread
            // starts, so the progress bar is not hidden by this path.
            getView().showViewToLoadAgainTuIdeaExpresResponse(R.string.text_internet_off);
        }
    }

    public void createThreadToGetIdeasOMejoras() {
        new Thread(() -> getIdeasOMejoras()).start();
    }

    public void getIdeasOMejoras() {
        try {
            getView().loadIdeasOMejoras(tuIdeaExpresBusinessLogic.getIdeasOMejoras());
        }catch (RepositoryError exception){
            // A 401 opens the unauthorized dialog; any other error shows the reload view with the
            // exception message instead of a modal alert.
            if (exception.getId() == 401) {
                getView().showAlertDialogUnauthorized();
            } else {
                getView().showViewToLoadAgainTuIdeaExpresResponse(exception.getMessage());
            }
        }finally {
            getView().hideProgressBarTuIdeaExpresResponse();
        }
    }
}
