/*
 * Builds DetallePresupuestoPresenter objects through Dagger's Factory interface. Each get call
 * asks the stored provider for a DetalleDeOrdenBL and passes it to the static newInstance, which
 * calls the presenter constructor. The static create wraps a provider in a new factory.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.detalleDeCompra.DetalleDeOrdenBL;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetallePresupuestoPresenter_Factory implements Factory<DetallePresupuestoPresenter> {
  private final Provider<DetalleDeOrdenBL> detalleDeOrdenBLProvider;

  public DetallePresupuestoPresenter_Factory(Provider<DetalleDeOrdenBL> detalleDeOrdenBLProvider) {
    this.detalleDeOrdenBLProvider = detalleDeOrdenBLProvider;
  }

  @Override
  public DetallePresupuestoPresenter get() {
    // A new presenter is built on every call, and the provider decides whether the business object
    // is shared.
    return newInstance(detalleDeOrdenBLProvider.get());
  }

  public static DetallePresupuestoPresenter_Factory create(Provider<DetalleDeOrdenBL> detalleDeOrdenBLProvider) {
    return new DetallePresupuestoPresenter_Factory(detalleDeOrdenBLProvider);
  }

  public static DetallePresupuestoPresenter newInstance(DetalleDeOrdenBL detalleDeOrdenBL) {
    return new DetallePresupuestoPresenter(detalleDeOrdenBL);
  }
}
