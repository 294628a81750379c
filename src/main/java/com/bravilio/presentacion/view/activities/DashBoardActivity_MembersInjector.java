/*
 * Lets Dagger fill the presenter field of a DashBoardActivity that already exists. injectMembers
 * asks the held Provider for a DashBoardPresentador and passes it to the static setter, which
 * writes the field directly. This only works because the field is not private and sits in this
 * package.
 */
package com.bravilio.presentacion.view.activities;

import com.bravilio.presentacion.presenters.DashBoardPresentador;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashBoardActivity_MembersInjector implements MembersInjector<DashBoardActivity> {
  private final Provider<DashBoardPresentador> dashBoardPresentadorProvider;

  public DashBoardActivity_MembersInjector(Provider<DashBoardPresentador> dashBoardPresentadorProvider) {
    this.dashBoardPresentadorProvider = dashBoardPresentadorProvider;
  }

  public static MembersInjector<DashBoardActivity> create(Provider<DashBoardPresentador> dashBoardPresentadorProvider) {
    return new DashBoardActivity_MembersInjector(dashBoardPresentadorProvider);
  }

  @Override
  public void injectMembers(DashBoardActivity instance) {
    // get() runs on every injection, so whether activities share one presenter depends on the
    // provider's scope.
    injectDashBoardPresentador(instance, dashBoardPresentadorProvider.get());
  }

  public static void injectDashBoardPresentador(DashBoardActivity instance, DashBoardPresentador dashBoardPresentador) {
    instance.dashBoardPresentador = dashBoardPresentador;
  }
}
