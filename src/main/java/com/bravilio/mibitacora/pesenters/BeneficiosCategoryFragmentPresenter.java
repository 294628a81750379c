/*
 * Loads one page of beneficios items into a fragment list. The internet check leads to a
 * background thread that asks the business layer for the page, and validateBeneficiosItemListSize
 * routes the result to the view. Every branch asks the view whether it is on the first page, which
 * chooses between whole-screen retry views and in-list error or end-of-data rows. Progress
 * indicators are hidden in a finally block, so they clear after success and after errors.
 */
package com.bravilio.mibitacora.pesenters;

import android.util.Log;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.beneficios.BeneficiosBL;
import com.bravilio.mibitacora.domain.businessModule.EnterateItem;
import com.bravilio.mibitacora.domain.businessModule.EnterateParametrosRequest;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.view.activities_views.EnterateAndBeneficiosCategoryFragmentView;

import java.util.List;

import javax.inject.Inject;

public class BeneficiosCategoryFragmentPresenter extends LikeBeneficiosPresenter<EnterateAndBeneficiosCategoryFragmentView> {
    @Inject
    public BeneficiosCategoryFragmentPresenter(BeneficiosBL beneficiosBL) {
        super(beneficiosBL);
    }

    public void validateInternetToGetBeneficiosItemsList(EnterateParametrosRequest parametrosEnterateRequest) {
        if (getValidateInternet().isConnected()) {
            createThreadToGetBeneficiosItemsList(parametrosEnterateRequest);
        } else {
            // On the first page there is no list to show a message in, so the whole-screen retry
            // view is used. Later pages put the retry message inside the recycler.
            if (getView().isTheFirstPage()) {
                getView().showViewToLoadAgain(R.string.text_internet_off);
            } else {
                getView().showErrorMessageInTheRecyclerToTrayAgain(R.string.text_internet_off);
            }
        }
    }

    public void createThreadToGetBeneficiosItemsList(EnterateParametrosRequest parametrosEnterateRequest) {
        Thread hilo = new Thread(() -> getBeneficiosItemsList(parametrosEnterateRequest));
        hilo.start();
    }

    public void getBeneficiosItemsList(EnterateParametrosRequest parametrosEnterateRequest) {
        try {
            List<EnterateItem> itemList = getBeneficiosBL().getBeneficiosItemsList(parametrosEnterateRequest);
            validateBeneficiosItemListSize(itemList);
        } catch (RepositoryError e) {
            // A 401 goes to the unauthorized dialog. Any other repository error passes its message
            // through the same first-page or later-page split used when there is no connection.
            if (e.getId() == 401) {
                getView().showAlertDialogUnauthorized();
            } else {
                if (getView().isTheFirstPage()) {
                    getView().showViewToLoadAgain(e.getMessage());
                } else {
                    getView().showErrorMessageInTheRecyclerToTrayAgain(e.getMessage());
                }
            }
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException is only logged. On later pages the loading row at the
            // bottom of the list is removed so that it does not stay visible.
            Log.e(e.getMessage(), "getBeneficiosItemsList called");
            if (!getView().isTheFirstPage()) {
                getView().hideProgressBarInTheRecycler();
            }
        } finally {
            // Only the first page uses the full-screen progress bar. The swipe indicator is hidden
            // in every case.
            if (getView().isTheFirstPage()) {
                getView().hideProgressBar();
            }
            getView().hideSwipeProgress();
        }
    }

    public void validateBeneficiosItemListSize(List<EnterateItem> itemsList) {
        if (itemsList.size() > 0) {
            if (getView().isTheFirstPage()) {
                getView().loadEnterateItems(itemsList);
            } else {
                getView().loadMoreEnterateItemList(itemsList);
            }
        } else {
            // An empty first page shows the retry view with the empty-list text. An empty later
            // page marks the list as exhausted and adds a no-data row, so a third page that
            // returns 0 items ends the paging.
            if (getView().isTheFirstPage()) {
                getView().showViewToLoadAgain(R.string.text_empty_list);
            } else {
                getView().setEmptyTheEnterateItemsList(true);
                getView().showItemWithoutDataInRecycler();
            }
        }
    }
}
