/*
 * Declares the people search screen: it receives subsidiary names as plain strings, applies a
 * chosen search filter by its position in the filter list, and shows a reload view on failure.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.FiltroBusquedaDePersonas;

import java.util.List;

public interface BusquedaPersonasView extends BaseView {
    void hideProgressBarBusquedaPersonas();

    void loadFiliales(List<String> filiales);

    void showViewToLoadAgainGetFiliales(String errorMessageToGetData);

    void setValueFilterToTheSearch(int position, List<FiltroBusquedaDePersonas> filters);

    void showViewToLoadAgainGetFiliales(int errorId);
}
