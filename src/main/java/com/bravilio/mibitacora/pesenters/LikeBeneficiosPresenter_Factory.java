/*
 * Supplies LikeBeneficiosPresenter instances to Dagger: get() pulls a BeneficiosBL from the stored
 * provider and hands it to newInstance, which runs the presenter's constructor.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.beneficios.BeneficiosBL;
import com.bravilio.mibitacora.view.activities_views.LikeEnterateAndBeneficiosView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LikeBeneficiosPresenter_Factory<T extends LikeEnterateAndBeneficiosView> implements Factory<LikeBeneficiosPresenter<T>> {
  private final Provider<BeneficiosBL> beneficiosBLProvider;

  public LikeBeneficiosPresenter_Factory(Provider<BeneficiosBL> beneficiosBLProvider) {
    this.beneficiosBLProvider = beneficiosBLProvider;
  }

  @Override
  public LikeBeneficiosPresenter<T> get() {
    // Each call yields a new presenter; whether the BeneficiosBL is shared depends on the
    // provider.
    return newInstance(beneficiosBLProvider.get());
  }

  public static <T extends LikeEnterateAndBeneficiosView> LikeBeneficiosPresenter_Factory<T> create(
      Provider<BeneficiosBL> beneficiosBLProvider) {
    return new LikeBeneficiosPresenter_Factory<T>(beneficiosBLProvider);
  }

  /**
   * Usable without a provider when a BeneficiosBL is already at hand.
   */
  public static <T extends LikeEnterateAndBeneficiosView> LikeBeneficiosPresenter<T> newInstance(
      BeneficiosBL beneficiosBL) {
    return new LikeBeneficiosPresenter<T>(beneficiosBL);
  }
}
