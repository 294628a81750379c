/*
 * Injects a BaseFragment by taking one presenter from the provider and passing it to setPresenter.
 * create wraps a provider in a new injector. injectSetPresenter is the static step that
 * injectMembers calls.
 */
package com.bravilio.mibitacora.view.fragments;

import com.bravilio.mibitacora.pesenters.AbstractBasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<T extends AbstractBasePresenter> implements MembersInjector<BaseFragment<T>> {
    private final Provider<T> presenterProvider;

    public BaseFragment_MembersInjector(Provider<T> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <T extends AbstractBasePresenter> MembersInjector<BaseFragment<T>> create(Provider<T> presenterProvider) {
        return new BaseFragment_MembersInjector<T>(presenterProvider);
    }

    @Override
    public void injectMembers(BaseFragment<T> instance) {
        // Asks the provider again on each call, so whether fragments share a presenter depends on
        // the provider.
        injectSetPresenter(instance, presenterProvider.get());
    }

    public static <T extends AbstractBasePresenter> void injectSetPresenter(BaseFragment<T> instance, T presenter) {
        instance.setPresenter(presenter);
    }
}
