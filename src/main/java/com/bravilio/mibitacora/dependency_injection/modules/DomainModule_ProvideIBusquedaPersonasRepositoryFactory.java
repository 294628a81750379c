/*
 * Serves IBusquedaPersonasRepository by delegating every get() to
 * DomainModule.provideIBusquedaPersonasRepository on the held module, so no instance is reused
 * between requests.
 */
package com.bravilio.mibitacora.dependency_injection.modules;

import com.bravilio.mibitacora.domain.busquedaPersonas.IBusquedaPersonasRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideIBusquedaPersonasRepositoryFactory
    implements Factory<IBusquedaPersonasRepository> {
  private final DomainModule module;

  public DomainModule_ProvideIBusquedaPersonasRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public IBusquedaPersonasRepository get() {
    return provideIBusquedaPersonasRepository(module);
  }

  public static DomainModule_ProvideIBusquedaPersonasRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideIBusquedaPersonasRepositoryFactory(module);
  }

  /**
   * The module result is checked before it is returned; null triggers a NullPointerException with
   * the message below, so consumers never receive an absent repository.
   */
  public static IBusquedaPersonasRepository provideIBusquedaPersonasRepository(
      DomainModule instance) {
    return Preconditions.checkNotNull(
        instance.provideIBusquedaPersonasRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
