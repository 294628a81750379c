/*
 * Builds ComentarioEnteratePresenter objects for Dagger: each get() takes an EnterateBL from the
 * stored Provider and passes it to newInstance, which calls the presenter's constructor.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.enterate.EnterateBL;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComentarioEnteratePresenter_Factory implements Factory<ComentarioEnteratePresenter> {
  private final Provider<EnterateBL> enterateBLProvider;

  public ComentarioEnteratePresenter_Factory(Provider<EnterateBL> enterateBLProvider) {
    this.enterateBLProvider = enterateBLProvider;
  }

  @Override
  public ComentarioEnteratePresenter get() {
    // A new presenter on every call; the EnterateBL is shared only if the provider returns the
    // same one.
    return newInstance(enterateBLProvider.get());
  }

  public static ComentarioEnteratePresenter_Factory create(Provider<EnterateBL> enterateBLProvider) {
    return new ComentarioEnteratePresenter_Factory(enterateBLProvider);
  }

  public static ComentarioEnteratePresenter newInstance(EnterateBL enterateBL) {
    return new ComentarioEnteratePresenter(enterateBL);
  }
}
