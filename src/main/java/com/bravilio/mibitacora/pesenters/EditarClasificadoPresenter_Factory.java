/*
 * Supplies EditarClasificadoPresenter objects through Dagger's Factory interface. On each call,
 * get takes a ClasificadosBL from the stored provider and routes it through the static
 * newInstance, which invokes the presenter constructor. The static create wraps a provider in a
 * new factory.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.clasificados.ClasificadosBL;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditarClasificadoPresenter_Factory implements Factory<EditarClasificadoPresenter> {
  private final Provider<ClasificadosBL> clasificadosBLProvider;

  public EditarClasificadoPresenter_Factory(Provider<ClasificadosBL> clasificadosBLProvider) {
    this.clasificadosBLProvider = clasificadosBLProvider;
  }

  @Override
  public EditarClasificadoPresenter get() {
    return newInstance(clasificadosBLProvider.get());
  }

  public static EditarClasificadoPresenter_Factory create(
      Provider<ClasificadosBL> clasificadosBLProvider) {
    return new EditarClasificadoPresenter_Factory(clasificadosBLProvider);
  }

  public static EditarClasificadoPresenter newInstance(ClasificadosBL clasificadosBL) {
    return new EditarClasificadoPresenter(clasificadosBL);
  }
}
