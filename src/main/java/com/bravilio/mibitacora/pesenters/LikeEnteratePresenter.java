package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.enterate.EnterateBL;
import com.bravilio.mibitacora.utilities.helpers.IValidateInternet;
import com.bravilio.mibitacora.view.activities_views.LikeEnterateAndBeneficiosView;

import javax.inject.Inject;

/**
 * Clase que se encarga de realizar la lógica en casos de enterate y cuando se selecciona un like
 */

public class LikeEnteratePresenter<T extends LikeEnterateAndBeneficiosView> extends AbstractBasePresenter<T> {

    /**
     * The only injected dependency; the view and the internet check arrive later through
     * injectView.
     */
    private EnterateBL enterateBL;

    @Inject
    public LikeEnteratePresenter(EnterateBL enterateBL) {
        this.enterateBL = enterateBL;
    }

    @Override
    public void injectView(T view, IValidateInternet validateInternet) {
        super.injectView(view, validateInternet);
    }

    public EnterateBL getEnterateBL() {
        return enterateBL;
    }

    /**
     * Se valida internet antes de crear el hilo que le coloca o le quita like a un enterate y/o beneficio
     */
    public void validateInternetToChangeStateLike(boolean isDialogView){
        if(getValidateInternet().isConnected())
            createThreadToChangeStateLike(isDialogView);
        else
            getView().showAlertDialogGeneralInformation(R.string.title_information, R.string.text_internet_off);
    }

    /**
     * Se muestra el progreso y se crea un hilo secundario que cambia el estado del like
     */
    public void createThreadToChangeStateLike(boolean isDialogView){
        // The dialog is shown on the calling thread before the worker starts, so the finally in
        // changeStateLike always has a dialog to hide.
        getView().showProgressDialog();
        new Thread(() -> changeStateLike(isDialogView)).start();
    }

    /**
     * Se cambia el estado del like y el enterate devuelto se carga en el dialog si es una vista de
     * diálogo, de lo contrario se carga en el recycler.
     */
    public void changeStateLike(boolean isDialogView) {
        // Runs on the worker thread. Both branches send the same like parameters and differ only
        // in where the returned item is loaded.
        try {

            if (isDialogView)
                getView().loadEnterateItemGeneral(getEnterateBL().changeStateLike(getView().getParametrosAdministrarLike()));
            else {
                getView().loadEnterateItemInRecycler(getEnterateBL().changeStateLike(getView().getParametrosAdministrarLike()));
            }

        }catch (RepositoryError ex) {
            // A 401 shows the unauthorized dialog. Any other RepositoryError shows its own
            // message.
            if (ex.getId() == 401) {
                getView().showAlertDialogUnauthorized();
            } else
                getView().showAlertDialogGeneralInformation(R.string.title_information, ex.getMessage());
        }finally {
            // Runs on both success and failure, so the progress shown in
            // createThreadToChangeStateLike is always closed.
            getView().hideProgressDialog();
        }
    }
}
