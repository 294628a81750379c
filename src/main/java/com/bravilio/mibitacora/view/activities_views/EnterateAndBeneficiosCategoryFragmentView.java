/*
 * Declares a paged list of news and benefit items in one category: the view loads a first page or
 * appends more items, reports whether it is loading more and whether it is on the first page, and
 * shows retry messages in the list or in a full reload view. It also starts like toggles and opens
 * an item's detail.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.EnterateItem;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarLike;

import java.util.List;

public interface EnterateAndBeneficiosCategoryFragmentView extends LikeEnterateAndBeneficiosView {

    void loadEnterateItems(List<EnterateItem> allEnterate);

    void showItemWithoutDataInRecycler();

    void showViewToLoadAgain(String errorMessageToGetData);

    void showViewToLoadAgain(int errorId);

    void startProcessToChangeStateLike(String itemId, int position, boolean isLike);

    boolean isLoadMoreItems();

    boolean isTheFirstPage();

    void loadMoreEnterateItemList(List<EnterateItem> enterateItems);

    void openNewsDetailActivity(EnterateItem selectedItem, int likeId, boolean isLike);


    void showErrorMessageInTheRecyclerToTrayAgain(String error);

    void showErrorMessageInTheRecyclerToTrayAgain(int errorId);

    void hideProgressBarInTheRecycler();

    void hideProgressBar();

    void hideSwipeProgress();

    boolean isEmptyTheEnterateItemsList();

    void setEmptyTheEnterateItemsList(boolean emptyTheEnterateItemsList);

    void tryAgainLoadEnterateItems();

    String getErrorMessage();

    void loadEnterateItemInRecycler(EnterateItem selectedItem);

    /**
     * Redeclares the LikeEnterateAndBeneficiosView getter with the same signature, as
     * loadEnterateItemInRecycler above also does.
     */
    ParametrosAdministrarLike getParametrosAdministrarLike();
}
