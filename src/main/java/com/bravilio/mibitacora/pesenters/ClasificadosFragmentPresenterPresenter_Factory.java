/*
 * Builds ClasificadosFragmentPresenterPresenter objects for Dagger: every get() pulls a
 * ClasificadosBL from the stored Provider and passes it to newInstance, which calls the
 * presenter's constructor.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.clasificados.ClasificadosBL;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClasificadosFragmentPresenterPresenter_Factory implements Factory<ClasificadosFragmentPresenterPresenter> {
  private final Provider<ClasificadosBL> clasificadosBLProvider;

  public ClasificadosFragmentPresenterPresenter_Factory(
      Provider<ClasificadosBL> clasificadosBLProvider) {
    this.clasificadosBLProvider = clasificadosBLProvider;
  }

  @Override
  public ClasificadosFragmentPresenterPresenter get() {
    // No caching here, so each call gives a new presenter.
    return newInstance(clasificadosBLProvider.get());
  }

  public static ClasificadosFragmentPresenterPresenter_Factory create(
      Provider<ClasificadosBL> clasificadosBLProvider) {
    return new ClasificadosFragmentPresenterPresenter_Factory(clasificadosBLProvider);
  }

  /**
   * Lets a caller holding a ClasificadosBL build the presenter without a Provider.
   */
  public static ClasificadosFragmentPresenterPresenter newInstance(
      ClasificadosBL clasificadosBL) {
    return new ClasificadosFragmentPresenterPresenter(clasificadosBL);
  }
}
