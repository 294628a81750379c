/*
 * Supplies DashBoardPresenter instances to Dagger. It keeps a Provider of DashBoardBL and builds a
 * presenter from it on each get().
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.dashboard.DashBoardBL;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashBoardPresenter_Factory implements Factory<DashBoardPresenter> {
  private final Provider<DashBoardBL> dashBoardBLProvider;

  public DashBoardPresenter_Factory(Provider<DashBoardBL> dashBoardBLProvider) {
    this.dashBoardBLProvider = dashBoardBLProvider;
  }

  @Override
  public DashBoardPresenter get() {
    // Each call yields a new presenter built around whatever DashBoardBL the provider returns.
    return newInstance(dashBoardBLProvider.get());
  }

  public static DashBoardPresenter_Factory create(Provider<DashBoardBL> dashBoardBLProvider) {
    return new DashBoardPresenter_Factory(dashBoardBLProvider);
  }

  /**
   * Builds a presenter directly from an existing DashBoardBL.
   */
  public static DashBoardPresenter newInstance(DashBoardBL dashBoardBL) {
    return new DashBoardPresenter(dashBoardBL);
  }
}
