package com.bravilio.mibitacora.pesenters;

import android.util.Log;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.Adjunto;
import com.bravilio.mibitacora.domain.businessModule.Archivo;
import com.bravilio.mibitacora.domain.businessModule.ParametrosArchivosAdjuntos;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.clasificados.ClasificadosBL;
import com.bravilio.mibitacora.utilities.helpers.IFilesFactory;
import com.bravilio.mibitacora.utilities.helpers.IValidateInternet;
import com.bravilio.mibitacora.view.activities_views.AttachFilesView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

/**
 * Clase presenter para la actividad para los archivos adjuntos de los clasificados
 */
public class AttachFilesPresenter<T extends AttachFilesView> extends AbstractBasePresenter<T> {

    private ClasificadosBL clasificadosBL;

    @Inject
    public AttachFilesPresenter(ClasificadosBL clasificadosBL) {
        this.clasificadosBL = clasificadosBL;
    }

    @Override
    public void injectView(T attachFilesView, IValidateInternet validateInternet) {
        super.injectView(attachFilesView, validateInternet);
    }

    public ClasificadosBL getClasificadosBL() {
        return clasificadosBL;
    }

    /**
     * Prepara los datos que va utilizar el servicio para subir los archivos seleccionados
     * al servicio
     *
     * @param idClasificado : el identificador del clasificado al cual se le va adjuntar los archivos
     */
    public void prepareDataToUploadFiles(String idClasificado) {
        // The general progress dialog is hidden before the attach dialog is shown, so only one of
        // them is visible while files upload.
        getView().hideProgressDialog();
        List<Archivo> archivosAdjuntosList = getView().getArchivosToUpload();
        // With no files selected, nothing is uploaded. The created or updated message is shown
        // directly.
        if (archivosAdjuntosList.size() > 0) {
            // The maximum equals the number of files, so each successful upload moves the bar one
            // step. For example, 3 files gives a maximum of 3.
            getView().setMaxToTheProgressDialog(archivosAdjuntosList.size());
            getView().showAttachProgressDialog();
            // uploadFiles runs on the calling thread and returns only after every file has been
            // tried, or after a 401.
            uploadFiles(idClasificado, archivosAdjuntosList);// subir los archivos adjuntos
        } else {
            if (getView().isCreatingClassifiendAds()) {// crear clasificado
                getView().showAlertDialogClasificadoCreatedOnUiThread(R.string.title_information,
                        R.string.text_created_clasificado);
            } else {// actualiza el clasificado
                getView().showAlertDialogClasificadoCreatedOnUiThread(R.string.title_information,
                        R.string.text_updated_clasificado);
            }
        }
        // The form fields are cleared in every case, including when uploadFiles stopped early on a
        // 401.
        getView().clearFieldsToCreateClasificadoOnUiThread();
    }

    /**
     * Sube los archivos seleccionados al servicio
     *
     * @param idClasificado : el identificador del clasificado
     * @param archivos      : los archivos a subir
     */
    public void uploadFiles(String idClasificado, List<Archivo> archivos) {
        // The bar is reset to 0 at the start of each batch.
        getView().setProgressToTheAttachProgressDialog(0);
        boolean isThereAnyError = false;
        // Files are sent one at a time. A failing file does not stop the rest, except on a 401.
        for (int i = 0; i < archivos.size(); i++) {
            ParametrosArchivosAdjuntos parametrosArchivosAdjuntos = new ParametrosArchivosAdjuntos();
            parametrosArchivosAdjuntos.setIdentificadorDelClasificado(idClasificado);
            parametrosArchivosAdjuntos.setArchivo(archivos.get(i));
            try {
                clasificadosBL.attachFilesToClasificado(parametrosArchivosAdjuntos);
                // Progress is set to the index of the last file that succeeded, not to a count of
                // successes. For example, with 3 files where the second fails, it goes 1, stays 1,
                // then 3.
                getView().setProgressToTheAttachProgressDialog(i + 1);
            } catch (RepositoryError e) {
                if (e.getId() == 401) {// el token caducó
                    getView().showAlertDialogUnauthorized();
                    // This returns before the summary message and before hideAttachProgressDialog,
                    // so neither runs after a 401.
                    return;// detiene la acción de subir archivos
                }
                // A 404 is only logged. It still falls through and counts as an upload error.
                if (e.getId() == 404) {
                    Log.e("404", e.getMessage());
                }
                isThereAnyError = true; // se registra que hubo un error al subir un archivo
            }
        }
        // The message depends on two things: whether any file failed, and whether the classified
        // is being created or updated. That gives four possible texts.
        int messageId;
        if (!isThereAnyError) {// no hubo error al subir los archivos
            if (getView().isCreatingClassifiendAds()) {
                messageId = R.string.text_created_clasificado;
            } else {
                messageId = R.string.text_updated_clasificado;
            }
        } else {// hubo error al subir los archivos
            if (getView().isCreatingClassifiendAds()) {
                messageId = R.string.text_clasificado_created_with_error_in_attach_files;
            } else {
                messageId = R.string.text_clasificado_updated_with_error_in_attach_files;
            }
        }
        getView().showAlertDialogClasificadoCreatedOnUiThread(R.string.title_information,
                messageId);
        // The attach dialog is hidden only after the summary dialog has been requested.
        getView().hideAttachProgressDialog();
    }

