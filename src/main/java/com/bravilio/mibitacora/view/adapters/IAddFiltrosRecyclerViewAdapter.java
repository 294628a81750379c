/*
 * Callback that receives a row position and the text entered there.
 */
package com.bravilio.mibitacora.view.adapters;

public interface IAddFiltrosRecyclerViewAdapter {

    void addTextToPosition(int position, String text);
}
