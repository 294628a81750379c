/*
 * Provides EnterateItemDetailPresenter objects through Dagger's Factory interface. The get method
 * takes an EnterateBL from the stored provider and hands it to the static newInstance, which calls
 * the constructor, and create wraps a provider. The files factory is not supplied here; it arrives
 * later through injectView.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.enterate.EnterateBL;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnterateItemDetailPresenter_Factory implements Factory<EnterateItemDetailPresenter> {
  private final Provider<EnterateBL> enterateBLProvider;

  public EnterateItemDetailPresenter_Factory(Provider<EnterateBL> enterateBLProvider) {
    this.enterateBLProvider = enterateBLProvider;
  }

  @Override
  public EnterateItemDetailPresenter get() {
    return newInstance(enterateBLProvider.get());
  }

  public static EnterateItemDetailPresenter_Factory create(
      Provider<EnterateBL> enterateBLProvider) {
    return new EnterateItemDetailPresenter_Factory(enterateBLProvider);
  }

  public static EnterateItemDetailPresenter newInstance(EnterateBL enterateBL) {
    return new EnterateItemDetailPresenter(enterateBL);
  }
}