    /**
     * Válida si el {@link Adjunto} seleccionado existe localmente o se va pedir al servicio
     *
     * @param attach          : el {@link Adjunto} seleccionado
     * @param iFilesInterface : instancia de la interfase {@link IFilesFactory} para intrarrectuar con los archivos
     */
    public void validateFilesExistShouldOpenFile(Adjunto attach, IFilesFactory iFilesInterface) {
        // The local copy is looked up by file name only. If a file with that name exists, it is
        // opened without contacting the service.
        if (iFilesInterface.exist(attach.getNombreArchivo())) {// El archivo existe
            iFilesInterface.openFile(attach.getNombreArchivo());
        } else {// el archivo no existe
            validateInternetToGetFileFromURL(attach, iFilesInterface); // valida internet
        }
    }

    /**
     * Valida si hay acceso local a internet
     */
    public void validateInternetToGetFileFromURL(Adjunto attach, IFilesFactory iFilesInterface) {
        // Connectivity is checked on the calling thread. The worker thread is started only when
        // connected.
        if (getValidateInternet().isConnected()) {
            createThreadToGetFileFromURL(attach, iFilesInterface);
        } else {
            getView().showAlertDialogGeneralInformation(R.string.title_information,
                    R.string.text_internet_off);
        }
    }

    /**
     * Muestra el progressbar y crea un hilo para obtener el archivo por la URL del {@link Adjunto}
     *
     * @param attach          {@link Adjunto} seleccionado desde el recycler
     * @param iFilesInterface : instancia de la interfase {@link IFilesFactory} para intrarrectuar con los archivos
     */
    public void createThreadToGetFileFromURL(Adjunto attach, IFilesFactory iFilesInterface) {
        // The dialog is shown before the thread starts. getFileFromURL hides it in its finally
        // block.
        getView().showProgressDialog();
        new Thread(() -> getFileFromURL(attach, iFilesInterface)).start();
    }

    /**
     * Obtiene el {@link java.io.InputStream} de la consulta al servicio y lo envia para guardarlo en almacenamiento local
     *
     * @param adjunto         el {@link Adjunto} seleccionado
     * @param iFilesInterface : instancia de la interfase {@link IFilesFactory} para intrarrectuar con los archivos
     */
    public void getFileFromURL(Adjunto adjunto, IFilesFactory iFilesInterface) {
        // The finally block hides the progress dialog on every path, including a 401 and
        // exceptions that are not caught here.
        try {
            InputStream inputStream = clasificadosBL.getFileFromURL(adjunto.getUrlArchivo());
            validateInputStream(inputStream, adjunto.getNombreArchivo(), iFilesInterface);
        } catch (RepositoryError e) {
            if (e.getId() == 401) {// el token caducó
                getView().showAlertDialogUnauthorized();
            } else {
                getView().showAlertDialogGeneralInformation(R.string.title_information,
                        e.getMessage());
            }
        } finally {
            getView().hideProgressDialog();
        }
    }

    /**
     * Valida el contenido del {@link java.io.InputStream} para enviarlo a guardar en almacenamiento local y abrir el archivo.
     *
     * @param inputStream el stream obtenido al consultar al servicio
     * @param fileName    e nombre del archivo
     * @param doAction    : instancia de la interfase {@link IFilesFactory} para intrarrectuar con los archivos
     */
    public void validateInputStream(InputStream inputStream, String fileName, IFilesFactory doAction) {
        // A null stream means the service returned no content. The file-error message is shown and
        // nothing is saved.
        if (inputStream != null) {
            try {
                // The file is opened only if saveFile did not throw.
                doAction.saveFile(inputStream, fileName);
                doAction.openFile(fileName);
            } catch (IOException e) {
                Log.e("SaveFile", e.getMessage());
                getView().showAlertDialogGeneralInformation(R.string.title_information,
                        R.string.text_file_not_save);
            }
        } else {// el servicio mandó un null
            getView().showAlertDialogGeneralInformation(R.string.title_information,
                    R.string.text_file_error);
        }
    }

    /**
     * Se encarga de preguntar si hay conexion local a internet para pedirle al servicio que borre el clasificado
     * @param idClasificado: para identificar el clasificado
     */
    public void validateInternetToDeleteClasificado(int idClasificado) {
        // Without a connection no thread is started and no progress dialog is shown.
        if (getValidateInternet().isConnected()) {// si hay acceso a internet
            createThreadToDeleteClasificado(idClasificado);
        } else {
            getView().showAlertDialogGeneralInformation(R.string.title_information,
                    R.string.text_internet_off);
        }
    }

    /**
     * Crea un hilo para consultar el servicio y borrar el clasificado
     * @param idClasificado: para identificar el clasificado
     */
    public void createThreadToDeleteClasificado(int idClasificado) {
        getView().showProgressDialog();
        new Thread(() -> deleteClasificado(idClasificado)).start();
    }

    /**
     * Pide al servicio que borre el clasificado
     * @param idClasificado: para identificar el clasificado
     */
    public void deleteClasificado(int idClasificado) {
        try {
            clasificadosBL.deleteClasificado(idClasificado);
            // The deleted dialog is shown only when the service call returns without throwing.
            getView().showAlertDialogClasificadoEliminadoOnUiThread();
        } catch (RepositoryError e) {
            if (e.getId() == 401) {// el token caducó
                getView().showAlertDialogUnauthorized();
            } else if (e.getId() == 404) {
                getView().showAlertNotFound(e.getMessage());
            } else {
                getView().showAlertDialogGeneralInformation(R.string.title_information,
                        e.getMessage());
            }
        } finally {
            // The progress dialog shown by createThreadToDeleteClasificado is hidden here,
            // whatever the result.
            getView().hideProgressDialog();
        }
    }
}
