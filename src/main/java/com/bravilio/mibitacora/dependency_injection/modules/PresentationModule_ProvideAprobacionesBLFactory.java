/*
 * Yields AprobacionesBL objects: it pulls an IAprobacionesRepository from the injected provider
 * and passes it to PresentationModule.provideAprobacionesBL. The provider is consulted again on
 * every get(). If that provider is DomainModule's unscoped factory, each business-logic object
 * wraps its own new repository.
 */
package com.bravilio.mibitacora.dependency_injection.modules;

import com.bravilio.mibitacora.domain.aprobaciones.AprobacionesBL;
import com.bravilio.mibitacora.domain.aprobaciones.IAprobacionesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentationModule_ProvideAprobacionesBLFactory
    implements Factory<AprobacionesBL> {
  private final PresentationModule module;

  /**
   * Kept as a provider rather than a resolved repository, so building this factory creates no
   * repository; one is requested only when get() runs.
   */
  private final Provider<IAprobacionesRepository> aprobacionesRepositoryProvider;

  public PresentationModule_ProvideAprobacionesBLFactory(
      PresentationModule module,
      Provider<IAprobacionesRepository> aprobacionesRepositoryProvider) {
    this.module = module;
    this.aprobacionesRepositoryProvider = aprobacionesRepositoryProvider;
  }

  /**
   * The repository is fetched before the module method runs, so an exception from the provider
   * stops the call before any AprobacionesBL is built.
   */
  @Override
  public AprobacionesBL get() {
    return provideAprobacionesBL(module, aprobacionesRepositoryProvider.get());
  }

  public static PresentationModule_ProvideAprobacionesBLFactory create(
      PresentationModule module,
      Provider<IAprobacionesRepository> aprobacionesRepositoryProvider) {
    return new PresentationModule_ProvideAprobacionesBLFactory(
        module, aprobacionesRepositoryProvider);
  }

  /**
   * Also callable directly with a ready repository; a null from the module method becomes a
   * NullPointerException with the message below.
   */
  public static AprobacionesBL provideAprobacionesBL(
      PresentationModule instance, IAprobacionesRepository aprobacionesRepository) {
    return Preconditions.checkNotNull(
        instance.provideAprobacionesBL(aprobacionesRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
