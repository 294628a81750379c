/*
 * Runs three server actions for an idea-or-improvement item: changing its like state, deleting it,
 * and fetching its comments. Each action follows the same three-step chain. A validateInternetTo
 * method checks connectivity, a createThreadTo method shows the progress dialog and starts a new
 * thread, and the worker method calls the injected business logic and passes the result or an
 * error alert to the view. The view and the connectivity checker come from the base presenter.
 * Each worker hides the progress dialog in a finally block, so it closes whether the call returns
 * or throws.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarLike;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.tuIdeaExpres.TuIdeaExpresBusinessLogic;
import com.bravilio.mibitacora.view.activities_views.TuIdeaExpresFragmentView;

import javax.inject.Inject;

public class TuIdeaExpresLikePresenter extends AbstractBasePresenter<TuIdeaExpresFragmentView> {

    private TuIdeaExpresBusinessLogic tuIdeaExpresBusinessLogic;

    @Inject
    public TuIdeaExpresLikePresenter(TuIdeaExpresBusinessLogic tuIdeaExpresBusinessLogic) {
        this.tuIdeaExpresBusinessLogic = tuIdeaExpresBusinessLogic;
    }

    public TuIdeaExpresBusinessLogic getTuIdeaExpresBusinessLogic() {
        return tuIdeaExpresBusinessLogic;
    }

    /**
     * When offline, no thread starts and no progress dialog appears; the user only sees the
     * internet-off alert.
     */
    public void validateInternetToChangeStateLike(final ParametrosAdministrarLike parametrosAdministrarLike) {
        if (getValidateInternet().isConnected()) {
            createThreadToChangeStateLike(parametrosAdministrarLike);
        } else {
            getView().showAlertDialogGeneralInformation(R.string.title_information, R.string.text_internet_off);
        }
    }

    public void createThreadToChangeStateLike(final ParametrosAdministrarLike parametrosAdministrarLike) {
        getView().showProgressDialog();
        // The progress dialog is shown on the calling thread before the worker starts, so it is
        // visible for the whole business call.
        new Thread(() -> changeStateLike(parametrosAdministrarLike)).start();
    }

    /**
     * The method is public, so a direct call runs the business call on the caller's thread. A
     * RepositoryError with id 401 opens the unauthorized dialog, 404 shows the not-found alert
     * with the server message, and any other id shows a general information dialog with that
     * message.
     */
    public void changeStateLike(ParametrosAdministrarLike parametrosAdministrarLike) {
        try {
            getView().loadItemInAdapter(getTuIdeaExpresBusinessLogic().changeStateLikeToIdeaOMejora(parametrosAdministrarLike));
        } catch (RepositoryError exception) {
            if (exception.getId() == 401) {
                getView().showAlertDialogUnauthorized();
            } else if (exception.getId() == 404) {
                getView().showAlertNotFoundIdea(exception.getMessage());
            } else {
                getView().showAlertDialogGeneralInformation(R.string.title_information, exception.getMessage());
            }
        } finally {
            // This runs after success, after a RepositoryError and after any other exception, so
            // the dialog opened in createThreadToChangeStateLike is closed on every path.
            getView().hideProgressDialog();
        }

    }

    public void validateInternetToDeleteIdeaOMejora(final int idIdeaOMejora) {
        if (getValidateInternet().isConnected()) {
            createThreadToDeleteIdeaOMejora(idIdeaOMejora);
        } else {
            getView().showAlertDialogGeneralInformation(R.string.title_information, R.string.text_internet_off);
        }
    }

    public void createThreadToDeleteIdeaOMejora(final int idIdeaOMejora) {
        getView().showProgressDialog();
        new Thread(() -> deleteIdeaOMejora(idIdeaOMejora)).start();
    }

    /**
     * Uses the same error mapping as changeStateLike (401 unauthorized, 404 not found, otherwise a
     * general dialog), and hands the delete result to loadResponseToDeleteOnUiThread.
     */
    public void deleteIdeaOMejora(final int idIdeaOMejora) {
        try {
            getView().loadResponseToDeleteOnUiThread(getTuIdeaExpresBusinessLogic().deleteIdeaOMejora(idIdeaOMejora));
        } catch (RepositoryError exception) {
            if (exception.getId() == 401) {
                getView().showAlertDialogUnauthorized();
            } else if (exception.getId() == 404) {
                getView().showAlertNotFoundIdea(exception.getMessage());
            } else {
                getView().showAlertDialogGeneralInformation(R.string.title_information, exception.getMessage());
            }
        } finally {
            getView().hideProgressDialog();
        }
    }

    public void validateInternetToConsultCommentsIdeaOMejora(final int idIdeaOMejora) {
        if (getValidateInternet().isConnected()) {
            createThreadToConsultCommentsIdeaOMejora(idIdeaOMejora);
        } else {
            getView().showAlertDialogGeneralInformation(R.string.title_information, R.string.text_internet_off);
        }
    }

    public void createThreadToConsultCommentsIdeaOMejora(final int idIdeaOMejora) {
        getView().showProgressDialog();
        new Thread(() -> consultCommentsIdeaOMejora(idIdeaOMejora)).start();
    }


    /**
     * Unlike the like and delete paths, a 404 has no separate alert here; it falls into the
     * general dialog together with the exception message.
     */
    public void consultCommentsIdeaOMejora(final int idIdeaOMejora) {
        try {
            getView().loadResponseOfCommentsOnUiThread(getTuIdeaExpresBusinessLogic().consultCommentsToIdeaOMejora(idIdeaOMejora));
        } catch (RepositoryError exception) {
            if (exception.getId() == 401) {
                getView().showAlertDialogUnauthorized();
            }else{
                getView().showAlertDialogGeneralInformation(R.string.title_information, exception.getMessage());
            }
        } finally {
            getView().hideProgressDialog();
        }

    }
}
