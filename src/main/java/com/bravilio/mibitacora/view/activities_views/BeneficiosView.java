/*
 * Declares callbacks for the benefits screen: it loads benefit categories, hides its progress bar,
 * and offers a reload view or an alert dialog when fetching fails.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.CategoriaEnterate;

import java.util.List;

public interface BeneficiosView extends BaseView {
    void hideProgressBarBeneficios();

    void loadCategoriesBeneficios(List<CategoriaEnterate> enterateCategories);

    void showViewToLoadAgainBeneficios(String errorMessageToGetData);

    void showViewToLoadAgainBeneficios(int errorId);

    void showAlertDialogToLoadAgainBeneficios(String errorMessageToGetData);
}
