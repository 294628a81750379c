/*
 * Supplies BeneficiosItemDetailPresenter instances for Dagger. get() takes a BeneficiosBL from the
 * provider each time and passes it to the constructor through newInstance, while create() wraps a
 * provider. The presenter it returns still needs the three-argument injectView before use.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.beneficios.BeneficiosBL;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeneficiosItemDetailPresenter_Factory implements Factory<BeneficiosItemDetailPresenter> {
  private final Provider<BeneficiosBL> beneficiosBLProvider;

  public BeneficiosItemDetailPresenter_Factory(Provider<BeneficiosBL> beneficiosBLProvider) {
    this.beneficiosBLProvider = beneficiosBLProvider;
  }

  @Override
  public BeneficiosItemDetailPresenter get() {
    return newInstance(beneficiosBLProvider.get());
  }

  public static BeneficiosItemDetailPresenter_Factory create(
      Provider<BeneficiosBL> beneficiosBLProvider) {
    return new BeneficiosItemDetailPresenter_Factory(beneficiosBLProvider);
  }

  public static BeneficiosItemDetailPresenter newInstance(BeneficiosBL beneficiosBL) {
    return new BeneficiosItemDetailPresenter(beneficiosBL);
  }
}
