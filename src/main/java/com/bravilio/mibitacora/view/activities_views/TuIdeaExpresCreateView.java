/*
 * Declares the idea creation view; its Mensaje comes from com.bravilio.dominio.modelonegocio, not
 * from businessModule.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.dominio.modelonegocio.Mensaje;

public interface TuIdeaExpresCreateView extends BaseView {
    void loadMessageCreateIdeaOMejora(Mensaje mensaje);

    void UserNotHavePermissions(String mensaje);
}
