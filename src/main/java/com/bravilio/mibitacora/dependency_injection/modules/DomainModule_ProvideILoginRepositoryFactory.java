/*
 * Supplies ILoginRepository by forwarding each get() to DomainModule.provideILoginRepository on
 * the held module, producing a new LoginRepository per request.
 */
package com.bravilio.mibitacora.dependency_injection.modules;

import com.bravilio.mibitacora.domain.access.ILoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideILoginRepositoryFactory
    implements Factory<ILoginRepository> {
  private final DomainModule module;

  public DomainModule_ProvideILoginRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public ILoginRepository get() {
    return provideILoginRepository(module);
  }

  public static DomainModule_ProvideILoginRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideILoginRepositoryFactory(module);
  }

  /**
   * Shared by get() and direct callers; a null module result raises a NullPointerException with
   * the message below.
   */
  public static ILoginRepository provideILoginRepository(DomainModule instance) {
    return Preconditions.checkNotNull(
        instance.provideILoginRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
