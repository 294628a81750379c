/*
 * Defines the common view methods that most screen interfaces here extend: progress dialogs,
 * snackbar and toast messages, general alert dialogs, closing the activity and access to an
 * Android Context.
 */
package com.bravilio.mibitacora.view.activities_views;

import android.content.Context;

public interface BaseView {

    void showProgressDialog();

    void hideProgressDialog();

    void showMessageInSnackBar(String message);

    void showMessageInToast(String message);

    void showMessageInSnackBar(int message);

    void showMessageInToast(int message);

    void showAlertDialogUnauthorized();

    Context getContext();

    void showAlertDialogGeneralInformation(int title, String message);

    void showAlertDialogGeneralInformation(int title, int message);

    void finishActivity();


}
