/*
 * Gives Dagger a Factory for TuIdeaExpresCreatePresenter: get() pulls a TuIdeaExpresBusinessLogic
 * from the provider and builds a new presenter through newInstance, while create only wraps the
 * provider.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.tuIdeaExpres.TuIdeaExpresBusinessLogic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TuIdeaExpresCreatePresenter_Factory implements Factory<TuIdeaExpresCreatePresenter> {
  /**
   * Queried on every get() call, never cached, so each presenter is built with the provider's
   * current result.
   */
  private final Provider<TuIdeaExpresBusinessLogic> tuIdeaExpresBusinessLogicProvider;

  public TuIdeaExpresCreatePresenter_Factory(
      Provider<TuIdeaExpresBusinessLogic> tuIdeaExpresBusinessLogicProvider) {
    this.tuIdeaExpresBusinessLogicProvider = tuIdeaExpresBusinessLogicProvider;
  }

  @Override
  public TuIdeaExpresCreatePresenter get() {
    return newInstance(tuIdeaExpresBusinessLogicProvider.get());
  }

  public static TuIdeaExpresCreatePresenter_Factory create(
      Provider<TuIdeaExpresBusinessLogic> tuIdeaExpresBusinessLogicProvider) {
    return new TuIdeaExpresCreatePresenter_Factory(tuIdeaExpresBusinessLogicProvider);
  }

  public static TuIdeaExpresCreatePresenter newInstance(
      TuIdeaExpresBusinessLogic tuIdeaExpresBusinessLogic) {
    return new TuIdeaExpresCreatePresenter(tuIdeaExpresBusinessLogic);
  }
}
