/*
 * After a connectivity check, fetches personal information from ConsultaPersonalBL on a background
 * thread and passes the result straight to the view. When offline, or on a non-401 repository
 * error, the view shows its reload state with a message. A 401 opens the unauthorized dialog.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.consultaPersonal.ConsultaPersonalBL;
import com.bravilio.mibitacora.view.activities_views.InformacionPersonalView;

import javax.inject.Inject;

public class InformacionPersonalPresenter extends AbstractBasePresenter<InformacionPersonalView> {

    private ConsultaPersonalBL consultaPersonalBL;

    @Inject
    public InformacionPersonalPresenter(ConsultaPersonalBL consultaPersonalBL) {
        this.consultaPersonalBL = consultaPersonalBL;
    }

    public void validateInternetToGetInformacionPersonal(){
        if(getValidateInternet().isConnected()) {
            createThreadToGetInformacionPersonal();
        }else{
            // Being offline leads to the same reload state as a failed fetch.
            getView().showViewLoadAgain(R.string.text_internet_off);
        }
    }

    public void createThreadToGetInformacionPersonal() {
        Thread runnableGetInformacionPersonal = new Thread(this::getInformacionPersonal);
        runnableGetInformacionPersonal.start();
    }

    public void getInformacionPersonal(){
        try {
            // The BL result goes to the view as returned, and this presenter shows and hides no
            // progress indicator of its own.
            getView().loadInformacionPersonalData(consultaPersonalBL.getInformacionPersonal());
        }catch (RepositoryError repositoryError){
            if(repositoryError.getId() == 401){
                getView().showAlertDialogUnauthorized();
            }else{
                getView().showViewLoadAgain(repositoryError.getMessage());
            }
        }
    }
}
