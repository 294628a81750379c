/*
 * Dagger MembersInjector for BaseActivity. create and the constructor only keep the presenter
 * Provider, and injectMembers takes one presenter from it and passes it to setPresenter through
 * the static injectSetPresenter.
 */
package com.bravilio.mibitacora.view.activities;

import com.bravilio.mibitacora.pesenters.AbstractBasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<T extends AbstractBasePresenter> implements MembersInjector<BaseActivity<T>> {
  private final Provider<T> presenterProvider;

  public BaseActivity_MembersInjector(Provider<T> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <T extends AbstractBasePresenter> MembersInjector<BaseActivity<T>> create(
      Provider<T> presenterProvider) {
    return new BaseActivity_MembersInjector<T>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    // Provider.get() is called on every injection, so each activity gets whatever instance the
    // provider returns.
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static <T extends AbstractBasePresenter> void injectSetPresenter(BaseActivity<T> instance,
      T presenter) {
    instance.setPresenter(presenter);
  }
}
