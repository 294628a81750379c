/*
 * Creates a classified ad and then starts uploading its attachments. The connectivity check either
 * shows an offline alert or calls createThreadToCreateClasificado, which shows the progress dialog
 * and runs createClasificado on a new thread. That method hands the result of createClasificados
 * to the inherited prepareDataToUploadFiles.
 */
package com.bravilio.mibitacora.pesenters;

import android.util.Log;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.ParametrosCrearClasificado;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.clasificados.ClasificadosBL;
import com.bravilio.mibitacora.utilities.helpers.IValidateInternet;
import com.bravilio.mibitacora.view.activities_views.CrearClasificadoFragmentView;

import javax.inject.Inject;

public class CrearClasificadoFragmentPresenter extends AttachFilesPresenter<CrearClasificadoFragmentView> {

    @Inject
    public CrearClasificadoFragmentPresenter(ClasificadosBL clasificadosBL) {
        super(clasificadosBL);
    }

    /**
     * Stores the view and connectivity checker through the inherited setters; run it before the
     * validate or create methods, which read both.
     */
    @Override
    public void injectView(CrearClasificadoFragmentView view, IValidateInternet validateInternet) {
        setView(view);
        setValidateInternet(validateInternet);
    }

    public void validateInternetToCreateClasificado(final ParametrosCrearClasificado parametrosCrearClasificado) {
        if(getValidateInternet().isConnected()) {
            createThreadToCreateClasificado(parametrosCrearClasificado);
        } else {
            getView().showAlertDialogGeneralInformation(R.string.title_information, R.string.text_internet_off);
        }
    }

    public void createThreadToCreateClasificado(final ParametrosCrearClasificado parametrosCrearClasificado) {
        getView().showProgressDialog();
        new Thread(() -> createClasificado(parametrosCrearClasificado)).start();
    }

    public void createClasificado(ParametrosCrearClasificado parametrosCrearClasificado) {
        try {
            // el dialogo de progreso sigue visible mientras se suben los adjuntos
            prepareDataToUploadFiles(getClasificadosBL().createClasificados(parametrosCrearClasificado));
        } catch (RepositoryError ex) {
            // Only this error path hides the dialog, because no upload will follow.
            getView().hideProgressDialog();
            // Error id 401 shows the unauthorized dialog, and 404 is logged and shown as a
            // not-found alert. Other ids show the repository message in a general information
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
        }
    }
}
