/*
 * Builds BusquedaPersonasPresenter objects for Dagger by pulling a BusquedaPersonasBusinessLogic
 * from the stored Provider on each get() and forwarding it to newInstance.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.busquedaPersonas.BusquedaPersonasBusinessLogic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BusquedaPersonasPresenter_Factory implements Factory<BusquedaPersonasPresenter> {
  private final Provider<BusquedaPersonasBusinessLogic> busquedaPersonasBusinessLogicProvider;

  public BusquedaPersonasPresenter_Factory(
      Provider<BusquedaPersonasBusinessLogic> busquedaPersonasBusinessLogicProvider) {
    this.busquedaPersonasBusinessLogicProvider = busquedaPersonasBusinessLogicProvider;
  }

  @Override
  public BusquedaPersonasPresenter get() {
    // Each call creates a new presenter; this factory caches no instance.
    return newInstance(busquedaPersonasBusinessLogicProvider.get());
  }

  public static BusquedaPersonasPresenter_Factory create(
      Provider<BusquedaPersonasBusinessLogic> busquedaPersonasBusinessLogicProvider) {
    return new BusquedaPersonasPresenter_Factory(busquedaPersonasBusinessLogicProvider);
  }

  /**
   * A direct construction path for callers that already hold the business logic and need no
   * Provider.
   */
  public static BusquedaPersonasPresenter newInstance(
      BusquedaPersonasBusinessLogic busquedaPersonasBusinessLogic) {
    return new BusquedaPersonasPresenter(busquedaPersonasBusinessLogic);
  }
}
