/*
 * Dagger factory that builds UsuarioBL in two steps: it obtains a UsuarioRepositorioInterface from
 * the injected provider, then passes it to ModuloPresentacion.provideUsuarioBL. The module and
 * provider are set once at construction through create() or the constructor. Each get() repeats
 * both steps, so each UsuarioBL is built over the repository the provider returns on that call.
 */
package com.bravilio.presentacion.di.modules;

import com.bravilio.dominio.acceso.UsuarioBL;
import com.bravilio.dominio.acceso.UsuarioRepositorioInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuloPresentacion_ProvideUsuarioBLFactory implements Factory<UsuarioBL> {
  private final ModuloPresentacion module;

  /**
   * Queried inside get(), not at construction, so the repository is resolved once per request.
   */
  private final Provider<UsuarioRepositorioInterface> usuarioRepositorioInterfaceProvider;

  public ModuloPresentacion_ProvideUsuarioBLFactory(
      ModuloPresentacion module,
      Provider<UsuarioRepositorioInterface> usuarioRepositorioInterfaceProvider) {
    this.module = module;
    this.usuarioRepositorioInterfaceProvider = usuarioRepositorioInterfaceProvider;
  }

  /**
   * A null UsuarioBL from the module makes checkNotNull throw a NullPointerException with the
   * message below.
   */
  @Override
  public UsuarioBL get() {
    return Preconditions.checkNotNull(
        module.provideUsuarioBL(usuarioRepositorioInterfaceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModuloPresentacion_ProvideUsuarioBLFactory create(
      ModuloPresentacion module,
      Provider<UsuarioRepositorioInterface> usuarioRepositorioInterfaceProvider) {
    return new ModuloPresentacion_ProvideUsuarioBLFactory(module, usuarioRepositorioInterfaceProvider);
  }

  /**
   * Static path for callers that already hold the repository; it skips the provider and keeps the
   * null check.
   */
  public static UsuarioBL provideUsuarioBL(
      ModuloPresentacion instance,
      UsuarioRepositorioInterface usuarioRepositorioInterface) {
    return Preconditions.checkNotNull(
        instance.provideUsuarioBL(usuarioRepositorioInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
