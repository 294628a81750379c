/*
 * Declares a view that loads PrimaAntiguedad data or shows a reload view with the error as a
 * String or an int.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.PrimaAntiguedad;

public interface PrimaDeAntiguedadView extends BaseView {
    void loadPrimaAntiguedadData(PrimaAntiguedad primaAntiguedad);

    void showViewLoadAgain(String errorMessageToGetData);

    void showViewLoadAgain(int errorId);
}
