/*
 * Provides EnterateBL for injection. get takes an IEnterateRepository from the stored provider and
 * passes it to the module's provideEnterateBL. create and the constructor both just capture the
 * module and provider, and create lets callers obtain a factory without calling new.
 */
package com.bravilio.mibitacora.dependency_injection.modules;

import com.bravilio.mibitacora.domain.enterate.EnterateBL;
import com.bravilio.mibitacora.domain.enterate.IEnterateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentationModule_ProvideEnterateBLFactory implements Factory<EnterateBL> {
  private final PresentationModule module;

  private final Provider<IEnterateRepository> iEnterateRepositoryProvider;

  public PresentationModule_ProvideEnterateBLFactory(PresentationModule module,
      Provider<IEnterateRepository> iEnterateRepositoryProvider) {
    this.module = module;
    this.iEnterateRepositoryProvider = iEnterateRepositoryProvider;
  }

  @Override
  public EnterateBL get() {
    // The repository is resolved anew on each request and handed straight to the module.
    return provideEnterateBL(module, iEnterateRepositoryProvider.get());
  }

  public static PresentationModule_ProvideEnterateBLFactory create(PresentationModule module,
      Provider<IEnterateRepository> iEnterateRepositoryProvider) {
    return new PresentationModule_ProvideEnterateBLFactory(module, iEnterateRepositoryProvider);
  }

  public static EnterateBL provideEnterateBL(PresentationModule instance,
      IEnterateRepository iEnterateRepository) {
    // A null from provideEnterateBL is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideEnterateBL(iEnterateRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
