/*
 * Turns each get() into a call to DomainModule.provideIBeneficiosRepository on the module held
 * since construction, yielding a new BeneficiosRepository every time.
 */
package com.bravilio.mibitacora.dependency_injection.modules;

import com.bravilio.mibitacora.domain.beneficios.IBeneficiosRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideIBeneficiosRepositoryFactory
    implements Factory<IBeneficiosRepository> {
  private final DomainModule module;

  public DomainModule_ProvideIBeneficiosRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public IBeneficiosRepository get() {
    return provideIBeneficiosRepository(module);
  }

  public static DomainModule_ProvideIBeneficiosRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideIBeneficiosRepositoryFactory(module);
  }

  /**
   * Both get() and direct callers go through here, so a null from the module always fails with a
   * NullPointerException instead of being returned.
   */
  public static IBeneficiosRepository provideIBeneficiosRepository(DomainModule instance) {
    return Preconditions.checkNotNull(
        instance.provideIBeneficiosRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
