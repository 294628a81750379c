/*
 * Toggles the like state of a Beneficios item, for any view type that extends
 * LikeEnterateAndBeneficiosView. After a connectivity check, it shows a progress dialog and starts
 * a thread that sends the view's like parameters to BeneficiosBL. The returned EnterateItem goes
 * to the single-item view when isOneItem is true and to the list otherwise. A 401 opens the
 * unauthorized dialog and any other repository error opens a general dialog. The progress dialog
 * is closed afterwards in every handled case.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.beneficios.BeneficiosBL;
import com.bravilio.mibitacora.domain.businessModule.EnterateItem;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.utilities.helpers.IValidateInternet;
import com.bravilio.mibitacora.view.activities_views.LikeEnterateAndBeneficiosView;

import javax.inject.Inject;

public class LikeBeneficiosPresenter<T extends LikeEnterateAndBeneficiosView> extends AbstractBasePresenter<T> {

    /**
     * Reached by subclasses and callers through getBeneficiosBL.
     */
    private BeneficiosBL beneficiosBL;

    @Inject
    public LikeBeneficiosPresenter(BeneficiosBL beneficiosBL) {
        this.beneficiosBL = beneficiosBL;
    }


    @Override
    public void injectView(T view, IValidateInternet validateInternet) {
        // Delegates unchanged to the base implementation.
        super.injectView(view, validateInternet);
    }

    public BeneficiosBL getBeneficiosBL() {
        return beneficiosBL;
    }

    public void validateInternetToChangeStateLikeBeneficios(final boolean isOneItem){
        if(getValidateInternet().isConnected()) {
            createThreadToChangeStateLikeBeneficios(isOneItem);
        }else{
            getView().showAlertDialogGeneralInformation(R.string.title_information, R.string.text_internet_off);
        }
    }

    public void createThreadToChangeStateLikeBeneficios(final boolean isOneItem){
        getView().showProgressDialog();
        Thread runnableHilo = new Thread(() -> changeStateLikeBeneficios(isOneItem));
        runnableHilo.start();
    }

    public void changeStateLikeBeneficios(boolean isOneItem){
        try {
            if (isOneItem) {
                // Both branches send the same like parameters, and they differ only in the view
                // method that shows the result.
                EnterateItem enterateItem = getBeneficiosBL().changeStateLikeBeneficios(getView().getParametrosAdministrarLike());
                getView().loadEnterateItemGeneral(enterateItem);
            }else{
                EnterateItem enterateItem = getBeneficiosBL().changeStateLikeBeneficios(getView().getParametrosAdministrarLike());
                getView().loadEnterateItemInRecycler(enterateItem);
            }
        }catch (RepositoryError repositoryError) {
            if (repositoryError.getId() == 401) {
                getView().showAlertDialogUnauthorized();
            } else {
                getView().showAlertDialogGeneralInformation(R.string.title_information,
                        repositoryError.getMessage());
            }
        }finally {
            getView().hideProgressDialog();
        }
    }
}
