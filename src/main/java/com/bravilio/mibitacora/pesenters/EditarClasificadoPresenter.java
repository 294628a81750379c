/*
 * Drives the classified-ad edit screen: once connectivity is confirmed, the work passed in runs on
 * a new thread behind a progress dialog, and repository errors become view alerts. Updating an ad
 * sends the parameters to ClasificadosBL, then passes the ad's identifier to the inherited
 * file-upload step. Deleting an attachment shows the list that the BL returns. Ids 401 and 404 get
 * their own dialogs, and other ids get a general dialog with the error message.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.Adjunto;
import com.bravilio.mibitacora.domain.businessModule.ArchivosAdjuntosDeUnClaficiado;
import com.bravilio.mibitacora.domain.businessModule.ParametrosCrearClasificado;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.clasificados.ClasificadosBL;
import com.bravilio.mibitacora.utilities.helpers.IValidateInternet;
import com.bravilio.mibitacora.view.activities_views.EditarClasificadoView;

import java.util.List;

import javax.inject.Inject;

public class EditarClasificadoPresenter extends AttachFilesPresenter<EditarClasificadoView> {

    @Inject
    public EditarClasificadoPresenter(ClasificadosBL clasificadosBL) {
        super(clasificadosBL);
    }

    @Override
    public void injectView(EditarClasificadoView view, IValidateInternet validateInternet) {
        setView(view);
        setValidateInternet(validateInternet);
    }

    public void updateClasificado(ParametrosCrearClasificado parametrosCrearClasificado){
        try {
            getClasificadosBL().updateClasificado(parametrosCrearClasificado);
            // Runs only if the update returned without a RepositoryError, and it passes along the
            // identifier of the ad that was edited.
            prepareDataToUploadFiles(parametrosCrearClasificado.getIdentificadorDelClasificado());
        }catch (RepositoryError repositoryError){
            // On this path the method hides the dialog only on failure, and the success path
            // leaves that to the upload step.
            getView().hideProgressDialog();
            if(repositoryError.getId() == 401){
                getView().showAlertDialogUnauthorized();
            }else if(repositoryError.getId() == 404){
                getView().showAlertNotFound(repositoryError.getMessage());
            }else{
                getView().showAlertDialogGeneralInformation(R.string.title_information, repositoryError.getMessage());
            }
        }

    }

    public void validateInternetToExecuteAnAction(final Runnable runnable){
        if(getValidateInternet().isConnected()) {
            // Only the connected branch shows a progress dialog, while offline the user gets only
            // the internet-off notice.
            createThreadToExecuteAnAction(runnable);
        }else{
            getView().showAlertDialogGeneralInformation(R.string.title_information, R.string.text_internet_off);
        }
    }

    public void createThreadToExecuteAnAction(final Runnable runnable){
        getView().showProgressDialog();
        // The dialog is shown on the calling thread before the new thread starts, so it is visible
        // while the runnable works.
        Thread runnableHilo = new Thread(runnable);
        runnableHilo.start();
    }

    public void deleteAttachmentOfOneClassifiedAds(final ArchivosAdjuntosDeUnClaficiado adjuntoAEliminar){
        try {
            List<Adjunto> listaAdjuntos =
                    getClasificadosBL().deleteAttachmentsOfOneClassifiedAds(adjuntoAEliminar);
            // The BL returns the attachments left after deletion, and that list replaces what the
            // view shows.
            getView().loadAttachmentsOnUiThread(listaAdjuntos);
            getView().showAlertDialogGeneralInformation(
                    R.string.title_information,
                    R.string.text_correct_delete_files);
        }catch (RepositoryError repositoryError){
            if(repositoryError.getId() == 401){
                getView().showAlertDialogUnauthorized();
            }else if(repositoryError.getId() == 404){
                getView().showAlertNotFound(repositoryError.getMessage());
            }else{
                getView().showAlertDialogGeneralInformation(R.string.title_information, repositoryError.getMessage());
            }
        }finally {
            // Closes the dialog opened by createThreadToExecuteAnAction on success and on every
            // handled error id.
            getView().hideProgressDialog();
        }
    }
}
