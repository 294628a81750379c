/*
 * Declares the login screen: it starts the dashboard with a token response, shows the app version
 * and a connection alert, and exposes its Activity.
 */
package com.bravilio.mibitacora.view.activities_views;

import android.app.Activity;

import com.bravilio.mibitacora.domain.businessModule.TokenResponse;

public interface LoginView extends BaseView {
    void startDashBoard(TokenResponse tokenResponse);

    void onCallPromptAuto();

    void showAppVersion(String text);

    void startTransition();

    Activity getActivity();

    void showAlertConnectionToInternet();
}
