/*
 * Declares the create-ad view; setCountItemsAdjuntos repeats the AttachFilesView signature and
 * adds no new obligation.
 */
package com.bravilio.mibitacora.view.activities_views;

public interface CrearClasificadoFragmentView extends AttachFilesView{

    void setCountItemsAdjuntos(int countItemsAdjuntos);
}
