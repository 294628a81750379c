/*
 * Loads the Enterate category list. When online, it starts a thread that fetches the categories
 * from EnterateBL and shows them in the view. When the list comes back empty, it shows a snackbar
 * message and finishes the activity instead. When offline, or on a non-401 repository error, the
 * view shows a reload state with the message. A 401 opens the unauthorized dialog.
 */
package com.bravilio.mibitacora.pesenters;

import android.util.Log;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.CategoriaEnterate;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.enterate.EnterateBL;
import com.bravilio.mibitacora.view.activities_views.EnterateView;

import java.util.List;

import javax.inject.Inject;

public class EnteratePresenter extends AbstractBasePresenter<EnterateView> {

    private EnterateBL enterateBL;

    @Inject
    public EnteratePresenter(EnterateBL enterateBL) {
        this.enterateBL = enterateBL;
    }

    public void validateInternetToGetCategoriesList(){
        if(getValidateInternet().isConnected()) {
            createThreadToGetCateogiresList();
        }else{
            getView().showViewToLoadAgain(R.string.text_internet_off);
        }
    }

    public void createThreadToGetCateogiresList(){
        Thread runnableHilo = new Thread(this::getCategoriesList);
        runnableHilo.start();
    }

    public void getCategoriesList(){
        try {
            List<CategoriaEnterate> categoriaEnterateList = enterateBL.getCategoriesList();
            validateCategoriesListSize(categoriaEnterateList);
        } catch (IllegalArgumentException illegalArgumentException) {
            Log.e(illegalArgumentException.getMessage(), "getCategoriesList called");
        } catch (RepositoryError repositoryError) {
            if (repositoryError.getId() == 401) {
                getView().showAlertDialogUnauthorized();
            } else {
                getView().showViewToLoadAgain(repositoryError.getMessage());
            }
        } finally {
            // Hides the progress bar after a success, an empty result and both handled errors.
            getView().hideProgressBar();
        }
    }

    public void validateCategoriesListSize(List<CategoriaEnterate> categoriaEnterateList){
        if (categoriaEnterateList.size() > 0) {
            EnterateView enterateView = getView();
            enterateView.loadCategories(categoriaEnterateList);
        } else {
            // An empty list is never shown as an empty screen, because the screen closes after the
            // snackbar.
            getView().showMessageInSnackBar(R.string.without_categories);
            getView().finishActivity();
        }
    }
}
