/*
 * Unlike the other interfaces here, it does not extend BaseView, so implementers need only
 * loadFilters.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.FiltroAprovaciones;

import java.util.List;

public interface FiltroAprobacionesView {
    void loadFilters(List<FiltroAprovaciones> filters);
}
