/*
 * Declares like handling shared by the list and detail screens: it supplies like parameters and
 * receives the updated item for the list or for the general view.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.EnterateItem;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarLike;

public interface LikeEnterateAndBeneficiosView extends BaseView {
    void loadEnterateItemInRecycler(EnterateItem selectedItem);

    void loadEnterateItemGeneral(EnterateItem selectedItem);

    ParametrosAdministrarLike getParametrosAdministrarLike();
}
