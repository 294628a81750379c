/*
 * Dagger factory for IEventosRepositorio. Each get() calls provideINovedadesRepositorio on the
 * held ModuloDominio, so every call yields a newly built EventosRepositorio. A null result is
 * turned into a NullPointerException with the message shown.
 */
package com.bravilio.presentacion.di.modules;

import com.bravilio.dominio.eventos.IEventosRepositorio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuloDominio_ProvideINovedadesRepositorioFactory implements Factory<IEventosRepositorio> {
  private final ModuloDominio module;

  public ModuloDominio_ProvideINovedadesRepositorioFactory(ModuloDominio module) {
    this.module = module;
  }

  @Override
  public IEventosRepositorio get() {
    return Preconditions.checkNotNull(
        module.provideINovedadesRepositorio(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModuloDominio_ProvideINovedadesRepositorioFactory create(ModuloDominio module) {
    return new ModuloDominio_ProvideINovedadesRepositorioFactory(module);
  }

  /**
   * Static variant that takes the module as an argument, for callers without a factory instance;
   * it applies the same null check.
   */
  public static IEventosRepositorio provideINovedadesRepositorio(ModuloDominio instance) {
    return Preconditions.checkNotNull(
        instance.provideINovedadesRepositorio(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
