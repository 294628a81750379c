/*
 * Supplies DetalleDeCompraPresenter instances to Dagger. It holds one Provider for UserBL and one
 * for DetalleDeOrdenBL and pulls from both on each get().
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.access.UserBL;
import com.bravilio.mibitacora.domain.detalleDeCompra.DetalleDeOrdenBL;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetalleDeCompraPresenter_Factory implements Factory<DetalleDeCompraPresenter> {
  private final Provider<UserBL> userBLProvider;

  private final Provider<DetalleDeOrdenBL> detalleDeOrdenBLProvider;

  public DetalleDeCompraPresenter_Factory(
      Provider<UserBL> userBLProvider, Provider<DetalleDeOrdenBL> detalleDeOrdenBLProvider) {
    this.userBLProvider = userBLProvider;
    this.detalleDeOrdenBLProvider = detalleDeOrdenBLProvider;
  }

  @Override
  public DetalleDeCompraPresenter get() {
    // The two arguments are fetched in constructor order, UserBL first. A new presenter is
    // returned on every call.
    return newInstance(userBLProvider.get(), detalleDeOrdenBLProvider.get());
  }

  /**
   * Static creator that wraps both providers. Their order matches the constructor parameters.
   */
  public static DetalleDeCompraPresenter_Factory create(
      Provider<UserBL> userBLProvider, Provider<DetalleDeOrdenBL> detalleDeOrdenBLProvider) {
    return new DetalleDeCompraPresenter_Factory(userBLProvider, detalleDeOrdenBLProvider);
  }

  /**
   * Builds a presenter directly from existing UserBL and DetalleDeOrdenBL objects, with no
   * providers.
   */
  public static DetalleDeCompraPresenter newInstance(UserBL userBL,
      DetalleDeOrdenBL detalleDeOrdenBL) {
    return new DetalleDeCompraPresenter(userBL, detalleDeOrdenBL);
  }
}
