/*
 * Supplies TuIdeaExpresResponsePresenter objects from a provider of TuIdeaExpresBusinessLogic. The
 * static create builds the factory, get pulls a dependency from the provider and calls
 * newInstance, and newInstance calls the injected constructor directly.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.tuIdeaExpres.TuIdeaExpresBusinessLogic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TuIdeaExpresResponsePresenter_Factory implements Factory<TuIdeaExpresResponsePresenter> {
  private final Provider<TuIdeaExpresBusinessLogic> tuIdeaExpresBusinessLogicProvider;

  public TuIdeaExpresResponsePresenter_Factory(
      Provider<TuIdeaExpresBusinessLogic> tuIdeaExpresBusinessLogicProvider) {
    this.tuIdeaExpresBusinessLogicProvider = tuIdeaExpresBusinessLogicProvider;
  }

  @Override
  public TuIdeaExpresResponsePresenter get() {
    // Each get returns a new presenter, and the provider is queried again on every call.
    return newInstance(tuIdeaExpresBusinessLogicProvider.get());
  }

  public static TuIdeaExpresResponsePresenter_Factory create(
      Provider<TuIdeaExpresBusinessLogic> tuIdeaExpresBusinessLogicProvider) {
    return new TuIdeaExpresResponsePresenter_Factory(tuIdeaExpresBusinessLogicProvider);
  }

  public static TuIdeaExpresResponsePresenter newInstance(
      TuIdeaExpresBusinessLogic tuIdeaExpresBusinessLogic) {
    return new TuIdeaExpresResponsePresenter(tuIdeaExpresBusinessLogic);
  }
}
