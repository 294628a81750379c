/*
 * Declares the payments and deductions view: it prepares for a year and a month given as strings,
 * loads the result, toggles a loading flag, shows reload views, and supplies the request used for
 * the fetch.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.PagosDeducciones;
import com.bravilio.mibitacora.domain.businessModule.PagosDeduccionesRequest;

public interface PagosYDeduccionesView extends BaseView {
    void prepareViewsToGetPagosYDeducciones(String anio, String mes);

    void loadDataInControls(PagosDeducciones pagosDeducciones);

    void showViewLoadAgain(String errorMessageToGetData);

    void showViewLoadAgain(int errorId);

    void hideProgressBar();

    void setLoading(boolean loading);

    PagosDeduccionesRequest getPagosDeduccionesRequest();
}
