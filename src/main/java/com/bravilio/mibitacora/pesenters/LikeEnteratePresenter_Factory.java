/*
 * Supplies LikeEnteratePresenter instances to Dagger: get() asks the stored provider for an
 * EnterateBL and passes it to newInstance, which runs the presenter's constructor.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.enterate.EnterateBL;
import com.bravilio.mibitacora.view.activities_views.LikeEnterateAndBeneficiosView;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * T only sets the presenter's generic type; nothing here checks the view.
 */
public final class LikeEnteratePresenter_Factory<T extends LikeEnterateAndBeneficiosView> implements Factory<LikeEnteratePresenter<T>> {
  private final Provider<EnterateBL> enterateBLProvider;

  public LikeEnteratePresenter_Factory(Provider<EnterateBL> enterateBLProvider) {
    this.enterateBLProvider = enterateBLProvider;
  }

  @Override
  public LikeEnteratePresenter<T> get() {
    // A new presenter per call; sharing of the EnterateBL depends on the provider.
    return newInstance(enterateBLProvider.get());
  }

  public static <T extends LikeEnterateAndBeneficiosView> LikeEnteratePresenter_Factory<T> create(
      Provider<EnterateBL> enterateBLProvider) {
    return new LikeEnteratePresenter_Factory<T>(enterateBLProvider);
  }

  public static <T extends LikeEnterateAndBeneficiosView> LikeEnteratePresenter<T> newInstance(
      com.bravilio.mibitacora.domain.enterate.EnterateBL enterateBL) {
    return new LikeEnteratePresenter<T>(enterateBL);
  }
}
