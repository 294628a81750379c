/*
 * Declares a people search filter view that receives the list of filters to display, in addition
 * to the BaseView methods.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.FiltroBusquedaDePersonas;

import java.util.List;

public interface FiltroPersonasBusquedaView extends BaseView {
    void loadFilters(List<FiltroBusquedaDePersonas> filters);
}
