/*
 * Supplies MiEpmPresenter instances to Dagger, taking a UserBL from the stored provider on each
 * get() and passing it to newInstance.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.access.UserBL;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MiEpmPresenter_Factory implements Factory<MiEpmPresenter> {
  private final Provider<UserBL> userBLProvider;

  public MiEpmPresenter_Factory(Provider<UserBL> userBLProvider) {
    this.userBLProvider = userBLProvider;
  }

  @Override
  public MiEpmPresenter get() {
    // Each call builds a new presenter whose view and preferences stay unset until its injectView
    // runs.
    return newInstance(userBLProvider.get());
  }

  public static MiEpmPresenter_Factory create(Provider<UserBL> userBLProvider) {
    return new MiEpmPresenter_Factory(userBLProvider);
  }

  public static MiEpmPresenter newInstance(UserBL userBL) {
    return new MiEpmPresenter(userBL);
  }
}
