/*
 * Builds AttachFilesPresenter objects for Dagger. get() asks the stored provider for a
 * ClasificadosBL on every call and passes it to newInstance, which only runs the presenter
 * constructor, so each call yields a separate presenter. create() wraps a provider in a new
 * factory. The type parameter T only carries the view type through.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.clasificados.ClasificadosBL;
import com.bravilio.mibitacora.view.activities_views.AttachFilesView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachFilesPresenter_Factory<T extends AttachFilesView> implements Factory<AttachFilesPresenter<T>> {
  private final Provider<ClasificadosBL> clasificadosBLProvider;

  public AttachFilesPresenter_Factory(Provider<ClasificadosBL> clasificadosBLProvider) {
    this.clasificadosBLProvider = clasificadosBLProvider;
  }

  @Override
  public AttachFilesPresenter<T> get() {
    // The view and the connectivity checker are not set here, so injectView must still be called
    // on the result.
    return newInstance(clasificadosBLProvider.get());
  }

  public static <T extends AttachFilesView> AttachFilesPresenter_Factory<T> create(
      Provider<ClasificadosBL> clasificadosBLProvider) {
    return new AttachFilesPresenter_Factory<>(clasificadosBLProvider);
  }

  public static <T extends AttachFilesView> AttachFilesPresenter<T> newInstance(
      ClasificadosBL clasificadosBL) {
    return new AttachFilesPresenter<>(clasificadosBL);
  }
}
