/*
 * Serves IClasificadosRepository by calling DomainModule.provideIClasificadosRepository on the
 * held module for every get(), so each caller receives its own ClasificadosRepository.
 */
package com.bravilio.mibitacora.dependency_injection.modules;

import com.bravilio.mibitacora.domain.clasificados.IClasificadosRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideIClasificadosRepositoryFactory
    implements Factory<IClasificadosRepository> {
  private final DomainModule module;

  public DomainModule_ProvideIClasificadosRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public IClasificadosRepository get() {
    return provideIClasificadosRepository(module);
  }

  public static DomainModule_ProvideIClasificadosRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideIClasificadosRepositoryFactory(module);
  }

  /**
   * Shared by get() and direct callers; a null from the module method is turned into a
   * NullPointerException with the message below.
   */
  public static IClasificadosRepository provideIClasificadosRepository(DomainModule instance) {
    return Preconditions.checkNotNull(
        instance.provideIClasificadosRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
