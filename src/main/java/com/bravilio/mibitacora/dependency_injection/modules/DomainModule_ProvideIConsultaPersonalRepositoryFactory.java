/*
 * Serves IConsultaPersonalRepository by delegating each get() to
 * DomainModule.provideIConsultaPersonalRepository on the held module, which builds a fresh
 * ConsultaPersonalRepository around the shared App.
 */
package com.bravilio.mibitacora.dependency_injection.modules;

import com.bravilio.mibitacora.domain.consultaPersonal.IConsultaPersonalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideIConsultaPersonalRepositoryFactory
    implements Factory<IConsultaPersonalRepository> {
  private final DomainModule module;

  public DomainModule_ProvideIConsultaPersonalRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public IConsultaPersonalRepository get() {
    return provideIConsultaPersonalRepository(module);
  }

  public static DomainModule_ProvideIConsultaPersonalRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideIConsultaPersonalRepositoryFactory(module);
  }

  /**
   * The null check here guards every path out of this factory; a null module result raises a
   * NullPointerException with the message below instead of being handed on.
   */
  public static IConsultaPersonalRepository provideIConsultaPersonalRepository(
      DomainModule instance) {
    return Preconditions.checkNotNull(
        instance.provideIConsultaPersonalRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
