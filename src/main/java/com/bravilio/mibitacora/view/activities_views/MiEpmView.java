/*
 * Declares a menu view that starts approvals or a time-report dashboard; DatosUsuario comes from
 * com.bravilio.dominio.modelonegocio, a different package from the other domain types.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.dominio.modelonegocio.DatosUsuario;
import com.bravilio.mibitacora.domain.businessModule.UsuarioAprobaciones;

public interface MiEpmView extends BaseView {

    void startAprobacionesActivity(UsuarioAprobaciones usuarioAprobaciones);

    void startDashBoardReporteTiempoOnUiThread(DatosUsuario datosReporteTiempo);

    void showAlertDialogUnauthorizedUser(String title, String me118_NoPermiso_erp);

}
