/*
 * Builds EnteratePresenter objects for Dagger. Each get call draws an EnterateBL from the held
 * provider and passes it to the static newInstance, which runs the constructor. The static create
 * wraps a provider in a new factory.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.enterate.EnterateBL;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnteratePresenter_Factory implements Factory<EnteratePresenter> {
  private final Provider<EnterateBL> enterateBLProvider;

  public EnteratePresenter_Factory(Provider<EnterateBL> enterateBLProvider) {
    this.enterateBLProvider = enterateBLProvider;
  }

  @Override
  public EnteratePresenter get() {
    return newInstance(enterateBLProvider.get());
  }

  public static EnteratePresenter_Factory create(Provider<EnterateBL> enterateBLProvider) {
    return new EnteratePresenter_Factory(enterateBLProvider);
  }

  public static EnteratePresenter newInstance(EnterateBL enterateBL) {
    return new EnteratePresenter(enterateBL);
  }
}
