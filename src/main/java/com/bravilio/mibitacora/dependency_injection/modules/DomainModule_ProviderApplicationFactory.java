/*
 * Returns the module's App as Application on each get(); unlike the repository factories, every
 * call yields the same object.
 */
package com.bravilio.mibitacora.dependency_injection.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProviderApplicationFactory
    implements Factory<Application> {
  private final DomainModule module;

  public DomainModule_ProviderApplicationFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return providerApplication(module);
  }

  public static DomainModule_ProviderApplicationFactory create(DomainModule module) {
    return new DomainModule_ProviderApplicationFactory(module);
  }

  /**
   * This is where a null App given to DomainModule is finally caught, as a NullPointerException
   * with the message below.
   */
  public static Application providerApplication(DomainModule instance) {
    return Preconditions.checkNotNull(
        instance.providerApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
