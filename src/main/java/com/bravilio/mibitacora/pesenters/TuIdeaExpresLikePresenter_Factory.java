/*
 * Builds TuIdeaExpresLikePresenter objects from a provider of the business logic. The static
 * create wraps the provider, and each get asks the provider for a business logic object and passes
 * it to the presenter's injected constructor through newInstance.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.tuIdeaExpres.TuIdeaExpresBusinessLogic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TuIdeaExpresLikePresenter_Factory implements Factory<TuIdeaExpresLikePresenter> {
  private final Provider<TuIdeaExpresBusinessLogic> tuIdeaExpresBusinessLogicProvider;

  public TuIdeaExpresLikePresenter_Factory(
      Provider<TuIdeaExpresBusinessLogic> tuIdeaExpresBusinessLogicProvider) {
    this.tuIdeaExpresBusinessLogicProvider = tuIdeaExpresBusinessLogicProvider;
  }

  @Override
  public TuIdeaExpresLikePresenter get() {
    // Every call builds a new presenter; whether they share one business logic object depends on
    // what the provider returns.
    return newInstance(tuIdeaExpresBusinessLogicProvider.get());
  }

  public static TuIdeaExpresLikePresenter_Factory create(
      Provider<TuIdeaExpresBusinessLogic> tuIdeaExpresBusinessLogicProvider) {
    return new TuIdeaExpresLikePresenter_Factory(tuIdeaExpresBusinessLogicProvider);
  }

  public static TuIdeaExpresLikePresenter newInstance(
      TuIdeaExpresBusinessLogic tuIdeaExpresBusinessLogic) {
    return new TuIdeaExpresLikePresenter(tuIdeaExpresBusinessLogic);
  }
}
