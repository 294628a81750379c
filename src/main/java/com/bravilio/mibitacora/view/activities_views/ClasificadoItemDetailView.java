/*
 * Declares a classified ad detail view that adds, on top of AttachFilesView, a hook that starts
 * fetching one attachment's file.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.Adjunto;

public interface ClasificadoItemDetailView extends AttachFilesView {

    void startProcessToGetFile(Adjunto proveedorArchivo);
}
