/*
 * Supplies BeneficiosCategoryFragmentPresenter instances through Dagger's Factory interface. Each
 * get() asks the provider for a BeneficiosBL and hands it to newInstance, which only calls the
 * constructor. create() wraps a provider, and because the factory keeps no instance, each get()
 * returns a new presenter.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.beneficios.BeneficiosBL;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeneficiosCategoryFragmentPresenter_Factory implements Factory<BeneficiosCategoryFragmentPresenter> {
  private final Provider<BeneficiosBL> beneficiosBLProvider;

  public BeneficiosCategoryFragmentPresenter_Factory(Provider<BeneficiosBL> beneficiosBLProvider) {
    this.beneficiosBLProvider = beneficiosBLProvider;
  }

  @Override
  public BeneficiosCategoryFragmentPresenter get() {
    return newInstance(beneficiosBLProvider.get());
  }

  public static BeneficiosCategoryFragmentPresenter_Factory create(
      Provider<BeneficiosBL> beneficiosBLProvider) {
    return new BeneficiosCategoryFragmentPresenter_Factory(beneficiosBLProvider);
  }

  public static BeneficiosCategoryFragmentPresenter newInstance(BeneficiosBL beneficiosBL) {
    return new BeneficiosCategoryFragmentPresenter(beneficiosBL);
  }
}
