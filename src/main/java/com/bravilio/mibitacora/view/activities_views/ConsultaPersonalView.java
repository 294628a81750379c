/*
 * Adds no members, so implementers need only the BaseView methods.
 */
package com.bravilio.mibitacora.view.activities_views;

public interface ConsultaPersonalView extends BaseView {

}
