/*
 * Presenter for ConsultaPersonalView that adds nothing to AbstractBasePresenter; its empty
 * injectable constructor lets Dagger build it.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.view.activities_views.ConsultaPersonalView;

import javax.inject.Inject;

public class ConsultaPersonalPresenter extends AbstractBasePresenter<ConsultaPersonalView> {

    @Inject
    public ConsultaPersonalPresenter( ) {
    }
}
