/*
 * Yields BeneficiosBL objects: it fetches an IBeneficiosRepository from the held provider and
 * hands it to PresentationModule.provideBeneficiosBL. Because the provider is asked on each get(),
 * a repository is requested every time. If the provider is DomainModule's factory, that means a
 * new BeneficiosRepository for each business-logic object.
 */
package com.bravilio.mibitacora.dependency_injection.modules;

import com.bravilio.mibitacora.domain.beneficios.BeneficiosBL;
import com.bravilio.mibitacora.domain.beneficios.IBeneficiosRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentationModule_ProvideBeneficiosBLFactory
    implements Factory<BeneficiosBL> {
  private final PresentationModule module;

  /**
   * Held rather than resolved at construction, so no repository exists until get() runs.
   */
  private final Provider<IBeneficiosRepository> beneficiosRepositoryProvider;

  public PresentationModule_ProvideBeneficiosBLFactory(
      PresentationModule module,
      Provider<IBeneficiosRepository> beneficiosRepositoryProvider) {
    this.module = module;
    this.beneficiosRepositoryProvider = beneficiosRepositoryProvider;
  }

  /**
   * Java evaluates the provider call first, so a failure inside it stops before
   * provideBeneficiosBL is called.
   */
  @Override
  public BeneficiosBL get() {
    return provideBeneficiosBL(module, beneficiosRepositoryProvider.get());
  }

  public static PresentationModule_ProvideBeneficiosBLFactory create(
      PresentationModule module,
      Provider<IBeneficiosRepository> beneficiosRepositoryProvider) {
    return new PresentationModule_ProvideBeneficiosBLFactory(
        module, beneficiosRepositoryProvider);
  }

  /**
   * Shared by get() and direct callers; a null module result fails with a NullPointerException
   * carrying the message below.
   */
  public static BeneficiosBL provideBeneficiosBL(
      PresentationModule instance, IBeneficiosRepository beneficiosRepository) {
    return Preconditions.checkNotNull(
        instance.provideBeneficiosBL(beneficiosRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
