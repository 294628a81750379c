/*
 * Builds ClasificadoItemDetailPresenterPresenter objects for Dagger: get() fetches a
 * ClasificadosBL from the stored Provider each time and passes it to newInstance, which calls the
 * presenter's constructor.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.clasificados.ClasificadosBL;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClasificadoItemDetailPresenterPresenter_Factory implements Factory<ClasificadoItemDetailPresenterPresenter> {
  private final Provider<ClasificadosBL> clasificadosBLProvider;

  public ClasificadoItemDetailPresenterPresenter_Factory(
      Provider<ClasificadosBL> clasificadosBLProvider) {
    this.clasificadosBLProvider = clasificadosBLProvider;
  }

  @Override
  public ClasificadoItemDetailPresenterPresenter get() {
    // This factory caches nothing, so each call creates a new presenter.
    return newInstance(clasificadosBLProvider.get());
  }

  public static ClasificadoItemDetailPresenterPresenter_Factory create(
      Provider<ClasificadosBL> clasificadosBLProvider) {
    return new ClasificadoItemDetailPresenterPresenter_Factory(clasificadosBLProvider);
  }

  /**
   * Lets a caller that already holds a ClasificadosBL build the presenter without a Provider.
   */
  public static ClasificadoItemDetailPresenterPresenter newInstance(
      ClasificadosBL clasificadosBL) {
    return new ClasificadoItemDetailPresenterPresenter(clasificadosBL);
  }
}
