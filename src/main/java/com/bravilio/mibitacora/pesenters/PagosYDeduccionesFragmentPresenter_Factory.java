/*
 * Supplies PagosYDeduccionesFragmentPresenter instances to Dagger: get() asks the stored provider
 * for a ConsultaPersonalBL and passes it to newInstance, which runs the presenter's constructor.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.consultaPersonal.ConsultaPersonalBL;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PagosYDeduccionesFragmentPresenter_Factory implements Factory<PagosYDeduccionesFragmentPresenter> {
  /**
   * Only read inside get(), so building the factory does not touch the business logic.
   */
  private final Provider<ConsultaPersonalBL> consultaPersonalBLProvider;

  public PagosYDeduccionesFragmentPresenter_Factory(
      Provider<ConsultaPersonalBL> consultaPersonalBLProvider) {
    this.consultaPersonalBLProvider = consultaPersonalBLProvider;
  }

  @Override
  public PagosYDeduccionesFragmentPresenter get() {
    // Each call builds a new presenter; whether the ConsultaPersonalBL is shared depends on the
    // provider.
    return newInstance(consultaPersonalBLProvider.get());
  }

  public static PagosYDeduccionesFragmentPresenter_Factory create(
      Provider<ConsultaPersonalBL> consultaPersonalBLProvider) {
    return new PagosYDeduccionesFragmentPresenter_Factory(consultaPersonalBLProvider);
  }

  public static PagosYDeduccionesFragmentPresenter newInstance(
      com.bravilio.mibitacora.domain.consultaPersonal.ConsultaPersonalBL consultaPersonalBL) {
    return new PagosYDeduccionesFragmentPresenter(consultaPersonalBL);
  }
}
