/*
 * Declares the news screen: it loads categories, hides its progress bar, and on failure shows a
 * reload view or an alert dialog.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.CategoriaEnterate;

import java.util.List;

public interface EnterateView extends BaseView {

    void loadCategories(List<CategoriaEnterate> enterateCategories);

    void showViewToLoadAgain(String errorMessageToGetData);

    void showViewToLoadAgain(int errorId);

    void hideProgressBar();

    void showAlertDialogToLoadAgain(String errorMessageToGetData);
}
