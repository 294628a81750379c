/*
 * Holds the view and the internet checker that subclass presenters reach through the getters.
 * injectView sets both in one call and has to run before any method that uses getView or
 * getValidateInternet, because both fields start out null.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.utilities.helpers.IValidateInternet;
import com.bravilio.mibitacora.view.activities_views.BaseView;

/**
 * Presentador base: guarda la vista y el validador de conexión a internet.
 */
public abstract class AbstractBasePresenter<T extends BaseView> {

    private T view;
    private IValidateInternet validateInternet;

    public void injectView(T view, IValidateInternet validateInternet) {
        setView(view);
        setValidateInternet(validateInternet);
    }

    public T getView() {
        return view;
    }

    public void setView(T view) {
        this.view = view;
    }

    public IValidateInternet getValidateInternet() {
        return validateInternet;
    }

    public void setValidateInternet(IValidateInternet validateInternet) {
        this.validateInternet = validateInternet;
    }
}
