/*
 * Builds PrimaDeAntiguedadPresenter objects for Dagger's injection graph: each get() takes a
 * ConsultaPersonalBL from the stored provider and passes it to newInstance, which calls the
 * presenter's injectable constructor, so every get() returns a new presenter.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.consultaPersonal.ConsultaPersonalBL;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrimaDeAntiguedadPresenter_Factory implements Factory<PrimaDeAntiguedadPresenter> {
  /**
   * Kept as a provider and resolved inside get(), so a ConsultaPersonalBL is requested once for
   * each presenter built.
   */
  private final Provider<ConsultaPersonalBL> consultaPersonalBLProvider;

  public PrimaDeAntiguedadPresenter_Factory(
      Provider<ConsultaPersonalBL> consultaPersonalBLProvider) {
    this.consultaPersonalBLProvider = consultaPersonalBLProvider;
  }

  @Override
  public PrimaDeAntiguedadPresenter get() {
    return newInstance(consultaPersonalBLProvider.get());
  }

  public static PrimaDeAntiguedadPresenter_Factory create(
      Provider<ConsultaPersonalBL> consultaPersonalBLProvider) {
    return new PrimaDeAntiguedadPresenter_Factory(consultaPersonalBLProvider);
  }

  public static PrimaDeAntiguedadPresenter newInstance(ConsultaPersonalBL consultaPersonalBL) {
    return new PrimaDeAntiguedadPresenter(consultaPersonalBL);
  }
}
