/*
 * Callback through which a filter row reports its item, typed text and position.
 */
package com.bravilio.mibitacora.view.adapters;

import com.bravilio.mibitacora.domain.businessModule.FiltroAprovaciones;

public interface IAddFiltrosRecyclerAprobador {

    void addTextToPosition(FiltroAprovaciones filtroAprovaciones, String text,int posicion);
}
