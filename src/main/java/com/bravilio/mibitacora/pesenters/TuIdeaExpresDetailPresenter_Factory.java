/*
 * Supplies TuIdeaExpresDetailPresenter to Dagger: get() resolves the business logic from the
 * stored provider and hands it to newInstance, which constructs a new presenter on every call.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.tuIdeaExpres.TuIdeaExpresBusinessLogic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TuIdeaExpresDetailPresenter_Factory implements Factory<TuIdeaExpresDetailPresenter> {
  /**
   * This provider is read inside get(), so each presenter built triggers one lookup of
   * TuIdeaExpresBusinessLogic.
   */
  private final Provider<TuIdeaExpresBusinessLogic> tuIdeaExpresBusinessLogicProvider;

  public TuIdeaExpresDetailPresenter_Factory(
      Provider<TuIdeaExpresBusinessLogic> tuIdeaExpresBusinessLogicProvider) {
    this.tuIdeaExpresBusinessLogicProvider = tuIdeaExpresBusinessLogicProvider;
  }

  @Override
  public TuIdeaExpresDetailPresenter get() {
    return newInstance(tuIdeaExpresBusinessLogicProvider.get());
  }

  public static TuIdeaExpresDetailPresenter_Factory create(
      Provider<TuIdeaExpresBusinessLogic> tuIdeaExpresBusinessLogicProvider) {
    return new TuIdeaExpresDetailPresenter_Factory(tuIdeaExpresBusinessLogicProvider);
  }

  public static TuIdeaExpresDetailPresenter newInstance(
      TuIdeaExpresBusinessLogic tuIdeaExpresBusinessLogic) {
    return new TuIdeaExpresDetailPresenter(tuIdeaExpresBusinessLogic);
  }
}
