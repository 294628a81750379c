/*
 * Backs the detail screen of an Enterate item with three background tasks: opening an attachment,
 * loading comments and deleting a comment. To open an attachment, it first asks the injected
 * IFilesFactory whether a file of that name exists. If none exists and the device is online, a
 * thread downloads the stream through EnterateBL, saves it under the attachment's file name and
 * opens it. The comment tasks read their request parameters from the view when the thread runs. A
 * 401 from any of the three tasks shows the unauthorized dialog, and the three-argument injectView
 * must run first because filesFactory is set only there.
 */
package com.bravilio.mibitacora.pesenters;

import android.util.Log;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.Adjunto;
import com.bravilio.mibitacora.domain.businessModule.ComentarioEnterate;
import com.bravilio.mibitacora.domain.businessModule.EnterateItem;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.enterate.EnterateBL;
import com.bravilio.mibitacora.utilities.helpers.IFilesFactory;
import com.bravilio.mibitacora.utilities.helpers.IValidateInternet;
import com.bravilio.mibitacora.view.activities_views.EnterateAndBeneficiosItemDetailView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

public class EnterateItemDetailPresenter extends LikeEnteratePresenter<EnterateAndBeneficiosItemDetailView> {

    /**
     * The same file name keys the existence check, the save and the open.
     */
    private IFilesFactory filesFactory;

    @Inject
    public EnterateItemDetailPresenter(EnterateBL enterateBL) {
        super(enterateBL);
    }

    /**
     * This overload adds the files factory to the usual view and connectivity setup.
     */
    public void injectView(EnterateAndBeneficiosItemDetailView enterateAndBeneficiosItemDetailView,
                           IValidateInternet validateInternet,
                           IFilesFactory filesFactory){
        setView(enterateAndBeneficiosItemDetailView);
        setValidateInternet(validateInternet);
        this.filesFactory = filesFactory;
    }

    public void validateInternetToGetFileFromURL(final Adjunto attachment){
        if(getValidateInternet().isConnected()){
            createThreadToGetFileFromURL(attachment);
        }else {
            getView().showAlertDialogGeneralInformation(R.string.title_information,
                    R.string.text_internet_off);
        }
    }

    public void createThreadToGetFileFromURL(final Adjunto attachment){
        getView().showProgressDialog();
        Thread runnable = new Thread(() -> getFileFromURL(attachment));
        runnable.start();
    }

    public void getFileFromURL(Adjunto attachment){
        try {
            // The download is fetched by the attachment's URL, while saving and opening use its
            // file name.
            InputStream inputStream = getEnterateBL().getFileFromURL(attachment.getUrlArchivo());
            validateInputStream(inputStream, attachment.getNombreArchivo());
        } catch (RepositoryError repositoryError) {
            if(repositoryError.getId() == 401){
                getView().showAlertDialogUnauthorized();
            } else {
                getView().hideProgressDialog();
                getView().showAlertDialogGeneralInformation(R.string.title_information,
                        repositoryError.getMessage());
            }
        }
    }

    public void validateInputStream(InputStream inputStream, String fileName){
        // A null stream from the BL is reported as a file error and never reaches saveFile.
        if(inputStream != null){
            try{
                // The open runs only if the save did not throw, so an IOException from saving
                // skips the open and shows the not-saved message.
                filesFactory.saveFile(inputStream, fileName);
                filesFactory.openFile(fileName);
            }catch(IOException ioException){
                Log.e("SaveFile", ioException.getMessage());
                getView().showAlertDialogGeneralInformation(R.string.title_information,
                        R.string.text_file_not_save);
            }finally {
                getView().hideProgressDialog();
            }
        }else{
            getView().hideProgressDialog();
            getView().showAlertDialogGeneralInformation(R.string.title_information,
                    R.string.text_file_error);
        }
    }

    public void validateFileExistToOpenOrGetFromURL(final Adjunto attachment){
        // A file already present opens at once, with no connectivity check, thread or progress
        // dialog.
        if(filesFactory.exist(attachment.getNombreArchivo())){
            filesFactory.openFile(attachment.getNombreArchivo());
        }else{
            validateInternetToGetFileFromURL(attachment);
        }
    }

    public void validateInternetToGetCommentsList(){
        if(getValidateInternet().isConnected()) {
            createThreadToGetCommentsList();
        }else{
            getView().showMessageInRecyclerComments(R.string.text_internet_off);
        }
    }

    public void createThreadToGetCommentsList(){
        // Loading comments shows no progress dialog, and failures appear as a message inside the
        // comments list, not as a dialog.
        Thread runnableHilo = new Thread(this::getCommentsList);
        runnableHilo.start();
    }

    public void getCommentsList(){
        try {
            List<ComentarioEnterate> comentariosList = getEnterateBL()
                    .getCommentsList(getView().getComentarioEnterateRequest());
            validateComentarioEnterateListSize(comentariosList);
        } catch (RepositoryError repositoryError) {
            if (repositoryError.getId() == 401) {
                getView().showAlertDialogUnauthorized();
            } else {
                getView().showMessageInRecyclerComments(repositoryError.getMessage());
            }
        }
    }

    public void validateComentarioEnterateListSize(List<ComentarioEnterate> comentariosList){
        if (comentariosList.size() > 0) {
            getView().loadComentarioBeneficiosListInRecycler(comentariosList);
        } else {
            // An empty result reads as no comments on the first comments page and as no more
            // comments on later pages.
            int companyMessageError = getView().isTheFirstPageInRecyclerComments() ? R.string.text_no_comments
                    : R.string.text_no_more_comments;
            getView().showMessageInRecyclerCommentsNoMoreData(companyMessageError);
        }
    }

    public void validateInternetToDeleteComment(){
        if(getValidateInternet().isConnected()) {
            createThreadToDeleteComment();
        }else{
            getView().showAlertDialogGeneralInformation(R.string.title_information,
                    R.string.text_internet_off);
        }
    }

    public void createThreadToDeleteComment(){
        getView().showProgressDialog();
        Thread runnableHilo = new Thread(this::deleteComment);
        runnableHilo.start();
    }

    public void deleteComment(){
        try {
            EnterateItem enterateItem = getEnterateBL()
                    .deleteComment(getView().getParametrosAdministrarComentio());
            // The BL returns the item after the comment is deleted, and the view reloads it with
            // both flags false.
            getView().loadEnterateItemGeneral(enterateItem, false, false);
        }catch (RepositoryError repositoryError) {
            if(repositoryError.getId() == 401){
                getView().showAlertDialogUnauthorized();
            } else if(repositoryError.getId() == 404){
                // A 404 shows a not-found alert for the comment, with the title and the error
                // message.
                getView().showAlertNotFoundComment(R.string.title_information, repositoryError.getMessage());
            } else {
                getView().showAlertDialogGeneralInformation(R.string.title_information,
                        repositoryError.getMessage());
            }
        }finally {
            // Closes the dialog opened in createThreadToDeleteComment on success and on every
            // handled error.
            getView().hideProgressDialog();
        }
    }

}
