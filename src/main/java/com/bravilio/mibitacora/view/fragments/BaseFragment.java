/*
 * Base for fragments that hold a presenter of type T. All BaseView feedback (dialogs, snack bars,
 * toasts, progress) and the analytics calls are forwarded to the hosting BaseActivity. onCreate
 * captures the host, a Dependency built from the application and an internet checker. The host
 * must be a BaseActivity or the cast there fails. The service flag makes startActivityForResult
 * launch at most one activity until the fragment starts again.
 */
package com.bravilio.mibitacora.view.fragments;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bravilio.mibitacora.pesenters.AbstractBasePresenter;
import com.bravilio.mibitacora.util.Dependency;
import com.bravilio.mibitacora.utilities.helpers.IValidateInternet;
import com.bravilio.mibitacora.utilities.helpers.ValidateInternet;
import com.bravilio.mibitacora.view.activities.BaseActivity;
import com.bravilio.mibitacora.view.activities_views.BaseView;

import javax.inject.Inject;

public class BaseFragment<T extends AbstractBasePresenter> extends Fragment implements BaseView {


    /**
     * Set only through setPresenter by the injector, so it stays null until injection has run.
     */
    protected T presenter;
    private BaseActivity baseActivity;
    private IValidateInternet validateInternet;
    private Dependency dependency;

    private boolean service;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        baseActivity = (BaseActivity) getActivity();
        dependency = new Dependency(getActivity().getApplication());
        validateInternet = new ValidateInternet(getContext());

    }

    @Override
    public void onStart() {
        super.onStart();

        // Resets the launch guard each time the fragment starts, which also happens when the user
        // returns from a launched activity.
        service = false;
    }

    @Inject
    public void setPresenter(T presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showAlertDialogGeneralInformation(int titleId, int textId) {
        baseActivity.showAlertDialogGeneralInformation(titleId, textId);
    }

    @Override
    public void showAlertDialogGeneralInformation(int titleId, String text) {
        baseActivity.showAlertDialogGeneralInformation(titleId, text);
    }

    @Override
    public void showProgressDialog() {
        baseActivity.showProgressDialog();
    }

    @Override
    public void hideProgressDialog() {
        baseActivity.hideProgressDialog();
    }

    @Override
    public void showMessageInSnackBar(int textId) {
        baseActivity.showMessageInSnackBar(textId);
    }

    @Override
    public void showMessageInSnackBar(String text) {
        baseActivity.showMessageInSnackBar(text);
    }

    @Override
    public void finishActivity() {
        baseActivity.finishActivity();
    }

    @Override
    public void showMessageInToast(int textId) {
        baseActivity.showMessageInToast(textId);
    }

    @Override
    public void showMessageInToast(String text) {
        baseActivity.showMessageInToast(text);
    }

    @Override
    public void showAlertDialogUnauthorized() {
        baseActivity.showAlertDialogUnauthorized();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An unauthorized (401) result is passed on to the hosting activity, which then closes
        if (requestCode == 1 && resultCode == 401) {
            baseActivity.setResult(401, data);
            baseActivity.finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

        // Only the first call between two onStart calls goes through. For example, two quick taps
        // on a button launch one activity, and the second tap is dropped without notice until the
        // fragment starts again.
        if (!service) {
            service = true;
            super.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Lets subclasses ask the host activity to build its progress dialog.
     */
    protected void createProgressDialog() {
        baseActivity.createProgressDialog();
    }

    public void sendReportToGoogleAnalytics(String message) {
        baseActivity.sendReportToGoogleAnalytics(message);
    }

    public void sendEventToGoogleAnalytics(String message) {
        baseActivity.sendEventToGoogleAnalytics(message);
    }

    /**
     * These getters expose objects built in onCreate, so they return null if called before it.
     */
    public Dependency getDependency() {
        return dependency;
    }

    public IValidateInternet getValidateInternet() {
        return validateInternet;
    }

    public BaseActivity getBaseActivity() {
        return baseActivity;
    }

    public T getPresenter() {
        return presenter;
    }
}
