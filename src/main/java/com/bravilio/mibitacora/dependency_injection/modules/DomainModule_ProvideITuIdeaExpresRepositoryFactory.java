/*
 * Serves ITuIdeaExpresRepository by delegating each get() to
 * DomainModule.provideITuIdeaExpresRepository on the held module, so every request builds a new
 * TuIdeaExpresRepository.
 */
package com.bravilio.mibitacora.dependency_injection.modules;

import com.bravilio.mibitacora.domain.tuIdeaExpres.ITuIdeaExpresRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideITuIdeaExpresRepositoryFactory
    implements Factory<ITuIdeaExpresRepository> {
  private final DomainModule module;

  public DomainModule_ProvideITuIdeaExpresRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public ITuIdeaExpresRepository get() {
    return provideITuIdeaExpresRepository(module);
  }

  public static DomainModule_ProvideITuIdeaExpresRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideITuIdeaExpresRepositoryFactory(module);
  }

  /**
   * The module result passes a null check before it is returned; null ends in a
   * NullPointerException with the message below.
   */
  public static ITuIdeaExpresRepository provideITuIdeaExpresRepository(DomainModule instance) {
    return Preconditions.checkNotNull(
        instance.provideITuIdeaExpresRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
