/*
 * Declares a personal information view that loads the fetched data or shows a reload view, with
 * the error given as a String or an int.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.InformacionPersonal;

public interface InformacionPersonalView extends BaseView {
    void loadInformacionPersonalData(InformacionPersonal informacionPersonal);

    void showViewLoadAgain(String errorMessageToGetData);

    void showViewLoadAgain(int errorId);

}
