package com.bravilio.presentacion.view.fragments;

import com.bravilio.presentacion.presenters.DashBoardFragmentoPresentador;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects DashBoardFragmentoPresentador into an existing DashBoardFragment. injectMembers takes
 * one instance from the stored Provider per call and assigns the fragment's package-visible field
 * through the static setter.
 */
public final class DashBoardFragment_MembersInjector implements MembersInjector<DashBoardFragment> {
  private final Provider<DashBoardFragmentoPresentador> dashBoardFragmentoPresentadorProvider;

  public DashBoardFragment_MembersInjector(Provider<DashBoardFragmentoPresentador> dashBoardFragmentoPresentadorProvider) {
    this.dashBoardFragmentoPresentadorProvider = dashBoardFragmentoPresentadorProvider;
  }

  public static MembersInjector<DashBoardFragment> create(Provider<DashBoardFragmentoPresentador> dashBoardFragmentoPresentadorProvider) {
    return new DashBoardFragment_MembersInjector(dashBoardFragmentoPresentadorProvider);
  }

  @Override
  public void injectMembers(DashBoardFragment instance) {
    // A fresh get() on each call; whether the presenter is shared depends on the provider's scope.
    injectDashBoardFragmentoPresentador(instance, dashBoardFragmentoPresentadorProvider.get());
  }

  public static void injectDashBoardFragmentoPresentador(DashBoardFragment instance, DashBoardFragmentoPresentador dashBoardFragmentoPresentador) {
    // Direct field write with no checks, which requires the field to stay non-private in this
    // package.
    instance.dashBoardFragmentoPresentador = dashBoardFragmentoPresentador;
  }
}
