/*
 * Dagger factory that builds EventosBL in two steps: it first pulls an IEventosRepositorio from
 * the injected provider, then hands it to ModuloPresentacion.provideNovedadesBL. The module and
 * provider are fixed when the factory is made through create() or the constructor. Every get()
 * repeats both steps, so each EventosBL wraps whatever repository the provider returns at that
 * moment.
 */
package com.bravilio.presentacion.di.modules;

import com.bravilio.dominio.eventos.EventosBL;
import com.bravilio.dominio.eventos.IEventosRepositorio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuloPresentacion_ProvideNovedadesBLFactory implements Factory<EventosBL> {
  private final ModuloPresentacion module;

  /**
   * Read only inside get(), so the repository is resolved on each request rather than when the
   * factory is created.
   */
  private final Provider<IEventosRepositorio> novedadesRepositorioInterfaceProvider;

  public ModuloPresentacion_ProvideNovedadesBLFactory(
      ModuloPresentacion module,
      Provider<IEventosRepositorio> novedadesRepositorioInterfaceProvider) {
    this.module = module;
    this.novedadesRepositorioInterfaceProvider = novedadesRepositorioInterfaceProvider;
  }

  /**
   * If the module returns null, checkNotNull throws a NullPointerException with this message
   * instead of handing null to the caller.
   */
  @Override
  public EventosBL get() {
    return Preconditions.checkNotNull(
        module.provideNovedadesBL(novedadesRepositorioInterfaceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModuloPresentacion_ProvideNovedadesBLFactory create(
      ModuloPresentacion module,
      Provider<IEventosRepositorio> novedadesRepositorioInterfaceProvider) {
    return new ModuloPresentacion_ProvideNovedadesBLFactory(module, novedadesRepositorioInterfaceProvider);
  }

  /**
   * Static path for callers that already hold a repository; it bypasses the provider and applies
   * only the null check.
   */
  public static EventosBL provideNovedadesBL(
      ModuloPresentacion instance,
      IEventosRepositorio novedadesRepositorioInterface) {
    return Preconditions.checkNotNull(
        instance.provideNovedadesBL(novedadesRepositorioInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
