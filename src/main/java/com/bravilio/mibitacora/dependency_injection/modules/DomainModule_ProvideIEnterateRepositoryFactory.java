/*
 * Supplies IEnterateRepository by calling DomainModule.provideIEnterateRepository on the held
 * module on every get(), with no caching between calls.
 */
package com.bravilio.mibitacora.dependency_injection.modules;

import com.bravilio.mibitacora.domain.enterate.IEnterateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideIEnterateRepositoryFactory
    implements Factory<IEnterateRepository> {
  private final DomainModule module;

  public DomainModule_ProvideIEnterateRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public IEnterateRepository get() {
    return provideIEnterateRepository(module);
  }

  public static DomainModule_ProvideIEnterateRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideIEnterateRepositoryFactory(module);
  }

  /**
   * Whoever calls this, a null from the module is stopped with a NullPointerException and the
   * message below rather than returned.
   */
  public static IEnterateRepository provideIEnterateRepository(DomainModule instance) {
    return Preconditions.checkNotNull(
        instance.provideIEnterateRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
