/*
 * Makes TuIdeaExpresBusinessLogic available for injection. The path runs from get, which resolves
 * an ITuIdeaExpresRepository through the stored provider, to the module's
 * provideTuIdeaExpresBusinessLogic, and then through a null check. The factory holds no mutable
 * state; its two fields are final and set once.
 */
package com.bravilio.mibitacora.dependency_injection.modules;

import com.bravilio.mibitacora.domain.tuIdeaExpres.ITuIdeaExpresRepository;
import com.bravilio.mibitacora.domain.tuIdeaExpres.TuIdeaExpresBusinessLogic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentationModule_ProvideTuIdeaExpresBusinessLogicFactory implements Factory<TuIdeaExpresBusinessLogic> {
  private final PresentationModule module;

  private final Provider<ITuIdeaExpresRepository> tuIdeaExpresRepositoryProvider;

  public PresentationModule_ProvideTuIdeaExpresBusinessLogicFactory(PresentationModule module,
      Provider<ITuIdeaExpresRepository> tuIdeaExpresRepositoryProvider) {
    this.module = module;
    this.tuIdeaExpresRepositoryProvider = tuIdeaExpresRepositoryProvider;
  }

  @Override
  public TuIdeaExpresBusinessLogic get() {
    // The provider lookup happens at request time, so the repository passed to the module is
    // whatever the provider yields for this call.
    return provideTuIdeaExpresBusinessLogic(module, tuIdeaExpresRepositoryProvider.get());
  }

  public static PresentationModule_ProvideTuIdeaExpresBusinessLogicFactory create(
      PresentationModule module,
      Provider<ITuIdeaExpresRepository> tuIdeaExpresRepositoryProvider) {
    return new PresentationModule_ProvideTuIdeaExpresBusinessLogicFactory(module, tuIdeaExpresRepositoryProvider);
  }

  public static TuIdeaExpresBusinessLogic provideTuIdeaExpresBusinessLogic(PresentationModule instance,
      ITuIdeaExpresRepository tuIdeaExpresRepository) {
    // A null from the module method stops here with a NullPointerException rather than reaching
    // the class that asked for the business logic.
    return Preconditions.checkNotNull(instance.provideTuIdeaExpresBusinessLogic(tuIdeaExpresRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
