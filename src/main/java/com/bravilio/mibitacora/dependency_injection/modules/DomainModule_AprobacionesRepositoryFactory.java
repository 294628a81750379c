/*
 * Hands out IAprobacionesRepository instances by calling DomainModule.aprobacionesRepository on
 * the held module, so each get() builds a new AprobacionesRepository.
 */
package com.bravilio.mibitacora.dependency_injection.modules;

import com.bravilio.mibitacora.domain.aprobaciones.IAprobacionesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_AprobacionesRepositoryFactory
    implements Factory<IAprobacionesRepository> {
  private final DomainModule module;

  public DomainModule_AprobacionesRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public IAprobacionesRepository get() {
    return aprobacionesRepository(module);
  }

  public static DomainModule_AprobacionesRepositoryFactory create(DomainModule module) {
    return new DomainModule_AprobacionesRepositoryFactory(module);
  }

  /**
   * Shared by get() and direct callers; a null from the module method becomes a
   * NullPointerException with the message below rather than reaching the consumer.
   */
  public static IAprobacionesRepository aprobacionesRepository(DomainModule instance) {
    return Preconditions.checkNotNull(
        instance.aprobacionesRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
