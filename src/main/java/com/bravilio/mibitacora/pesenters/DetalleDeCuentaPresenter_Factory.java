/*
 * Supplies DetalleDeCuentaPresenter instances to Dagger. It keeps a Provider of DetalleDeOrdenBL
 * and builds a presenter from it on each get().
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.detalleDeCompra.DetalleDeOrdenBL;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetalleDeCuentaPresenter_Factory implements Factory<DetalleDeCuentaPresenter> {
  private final Provider<DetalleDeOrdenBL> detalleDeOrdenBLProvider;

  public DetalleDeCuentaPresenter_Factory(
      Provider<DetalleDeOrdenBL> detalleDeOrdenBLProvider) {
    this.detalleDeOrdenBLProvider = detalleDeOrdenBLProvider;
  }

  @Override
  public DetalleDeCuentaPresenter get() {
    // Every call returns a new presenter built around the DetalleDeOrdenBL the provider yields.
    return newInstance(detalleDeOrdenBLProvider.get());
  }

  /**
   * Static creator that wraps the given provider.
   */
  public static DetalleDeCuentaPresenter_Factory create(
      Provider<DetalleDeOrdenBL> detalleDeOrdenBLProvider) {
    return new DetalleDeCuentaPresenter_Factory(detalleDeOrdenBLProvider);
  }

  /**
   * Builds a presenter directly from an existing DetalleDeOrdenBL.
   */
  public static DetalleDeCuentaPresenter newInstance(DetalleDeOrdenBL detalleDeOrdenBL) {
    return new DetalleDeCuentaPresenter(detalleDeOrdenBL);
  }
}
