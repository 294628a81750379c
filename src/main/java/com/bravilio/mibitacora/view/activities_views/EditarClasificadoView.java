/*
 * Declares the edit-ad view on top of AttachFilesView: it loads existing attachments, fetches one
 * file, and records or withdraws attachment ids marked for deletion.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.Adjunto;

import java.util.List;

public interface EditarClasificadoView extends AttachFilesView {

    void loadAttachmentsOnUiThread(List<Adjunto> adjuntos);

    void startProcessToGetFile(Adjunto proveedorArchivo);

    void setAdjuntoToDelete(String idAdjuntoToDelete);

    void removeAdjuntoToDelete(String idAdjuntoToDelete);

    void setCountItemsAdjuntos(int countItemsAdjuntos);
}
