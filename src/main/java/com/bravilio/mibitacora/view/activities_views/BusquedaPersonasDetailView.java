/*
 * Declares a person detail view that receives a photo lookup result, or a default image chosen by
 * an int id.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.RespuestaConsultarFoto;

public interface BusquedaPersonasDetailView extends BaseView {
    void hideProgressBarFotoPersona();

    void loadFotoPersona(RespuestaConsultarFoto getFoto);

    void showImageViewForDefault(int defaultId);
}
