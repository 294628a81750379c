/*
 * Loads the attachments of one classified ad for a fragment view. The connectivity check either
 * shows an offline alert or calls createThreadToGetAttachmentsOfOneClassified. That method shows a
 * progress dialog on the caller's thread and then runs getAttachmentsOfOneClassified on a new
 * thread. The fetch goes through the ClasificadosBL held by AttachFilesPresenter.
 */
package com.bravilio.mibitacora.pesenters;

import android.util.Log;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.clasificados.ClasificadosBL;
import com.bravilio.mibitacora.view.activities_views.ClasificadosFragmentView;

import javax.inject.Inject;

public class ClasificadosFragmentPresenterPresenter extends AttachFilesPresenter<ClasificadosFragmentView> {

    @Inject
    public ClasificadosFragmentPresenterPresenter(ClasificadosBL clasificadosBL) {
        super(clasificadosBL);
    }

    public void validateInternetToGetAttachmentsOfOneClassified(final int idClasificado) {
        if (getValidateInternet().isConnected()) {
            createThreadToGetAttachmentsOfOneClassified(idClasificado);
        } else {
            getView().showAlertDialogGeneralInformation(R.string.title_information, R.string.text_internet_off);
        }
    }

    public void createThreadToGetAttachmentsOfOneClassified(final int idClasificado) {
        getView().showProgressDialog();
        new Thread(() -> getAttachmentsOfOneClassified(idClasificado)).start();
    }

    public void getAttachmentsOfOneClassified(int idClasificado) {
        // The fetched attachments go straight to loadAttachmentsOfOneClassifiedOnUiThread; this
        // method itself runs on the worker thread started above.
        try {
            ((ClasificadosFragmentView) getView())
                    .loadAttachmentsOfOneClassifiedOnUiThread(getClasificadosBL().getAttachmentsOfOneClassified(idClasificado));
        } catch (RepositoryError ex) {
            // Error id 401 opens the unauthorized dialog, and 404 is logged and shown as a
            // not-found alert. Any other id shows the repository message in a general information
            // alert.
            if(ex.getId() == 401){
                getView().showAlertDialogUnauthorized();
            } else
            if(ex.getId() == 404){
                Log.e("404", ex.getMessage());
                getView().showAlertNotFound(ex.getMessage());
            }else {
                getView().showAlertDialogGeneralInformation(R.string.title_information, ex.getMessage());
            }
        } finally {
            // Runs on success and on RepositoryError alike, so the dialog opened before the thread
            // started is closed either way.
            getView().hideProgressDialog();
        }
    }
}
