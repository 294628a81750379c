/*
 * Builds ComentarioBeneficiosPresenter objects for Dagger: get() takes a BeneficiosBL from the
 * stored Provider on each call and passes it to newInstance, which calls the presenter's
 * constructor.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.beneficios.BeneficiosBL;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComentarioBeneficiosPresenter_Factory implements Factory<ComentarioBeneficiosPresenter> {
  private final Provider<BeneficiosBL> beneficiosBLProvider;

  public ComentarioBeneficiosPresenter_Factory(Provider<BeneficiosBL> beneficiosBLProvider) {
    this.beneficiosBLProvider = beneficiosBLProvider;
  }

  @Override
  public ComentarioBeneficiosPresenter get() {
    // Each call yields a new presenter; sharing of the BeneficiosBL depends on the provider.
    return newInstance(beneficiosBLProvider.get());
  }

  public static ComentarioBeneficiosPresenter_Factory create(
      Provider<BeneficiosBL> beneficiosBLProvider) {
    return new ComentarioBeneficiosPresenter_Factory(beneficiosBLProvider);
  }

  public static ComentarioBeneficiosPresenter newInstance(BeneficiosBL beneficiosBL) {
    return new ComentarioBeneficiosPresenter(beneficiosBL);
  }
}
