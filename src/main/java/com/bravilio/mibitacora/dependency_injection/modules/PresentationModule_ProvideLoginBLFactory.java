/*
 * Supplies LoginBL, built by PresentationModule from an ILoginRepository that get resolves through
 * its provider on each request.
 */
package com.bravilio.mibitacora.dependency_injection.modules;

import com.bravilio.mibitacora.domain.access.ILoginRepository;
import com.bravilio.mibitacora.domain.access.LoginBL;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentationModule_ProvideLoginBLFactory implements Factory<LoginBL> {
  private final PresentationModule module;

  private final Provider<ILoginRepository> loginRepositoryProvider;

  /**
   * Both arguments are stored as given and neither is checked here. A null module or provider only
   * fails later, when get runs.
   */
  public PresentationModule_ProvideLoginBLFactory(PresentationModule module,
      Provider<ILoginRepository> loginRepositoryProvider) {
    this.module = module;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public LoginBL get() {
    return provideLoginBL(module, loginRepositoryProvider.get());
  }

  public static PresentationModule_ProvideLoginBLFactory create(PresentationModule module,
      Provider<ILoginRepository> loginRepositoryProvider) {
    return new PresentationModule_ProvideLoginBLFactory(module, loginRepositoryProvider);
  }

  public static LoginBL provideLoginBL(PresentationModule instance,
      ILoginRepository loginRepository) {
    // Returns the module's LoginBL unchanged if it is non-null. Otherwise it throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideLoginBL(loginRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
