/*
 * Supplies UserBL by passing an IUserRepository, taken from the stored provider on each get, into
 * PresentationModule.provideUserBL and null-checking the result.
 */
package com.bravilio.mibitacora.dependency_injection.modules;

import com.bravilio.mibitacora.domain.access.IUserRepository;
import com.bravilio.mibitacora.domain.access.UserBL;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentationModule_ProvideUserBLFactory implements Factory<UserBL> {
  private final PresentationModule module;

  private final Provider<IUserRepository> iUserRepositoryProvider;

  public PresentationModule_ProvideUserBLFactory(PresentationModule module,
      Provider<IUserRepository> iUserRepositoryProvider) {
    this.module = module;
    this.iUserRepositoryProvider = iUserRepositoryProvider;
  }

  @Override
  public UserBL get() {
    // The provider is asked again on each call. Nothing is memoized in this class.
    return provideUserBL(module, iUserRepositoryProvider.get());
  }

  public static PresentationModule_ProvideUserBLFactory create(PresentationModule module,
      Provider<IUserRepository> iUserRepositoryProvider) {
    return new PresentationModule_ProvideUserBLFactory(module, iUserRepositoryProvider);
  }

  public static UserBL provideUserBL(PresentationModule instance,
      IUserRepository iUserRepository) {
    // Throws NullPointerException with the message below if provideUserBL returns null. Otherwise
    // it returns that value unchanged.
    return Preconditions.checkNotNull(instance.provideUserBL(iUserRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
