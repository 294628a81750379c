/*
 * Provides AvisosClasificadosPresenter objects through Dagger's Factory interface. get() fetches a
 * ClasificadosBL from the stored provider and calls newInstance, which runs the constructor, so
 * every call returns a new presenter. create() is the static way to wrap a provider, and the
 * presenter's view is never set here.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.clasificados.ClasificadosBL;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvisosClasificadosPresenter_Factory implements Factory<AvisosClasificadosPresenter> {
  private final Provider<ClasificadosBL> clasificadosBLProvider;

  public AvisosClasificadosPresenter_Factory(Provider<ClasificadosBL> clasificadosBLProvider) {
    this.clasificadosBLProvider = clasificadosBLProvider;
  }

  @Override
  public AvisosClasificadosPresenter get() {
    return newInstance(clasificadosBLProvider.get());
  }

  public static AvisosClasificadosPresenter_Factory create(
      Provider<ClasificadosBL> clasificadosBLProvider) {
    return new AvisosClasificadosPresenter_Factory(clasificadosBLProvider);
  }

  public static AvisosClasificadosPresenter newInstance(ClasificadosBL clasificadosBL) {
    return new AvisosClasificadosPresenter(clasificadosBL);
  }
}
