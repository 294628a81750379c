/*
 * Loads one page of Enterate items for a category fragment. After a connectivity check, a
 * background thread fetches the page from EnterateBL and routes the outcome by whether the view
 * reports being on its first page. The first page gets full-screen states, such as a reload view
 * and the main progress bar. Later pages get messages and a no-data item inside the list. The
 * swipe-refresh indicator is hidden after every fetch attempt.
 */
package com.bravilio.mibitacora.pesenters;

import android.util.Log;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.EnterateItem;
import com.bravilio.mibitacora.domain.businessModule.EnterateParametrosRequest;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.enterate.EnterateBL;
import com.bravilio.mibitacora.view.activities_views.EnterateAndBeneficiosCategoryFragmentView;

import java.util.List;

import javax.inject.Inject;

public class EnterateCategoryFragmentPresenter extends LikeEnteratePresenter<EnterateAndBeneficiosCategoryFragmentView> {

    @Inject
    public EnterateCategoryFragmentPresenter(EnterateBL enterateBL) {
        super(enterateBL);
    }

    public void validateInternetToGetEnterateItemsList(final EnterateParametrosRequest parametrosRequest){
        if(getValidateInternet().isConnected()) {
            createThreadToGetEnterateItemsList(parametrosRequest);
        }else if (getView().isTheFirstPage()) {
            getView().showViewToLoadAgain(R.string.text_internet_off);
        }else{
            getView().showErrorMessageInTheRecyclerToTrayAgain(R.string.text_internet_off);
        }
    }

    public void createThreadToGetEnterateItemsList(final EnterateParametrosRequest parametrosRequest){
        Thread runnableHilo = new Thread(() -> getEnterateItemsList(parametrosRequest));
        runnableHilo.start();
    }

    public void getEnterateItemsList(EnterateParametrosRequest parametrosRequest){
        try {
            List<EnterateItem> enterateItemList = getEnterateBL().getEnterateItemsList(parametrosRequest);
            validateEnterateItemListSize(enterateItemList);
        } catch (RepositoryError repositoryError) {
            // A 401 is checked before the page, so an unauthorized response on any page opens the
            // unauthorized dialog.
            if(repositoryError.getId() == 401){
                getView().showAlertDialogUnauthorized();
            } else if(getView().isTheFirstPage()){
                getView().showViewToLoadAgain(repositoryError.getMessage());
            } else {
                getView().showErrorMessageInTheRecyclerToTrayAgain(repositoryError.getMessage());
            }
        }catch(IllegalArgumentException illegalArgumentException){
            Log.e(illegalArgumentException.getMessage(),"getEnterateItemsList called");
            if(!getView().isTheFirstPage()) {
                getView().hideProgressBarInTheRecycler();
            }
        }finally {
            // The main progress bar belongs to the first page only.
            if(getView().isTheFirstPage()) {
                getView().hideProgressBar();
            }
            getView().hideSwipeProgress();
        }
    }

    public void validateEnterateItemListSize(List<EnterateItem> enterateItemList){
        if(enterateItemList.size() > 0){
            if(getView().isTheFirstPage()) {
                getView().loadEnterateItems(enterateItemList);
            }else{
                getView().loadMoreEnterateItemList(enterateItemList);
            }
        }else{
            if(getView().isTheFirstPage()) {
                getView().showViewToLoadAgain(R.string.text_empty_list);
            }else {
                // An empty later page sets the view's empty flag to true before it adds the
                // no-data item.
                getView().setEmptyTheEnterateItemsList(true);
                getView().showItemWithoutDataInRecycler();
            }
        }
    }
}
