/*
 * Builds BusquedaPersonasDetailPresenter objects for Dagger. The factory keeps one Provider of the
 * business logic, and get() asks it for an instance each time. That instance is passed to
 * newInstance, which simply calls the presenter's constructor.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.busquedaPersonas.BusquedaPersonasBusinessLogic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BusquedaPersonasDetailPresenter_Factory implements Factory<BusquedaPersonasDetailPresenter> {
  private final Provider<BusquedaPersonasBusinessLogic> busquedaPersonasBusinessLogicProvider;

  public BusquedaPersonasDetailPresenter_Factory(
      Provider<BusquedaPersonasBusinessLogic> busquedaPersonasBusinessLogicProvider) {
    this.busquedaPersonasBusinessLogicProvider = busquedaPersonasBusinessLogicProvider;
  }

  @Override
  public BusquedaPersonasDetailPresenter get() {
    // Each call yields a new presenter; the business logic object is shared only if the provider
    // keeps returning the same one.
    return newInstance(busquedaPersonasBusinessLogicProvider.get());
  }

  public static BusquedaPersonasDetailPresenter_Factory create(
      Provider<BusquedaPersonasBusinessLogic> busquedaPersonasBusinessLogicProvider) {
    return new BusquedaPersonasDetailPresenter_Factory(busquedaPersonasBusinessLogicProvider);
  }

  /**
   * Lets a caller that already holds the business logic build the presenter without going through
   * a Provider.
   */
  public static BusquedaPersonasDetailPresenter newInstance(
      BusquedaPersonasBusinessLogic busquedaPersonasBusinessLogic) {
    return new BusquedaPersonasDetailPresenter(busquedaPersonasBusinessLogic);
  }
}
