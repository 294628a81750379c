/*
 * Supplies BusquedaPersonasBusinessLogic to the graph. get resolves an IBusquedaPersonasRepository
 * from its provider, passes it to the module's providebusquedaPersonasBusinessLogic and returns
 * the result after a null check. create and the constructor only store the module and provider, so
 * building the factory does not trigger any repository lookup.
 */
package com.bravilio.mibitacora.dependency_injection.modules;

import com.bravilio.mibitacora.domain.busquedaPersonas.BusquedaPersonasBusinessLogic;
import com.bravilio.mibitacora.domain.busquedaPersonas.IBusquedaPersonasRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentationModule_ProvidebusquedaPersonasBusinessLogicFactory implements Factory<BusquedaPersonasBusinessLogic> {
  private final PresentationModule module;

  private final Provider<IBusquedaPersonasRepository> busquedaPersonasRepositoryProvider;

  public PresentationModule_ProvidebusquedaPersonasBusinessLogicFactory(
      PresentationModule module,
      Provider<IBusquedaPersonasRepository> busquedaPersonasRepositoryProvider) {
    this.module = module;
    this.busquedaPersonasRepositoryProvider = busquedaPersonasRepositoryProvider;
  }

  @Override
  public BusquedaPersonasBusinessLogic get() {
    // Delegates to the static method below so the instance path and the direct static path share
    // the same null check.
    return providebusquedaPersonasBusinessLogic(module, busquedaPersonasRepositoryProvider.get());
  }

  public static PresentationModule_ProvidebusquedaPersonasBusinessLogicFactory create(
      PresentationModule module,
      Provider<IBusquedaPersonasRepository> busquedaPersonasRepositoryProvider) {
    return new PresentationModule_ProvidebusquedaPersonasBusinessLogicFactory(module, busquedaPersonasRepositoryProvider);
  }

  public static BusquedaPersonasBusinessLogic providebusquedaPersonasBusinessLogic(
      PresentationModule instance, IBusquedaPersonasRepository busquedaPersonasRepository) {
    // The module must not return null: a null result throws NullPointerException with the message
    // given here instead of reaching the caller.
    return Preconditions.checkNotNull(instance.providebusquedaPersonasBusinessLogic(busquedaPersonasRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
