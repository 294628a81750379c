/*
 * Builds CrearClasificadoFragmentPresenter objects for Dagger. The factory holds a Provider of
 * ClasificadosBL, and on each get() it pulls one from that provider and hands it to the presenter
 * constructor through newInstance.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.clasificados.ClasificadosBL;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrearClasificadoFragmentPresenter_Factory
    implements Factory<CrearClasificadoFragmentPresenter> {
  private final Provider<ClasificadosBL> clasificadosBLProvider;

  public CrearClasificadoFragmentPresenter_Factory(
      Provider<ClasificadosBL> clasificadosBLProvider) {
    this.clasificadosBLProvider = clasificadosBLProvider;
  }

  @Override
  public CrearClasificadoFragmentPresenter get() {
    // A new presenter is created on every call. Whether the ClasificadosBL is fresh or shared is
    // up to the provider.
    return newInstance(clasificadosBLProvider.get());
  }

  public static CrearClasificadoFragmentPresenter_Factory create(
      Provider<ClasificadosBL> clasificadosBLProvider) {
    return new CrearClasificadoFragmentPresenter_Factory(clasificadosBLProvider);
  }

  /**
   * Static entry point that builds a presenter straight from an existing ClasificadosBL, with no
   * provider involved.
   */
  public static CrearClasificadoFragmentPresenter newInstance(ClasificadosBL clasificadosBL) {
    return new CrearClasificadoFragmentPresenter(clasificadosBL);
  }
}
