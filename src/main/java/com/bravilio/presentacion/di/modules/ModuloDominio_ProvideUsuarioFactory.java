/*
 * Dagger factory for UsuarioRepositorioInterface. Each get() delegates to provideUsuario on the
 * held ModuloDominio, which constructs a new UsuarioRepositorio on every call. A null result
 * becomes a NullPointerException carrying the message shown.
 */
package com.bravilio.presentacion.di.modules;

import com.bravilio.dominio.acceso.UsuarioRepositorioInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuloDominio_ProvideUsuarioFactory implements Factory<UsuarioRepositorioInterface> {
  private final ModuloDominio module;

  public ModuloDominio_ProvideUsuarioFactory(ModuloDominio module) {
    this.module = module;
  }

  @Override
  public UsuarioRepositorioInterface get() {
    return Preconditions.checkNotNull(
        module.provideUsuario(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModuloDominio_ProvideUsuarioFactory create(ModuloDominio module) {
    return new ModuloDominio_ProvideUsuarioFactory(module);
  }

  /**
   * Static path that takes the module directly and applies the same null check.
   */
  public static UsuarioRepositorioInterface provideUsuario(ModuloDominio instance) {
    return Preconditions.checkNotNull(
        instance.provideUsuario(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
