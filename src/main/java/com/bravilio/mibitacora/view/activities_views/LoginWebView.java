/*
 * Declares a web login view that exposes its Activity and moves on to the dashboard.
 */
package com.bravilio.mibitacora.view.activities_views;

import android.app.Activity;

public interface LoginWebView extends BaseView {


    Activity getActivity();

    void goToDashboard();

    void onCallPromptAuto();

    void onCallPromptAlways();
}
