/*
 * Declares the classified ads list on top of AttachFilesView: it refreshes ads together with their
 * categories, fetches and loads one ad's attachments, deletes an ad at a list position and filters
 * by product name.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.Adjunto;
import com.bravilio.mibitacora.domain.businessModule.CategoriaDeClasificados;
import com.bravilio.mibitacora.domain.businessModule.Clasificado;

import java.util.List;

public interface ClasificadosFragmentView extends AttachFilesView {
    void refreshData(List<Clasificado> clasificados,List<CategoriaDeClasificados> categorias);

    void getAttachmentsOfTheOneClassified(Clasificado clasificado,boolean isConnected);

    void loadAttachmentsOfOneClassifiedOnUiThread(List<Adjunto> proveedorArchivos);

    void showProgress();

    void hideSwipeProgress();

    void deleteClasificado(Clasificado clasificado,int position);

    void filter(String productName);
}
