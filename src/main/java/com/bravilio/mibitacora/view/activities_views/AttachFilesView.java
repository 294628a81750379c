/*
 * Declares what a screen that attaches files to a classified ad must provide: it reports progress
 * through a dialog whose maximum and current value are set by separate calls, and it hands back
 * its current attachments and pending files when asked.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.Adjunto;
import com.bravilio.mibitacora.domain.businessModule.Archivo;

import java.util.List;

public interface AttachFilesView extends BaseView {

    void clearFieldsToCreateClasificadoOnUiThread();

    void setCountItemsAdjuntos(int count);

    void addItemToRecyclerView(Adjunto itemToAdd);

    List<Adjunto> getAdjuntos();

    void setMaxToTheProgressDialog(int maximo);

    void showAttachProgressDialog();

    void setProgressToTheAttachProgressDialog(int value);

    void hideAttachProgressDialog();

    boolean isCreatingClassifiendAds();

    void showAlertDialogClasificadoCreatedOnUiThread(int mensajeId, int title);

    void showAlertDialogClasificadoEliminadoOnUiThread();

    void showAlertNotFound(String error);

    List<Archivo> getArchivosToUpload();
}
