/*
 * Builds BeneficiosPresenter objects for Dagger: each get() asks the stored Provider for a
 * BeneficiosBL and hands it to newInstance, which calls the presenter's constructor.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.beneficios.BeneficiosBL;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeneficiosPresenter_Factory implements Factory<BeneficiosPresenter> {
  private final Provider<BeneficiosBL> beneficiosBLProvider;

  public BeneficiosPresenter_Factory(Provider<BeneficiosBL> beneficiosBLProvider) {
    this.beneficiosBLProvider = beneficiosBLProvider;
  }

  @Override
  public BeneficiosPresenter get() {
    // A fresh provider lookup on every call, so whether presenters share one BeneficiosBL depends
    // on the provider's scope.
    return newInstance(beneficiosBLProvider.get());
  }

  public static BeneficiosPresenter_Factory create(Provider<BeneficiosBL> beneficiosBLProvider) {
    return new BeneficiosPresenter_Factory(beneficiosBLProvider);
  }

  public static BeneficiosPresenter newInstance(BeneficiosBL beneficiosBL) {
    return new BeneficiosPresenter(beneficiosBL);
  }
}
