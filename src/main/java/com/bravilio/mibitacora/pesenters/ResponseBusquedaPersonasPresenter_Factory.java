/*
 * Supplies ResponseBusquedaPersonasPresenter instances through Dagger's Factory interface: get()
 * resolves a BusquedaPersonasBusinessLogic from the stored provider and builds a new presenter
 * with it through newInstance, and create wraps a provider in a new factory.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.busquedaPersonas.BusquedaPersonasBusinessLogic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResponseBusquedaPersonasPresenter_Factory implements Factory<ResponseBusquedaPersonasPresenter> {
  /**
   * Read only inside get(), so the business logic is requested again for each presenter built.
   */
  private final Provider<BusquedaPersonasBusinessLogic> busquedaPersonasBusinessLogicProvider;

  public ResponseBusquedaPersonasPresenter_Factory(
      Provider<BusquedaPersonasBusinessLogic> busquedaPersonasBusinessLogicProvider) {
    this.busquedaPersonasBusinessLogicProvider = busquedaPersonasBusinessLogicProvider;
  }

  @Override
  public ResponseBusquedaPersonasPresenter get() {
    return newInstance(busquedaPersonasBusinessLogicProvider.get());
  }

  public static ResponseBusquedaPersonasPresenter_Factory create(
      Provider<BusquedaPersonasBusinessLogic> busquedaPersonasBusinessLogicProvider) {
    return new ResponseBusquedaPersonasPresenter_Factory(busquedaPersonasBusinessLogicProvider);
  }

  public static ResponseBusquedaPersonasPresenter newInstance(
      BusquedaPersonasBusinessLogic busquedaPersonasBusinessLogic) {
    return new ResponseBusquedaPersonasPresenter(busquedaPersonasBusinessLogic);
  }
}
