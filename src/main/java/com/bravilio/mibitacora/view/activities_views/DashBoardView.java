/*
 * Declares the dashboard: it supplies the OneSignal push identifier, opens promotional content,
 * shows a custom progress dialog, and offers retry dialogs for notification loading and device
 * configuration, each taking the message as a String or as an int.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.InformacionEspacioPromocional;

public interface DashBoardView extends BaseView {
    String getIdOneSignal();

    void showAlertDialogToLoadAgainNotificationsOnUiThread(int title, String message);

    void showAlertDialogToLoadAgainNotificationsOnUiThread(int title, int message);

    void startEspacioPromocionalOnUiThread(InformacionEspacioPromocional informacionEspacioPromocional);

    void showCustomProgressDialog();

    void hideCustomProgressDialog();

    void startProcessToOpenEspacioPromocionalOnUiThread();

    void showAlertDialogToDeviceConfigureOnUiThread(boolean isRegistered);

    void showAlertDialogToLoadAgainDeviceConfigureOnUiThread(int title, String message);

    void showAlertDialogToLoadAgainDeviceConfigureOnUiThread(int title, int message);
}
