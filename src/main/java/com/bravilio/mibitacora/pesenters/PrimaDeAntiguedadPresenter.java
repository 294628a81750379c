package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.consultaPersonal.ConsultaPersonalBL;
import com.bravilio.mibitacora.view.activities_views.PrimaDeAntiguedadView;

import javax.inject.Inject;

/**
 * Presenter for the seniority bonus screen. The data is loaded on a new background thread, and
 * only when the device is connected.
 */
public class PrimaDeAntiguedadPresenter extends AbstractBasePresenter<PrimaDeAntiguedadView>{

    private ConsultaPersonalBL consultaPersonalBL;

    //region Constructors

    @Inject
    public PrimaDeAntiguedadPresenter(ConsultaPersonalBL consultaPersonalBL){
        this.consultaPersonalBL = consultaPersonalBL;
    }

    //endregion

    //region Methods

    /**Verify if the internet is available to get the prima de antiguedad*/
    public void validateInternetToGetPrimaDeAntiguedad(){
        // Connectivity is checked before any thread starts. When offline, the reload view is shown
        // and no request is made.
        if(getValidateInternet().isConnected())
            createThreadToGetPrimaDeAntiguedad();
        else
            getView().showViewLoadAgain(R.string.text_internet_off);
    }

    /**Is created the thread to get the prima de antiguedad*/
    public void createThreadToGetPrimaDeAntiguedad(){
        new Thread(this::getPrimaDeAntiguedad).start();
    }


    /**Is got the prima de antiguedad and is returned to the view*/
    public void getPrimaDeAntiguedad(){
        try{ getView().loadPrimaAntiguedadData(consultaPersonalBL.getPrimaDeAntiguedad());
        }catch (RepositoryError e){
            // A 401 opens the unauthorized alert. Any other repository error shows its message in
            // the reload view.
            if(e.getId() == 401) this.getView().showAlertDialogUnauthorized();
            else                 getView().showViewLoadAgain(e.getMessage());
        }
    }

    //endregion
}
