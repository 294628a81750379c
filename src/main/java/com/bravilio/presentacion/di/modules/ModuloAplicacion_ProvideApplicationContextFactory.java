/*
 * Dagger factory for the Context binding. It keeps one ModuloAplicacion and, on each get(), asks
 * that module for the application context. Preconditions.checkNotNull then throws a
 * NullPointerException with the message shown if the module ever returns null.
 */
package com.bravilio.presentacion.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuloAplicacion_ProvideApplicationContextFactory implements Factory<Context> {
  private final ModuloAplicacion module;

  public ModuloAplicacion_ProvideApplicationContextFactory(ModuloAplicacion module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModuloAplicacion_ProvideApplicationContextFactory create(ModuloAplicacion module) {
    return new ModuloAplicacion_ProvideApplicationContextFactory(module);
  }

  /**
   * Static path for callers that already hold the module instance; it applies the same null check
   * as get() but needs no factory object.
   */
  public static Context provideApplicationContext(ModuloAplicacion instance) {
    return Preconditions.checkNotNull(
        instance.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
