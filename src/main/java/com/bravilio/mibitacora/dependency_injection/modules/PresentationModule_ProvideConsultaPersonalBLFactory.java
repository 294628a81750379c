/*
 * Builds ConsultaPersonalBL objects for injection. get pulls an IConsultaPersonalRepository from
 * its provider and passes it to the module's provideConsultaPersonalBL, then null-checks the
 * result before returning it. The module and provider are set at construction and never replaced.
 */
package com.bravilio.mibitacora.dependency_injection.modules;

import com.bravilio.mibitacora.domain.consultaPersonal.ConsultaPersonalBL;
import com.bravilio.mibitacora.domain.consultaPersonal.IConsultaPersonalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentationModule_ProvideConsultaPersonalBLFactory implements Factory<ConsultaPersonalBL> {
  private final PresentationModule module;

  private final Provider<IConsultaPersonalRepository> consultaPersonalRepositoryProvider;

  public PresentationModule_ProvideConsultaPersonalBLFactory(PresentationModule module,
      Provider<IConsultaPersonalRepository> consultaPersonalRepositoryProvider) {
    this.module = module;
    this.consultaPersonalRepositoryProvider = consultaPersonalRepositoryProvider;
  }

  @Override
  public ConsultaPersonalBL get() {
    // Each call repeats the provider lookup and the module call. This class keeps no result, so
    // any reuse of instances has to come from the provider or the module.
    return provideConsultaPersonalBL(module, consultaPersonalRepositoryProvider.get());
  }

  public static PresentationModule_ProvideConsultaPersonalBLFactory create(PresentationModule module,
      Provider<IConsultaPersonalRepository> consultaPersonalRepositoryProvider) {
    return new PresentationModule_ProvideConsultaPersonalBLFactory(module, consultaPersonalRepositoryProvider);
  }

  public static ConsultaPersonalBL provideConsultaPersonalBL(PresentationModule instance,
      IConsultaPersonalRepository consultaPersonalRepository) {
    // Being static, this null-guarded path can be used without a factory instance. A null result
    // throws NullPointerException instead of being passed on.
    return Preconditions.checkNotNull(instance.provideConsultaPersonalBL(consultaPersonalRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
