/*
 * Drives a beneficio detail screen: it opens attachments, pages comments and deletes a comment.
 * The three-argument injectView must run first, since it stores the view, the connectivity checker
 * and the IFilesFactory that the file methods read. Each network action follows one chain: check
 * connectivity on the calling thread, start a new Thread, call the beneficios business layer, then
 * report to the view. A RepositoryError with id 401 always leads to the unauthorized dialog.
 * Attachments are looked up locally by file name and fetched only when they are absent.
 */
package com.bravilio.mibitacora.pesenters;

import android.util.Log;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.beneficios.BeneficiosBL;
import com.bravilio.mibitacora.domain.businessModule.Adjunto;
import com.bravilio.mibitacora.domain.businessModule.ComentarioEnterate;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.utilities.helpers.IFilesFactory;
import com.bravilio.mibitacora.utilities.helpers.IValidateInternet;
import com.bravilio.mibitacora.view.activities_views.EnterateAndBeneficiosItemDetailView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

public class BeneficiosItemDetailPresenter  extends LikeBeneficiosPresenter<EnterateAndBeneficiosItemDetailView> {
    /**
     * Only the three-argument injectView assigns this field, and the attachment methods use it
     * without a null check.
     */
    private IFilesFactory filesFactory;

    @Inject
    public BeneficiosItemDetailPresenter(BeneficiosBL beneficiosBL) {
        super(beneficiosBL);
    }

    /**
     * Stores the view and the checker through the inherited setters and also keeps the file
     * helper, which is why this overload is needed for this screen.
     */
    public void injectView(EnterateAndBeneficiosItemDetailView enterateAndBeneficiosItemDetailView, IValidateInternet validateInternet, IFilesFactory filesFactory) {
        setView(enterateAndBeneficiosItemDetailView);
        setValidateInternet(validateInternet);
        this.filesFactory = filesFactory;
    }

    public void validateInternetToGetFileFromURLBeneficios(Adjunto adjunto) {
        if (getValidateInternet().isConnected()) {
            createThreadToGetFileFromURLBeneficios(adjunto);
        } else {
            getView().showAlertDialogGeneralInformation(R.string.title_information, R.string.text_internet_off);
        }
    }

    public void createThreadToGetFileFromURLBeneficios(Adjunto adjunto) {
        getView().showProgressDialog();
        Thread hilo = new Thread(() -> getFileFromURLBeneficios(adjunto));
        hilo.start();
    }

    /**
     * On errors other than 401, the progress dialog is hidden before the message appears. On a
     * successful fetch, validateInputStreamBeneficios hides it instead.
     */
    public void getFileFromURLBeneficios(Adjunto adjunto) {
        try {
            InputStream inputStream = getBeneficiosBL().getFileFromURL(adjunto.getUrlArchivo());
            validateInputStreamBeneficios(inputStream, adjunto.getNombreArchivo());
        } catch (RepositoryError e) {
            if (e.getId() == 401) {
                getView().showAlertDialogUnauthorized();
            } else {
                getView().hideProgressDialog();
                getView().showAlertDialogGeneralInformation(R.string.title_information, e.getMessage());
            }
        }
    }

    /**
     * A null stream is reported as a file error. Otherwise the stream is saved under fileName and
     * then opened, and the finally block hides the progress dialog whether saving succeeds or
     * throws IOException.
     */
    public void validateInputStreamBeneficios(InputStream inputStream, String fileName) {
        if (inputStream != null) {
            try {
                filesFactory.saveFile(inputStream, fileName);
                filesFactory.openFile(fileName);
            } catch (IOException e) {
                Log.e("SaveFileBeneficios", e.getMessage());
                getView().showAlertDialogGeneralInformation(R.string.title_information, R.string.text_file_not_save);
            } finally {
                getView().hideProgressDialog();
            }
        } else {
            getView().hideProgressDialog();
            getView().showAlertDialogGeneralInformation(R.string.title_information, R.string.text_file_error);
        }
    }

    /**
     * Only the file name decides whether the attachment is already stored. A local hit opens it
     * directly, with no connectivity check and no thread.
     */
    public void validateFileExistToOpenOrGetFromURLBeneficios(Adjunto adjunto) {
        if (filesFactory.exist(adjunto.getNombreArchivo())) {
            filesFactory.openFile(adjunto.getNombreArchivo());
        } else {
            validateInternetToGetFileFromURLBeneficios(adjunto);
        }
    }

    /**
     * Comment-loading problems, including a missing connection, are shown inside the comments list
     * rather than in a dialog.
     */
    public void validateInternetToGetCommentsListBeneficios() {
        if (getValidateInternet().isConnected()) {
            createThreadToGetCommentsListBeneficios();
        } else {
            getView().showMessageInRecyclerComments(R.string.text_internet_off);
        }
    }

    public void createThreadToGetCommentsListBeneficios() {
        Thread hilo = new Thread(this::getCommentsListBeneficios);
        hilo.start();
    }

    public void getCommentsListBeneficios() {
        try {
            List<ComentarioEnterate> comentarioEnterateList = getBeneficiosBL().getCommentsListBeneficios(getView().getComentarioEnterateRequest());
            validateComentarioBeneficiosListSize(comentarioEnterateList);
        } catch (RepositoryError e) {
            if (e.getId() == 401) {
                getView().showAlertDialogUnauthorized();
            } else {
                getView().showMessageInRecyclerComments(e.getMessage());
            }
        }
    }

    /**
     * An empty result shows text_no_comments when the first comments page is empty and
     * text_no_more_comments when a later page brings nothing.
     */
    public void validateComentarioBeneficiosListSize(List<ComentarioEnterate> comentarioEnterateList) {
        if (comentarioEnterateList.size() > 0) {
            getView().loadComentarioBeneficiosListInRecycler(comentarioEnterateList);
        } else {
            getView().showMessageInRecyclerCommentsNoMoreData(getView().isTheFirstPageInRecyclerComments() ? R.string.text_no_comments : R.string.text_no_more_comments);
        }
    }

    public void validateInternetToDeleteCommentBeneficios() {
        if (getValidateInternet().isConnected()) {
            createThreadToDeleteCommentBeneficios();
        } else {
            getView().showAlertDialogGeneralInformation(R.string.title_information, R.string.text_internet_off);
        }
    }

    public void createThreadToDeleteCommentBeneficios() {
        getView().showProgressDialog();
        Thread hilo = new Thread(this::deleteCommentBeneficios);
        hilo.start();
    }

    /**
     * The service reply to the delete is passed to loadEnterateItemGeneral with both flags false.
     * A 404 gets its own comment-not-found alert, and the finally block hides the dialog shown by
     * createThreadToDeleteCommentBeneficios.
     */
    public void deleteCommentBeneficios(){
        try {
            getView().loadEnterateItemGeneral(getBeneficiosBL().deleteCommentBeneficios(getView().getParametrosAdministrarComentio()), false, false);
        } catch (RepositoryError e) {
            if (e.getId() == 401) {//el token caducó
                getView().showAlertDialogUnauthorized();
            } else if (e.getId() == 404) {
                getView().showAlertNotFoundComment(R.string.title_information, e.getMessage());
            } else {
                getView().showAlertDialogGeneralInformation(R.string.title_information, e.getMessage());
            }
        } finally {
            getView().hideProgressDialog();
        }
    }
}
