/*
 * Creates VacacionesPresenter objects from a provider of ConsultaPersonalBL. The static create
 * wraps the provider, and get fetches a dependency on each call and builds a new presenter through
 * newInstance, which calls the injected constructor.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.consultaPersonal.ConsultaPersonalBL;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VacacionesPresenter_Factory implements Factory<VacacionesPresenter> {
  private final Provider<ConsultaPersonalBL> consultaPersonalBLProvider;

  public VacacionesPresenter_Factory(Provider<ConsultaPersonalBL> consultaPersonalBLProvider) {
    this.consultaPersonalBLProvider = consultaPersonalBLProvider;
  }

  @Override
  public VacacionesPresenter get() {
    return newInstance(consultaPersonalBLProvider.get());
  }

  public static VacacionesPresenter_Factory create(
      Provider<ConsultaPersonalBL> consultaPersonalBLProvider) {
    return new VacacionesPresenter_Factory(consultaPersonalBLProvider);
  }

  public static VacacionesPresenter newInstance(ConsultaPersonalBL consultaPersonalBL) {
    return new VacacionesPresenter(consultaPersonalBL);
  }
}
