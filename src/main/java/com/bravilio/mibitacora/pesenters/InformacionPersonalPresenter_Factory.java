/*
 * Supplies InformacionPersonalPresenter objects through Dagger's Factory interface. On every call,
 * get obtains a ConsultaPersonalBL from the stored provider and passes it to the static
 * newInstance, which calls the constructor, so each get returns a new presenter. The static create
 * wraps a given provider in a new factory.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.consultaPersonal.ConsultaPersonalBL;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InformacionPersonalPresenter_Factory implements Factory<InformacionPersonalPresenter> {
  private final Provider<ConsultaPersonalBL> consultaPersonalBLProvider;

  public InformacionPersonalPresenter_Factory(
      Provider<ConsultaPersonalBL> consultaPersonalBLProvider) {
    this.consultaPersonalBLProvider = consultaPersonalBLProvider;
  }

  @Override
  public InformacionPersonalPresenter get() {
    return newInstance(consultaPersonalBLProvider.get());
  }

  public static InformacionPersonalPresenter_Factory create(
      Provider<ConsultaPersonalBL> consultaPersonalBLProvider) {
    return new InformacionPersonalPresenter_Factory(consultaPersonalBLProvider);
  }

  public static InformacionPersonalPresenter newInstance(
      ConsultaPersonalBL consultaPersonalBL) {
    return new InformacionPersonalPresenter(consultaPersonalBL);
  }
}
