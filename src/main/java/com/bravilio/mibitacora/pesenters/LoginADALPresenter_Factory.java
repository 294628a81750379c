/*
 * Supplies LoginADALPresenter instances to Dagger, taking a LoginBL from the stored provider on
 * each get() and passing it to newInstance.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.access.LoginBL;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginADALPresenter_Factory implements Factory<LoginADALPresenter> {
  private final Provider<LoginBL> loginBLProvider;

  public LoginADALPresenter_Factory(Provider<LoginBL> loginBLProvider) {
    this.loginBLProvider = loginBLProvider;
  }

  @Override
  public LoginADALPresenter get() {
    // Each call builds a new presenter, but its static sign-in flag is still shared with every
    // other instance.
    return newInstance(loginBLProvider.get());
  }

  public static LoginADALPresenter_Factory create(Provider<LoginBL> loginBLProvider) {
    return new LoginADALPresenter_Factory(loginBLProvider);
  }

  public static LoginADALPresenter newInstance(LoginBL loginBL) {
    return new LoginADALPresenter(loginBL);
  }
}
