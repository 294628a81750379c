/*
 * Declares nothing of its own, so implementers supply only the BaseView methods.
 */
package com.bravilio.mibitacora.view.activities_views;

public interface MisClasificadosFragmentView extends BaseView {

}
