/*
 * Supplies a ClasificadosBL to the dependency graph by taking an IClasificadosRepository from its
 * provider and passing it to PresentationModule.provideClasificadosBL. Callers can build the
 * factory through create and call get, or call the static provideClasificadosBL directly with a
 * module and repository they already hold.
 */
package com.bravilio.mibitacora.dependency_injection.modules;

import com.bravilio.mibitacora.domain.clasificados.ClasificadosBL;
import com.bravilio.mibitacora.domain.clasificados.IClasificadosRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentationModule_ProvideClasificadosBLFactory implements Factory<ClasificadosBL> {
  private final PresentationModule module;

  private final Provider<IClasificadosRepository> clasificadosRepositoryProvider;

  public PresentationModule_ProvideClasificadosBLFactory(PresentationModule module,
      Provider<IClasificadosRepository> clasificadosRepositoryProvider) {
    this.module = module;
    this.clasificadosRepositoryProvider = clasificadosRepositoryProvider;
  }

  @Override
  public ClasificadosBL get() {
    // The repository is fetched from its provider on every get call and is not cached here, so
    // whether the same repository is reused depends on that provider.
    return provideClasificadosBL(module, clasificadosRepositoryProvider.get());
  }

  public static PresentationModule_ProvideClasificadosBLFactory create(PresentationModule module,
      Provider<IClasificadosRepository> clasificadosRepositoryProvider) {
    return new PresentationModule_ProvideClasificadosBLFactory(module, clasificadosRepositoryProvider);
  }

  public static ClasificadosBL provideClasificadosBL(PresentationModule instance,
      IClasificadosRepository clasificadosRepository) {
    // If the module method returns null, this throws a NullPointerException with the message
    // below, so consumers never receive null.
    return Preconditions.checkNotNull(instance.provideClasificadosBL(clasificadosRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
