/*
 * Builds TuIdeaExpresEditPresenter objects for Dagger's Factory contract: get() takes a
 * TuIdeaExpresBusinessLogic from the provider and returns a new presenter through newInstance.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.tuIdeaExpres.TuIdeaExpresBusinessLogic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TuIdeaExpresEditPresenter_Factory implements Factory<TuIdeaExpresEditPresenter> {
  /**
   * Read on every get() call and never cached, so presenters built at different times each make
   * their own lookup.
   */
  private final Provider<TuIdeaExpresBusinessLogic> tuIdeaExpresBusinessLogicProvider;

  public TuIdeaExpresEditPresenter_Factory(
      Provider<TuIdeaExpresBusinessLogic> tuIdeaExpresBusinessLogicProvider) {
    this.tuIdeaExpresBusinessLogicProvider = tuIdeaExpresBusinessLogicProvider;
  }

  @Override
  public TuIdeaExpresEditPresenter get() {
    return newInstance(tuIdeaExpresBusinessLogicProvider.get());
  }

  public static TuIdeaExpresEditPresenter_Factory create(
      Provider<TuIdeaExpresBusinessLogic> tuIdeaExpresBusinessLogicProvider) {
    return new TuIdeaExpresEditPresenter_Factory(tuIdeaExpresBusinessLogicProvider);
  }

  public static TuIdeaExpresEditPresenter newInstance(
      TuIdeaExpresBusinessLogic tuIdeaExpresBusinessLogic) {
    return new TuIdeaExpresEditPresenter(tuIdeaExpresBusinessLogic);
  }
}
