/*
 * Serves IUserRepository by calling DomainModule.provideIUserRepository on the held module for
 * each get(), so no UserRepository is shared between requests.
 */
package com.bravilio.mibitacora.dependency_injection.modules;

import com.bravilio.mibitacora.domain.access.IUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideIUserRepositoryFactory
    implements Factory<IUserRepository> {
  private final DomainModule module;

  public DomainModule_ProvideIUserRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public IUserRepository get() {
    return provideIUserRepository(module);
  }

  public static DomainModule_ProvideIUserRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideIUserRepositoryFactory(module);
  }

  /**
   * Used by get() and direct callers alike; a null from the module becomes a NullPointerException
   * with the message below.
   */
  public static IUserRepository provideIUserRepository(DomainModule instance) {
    return Preconditions.checkNotNull(
        instance.provideIUserRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
