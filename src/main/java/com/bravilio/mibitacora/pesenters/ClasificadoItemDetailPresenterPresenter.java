/*
 * Presenter for the classified-item detail view that adds no logic beyond AttachFilesPresenter; it
 * only passes the ClasificadosBL up to the superclass.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.clasificados.ClasificadosBL;
import com.bravilio.mibitacora.utilities.helpers.IValidateInternet;
import com.bravilio.mibitacora.view.activities_views.ClasificadoItemDetailView;

import javax.inject.Inject;

public class ClasificadoItemDetailPresenterPresenter extends AttachFilesPresenter<ClasificadoItemDetailView> {
    @Inject
    public ClasificadoItemDetailPresenterPresenter(ClasificadosBL clasificadosBL) {
        super(clasificadosBL);
    }

    /**
     * Stores the view and connectivity checker through the inherited setters, so call it before
     * any code that reads them.
     */
    @Override
    public void injectView(ClasificadoItemDetailView view, IValidateInternet validateInternet) {
        setView(view);
        setValidateInternet(validateInternet);
    }
}
