/*
 * Creates TuIdeaExpresCommentPresenter objects for Dagger: each get() asks the stored provider for
 * a TuIdeaExpresBusinessLogic and passes it to newInstance, which calls the presenter's injectable
 * constructor, so every call yields a new presenter.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.tuIdeaExpres.TuIdeaExpresBusinessLogic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TuIdeaExpresCommentPresenter_Factory implements Factory<TuIdeaExpresCommentPresenter> {
  /**
   * Resolved lazily in get() rather than in this constructor, once for each presenter built.
   */
  private final Provider<TuIdeaExpresBusinessLogic> tuIdeaExpresBusinessLogicProvider;

  public TuIdeaExpresCommentPresenter_Factory(
      Provider<TuIdeaExpresBusinessLogic> tuIdeaExpresBusinessLogicProvider) {
    this.tuIdeaExpresBusinessLogicProvider = tuIdeaExpresBusinessLogicProvider;
  }

  @Override
  public TuIdeaExpresCommentPresenter get() {
    return newInstance(tuIdeaExpresBusinessLogicProvider.get());
  }

  public static TuIdeaExpresCommentPresenter_Factory create(
      Provider<TuIdeaExpresBusinessLogic> tuIdeaExpresBusinessLogicProvider) {
    return new TuIdeaExpresCommentPresenter_Factory(tuIdeaExpresBusinessLogicProvider);
  }

  public static TuIdeaExpresCommentPresenter newInstance(
      TuIdeaExpresBusinessLogic tuIdeaExpresBusinessLogic) {
    return new TuIdeaExpresCommentPresenter(tuIdeaExpresBusinessLogic);
  }
}
