/*
 * Fills the detalleEventoPresentador field of an existing DetalleEventoActivity. The Provider is
 * stored at construction, and each injectMembers call takes one instance from it and assigns it
 * through the static setter. The setter can also be called alone with any presenter, for example a
 * test double.
 */
package com.bravilio.presentacion.view.activities;

import com.bravilio.presentacion.presenters.DetalleEventoPresentador;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetalleEventoActivity_MembersInjector implements MembersInjector<DetalleEventoActivity> {
  private final Provider<DetalleEventoPresentador> detalleEventoPresentadorProvider;

  public DetalleEventoActivity_MembersInjector(Provider<DetalleEventoPresentador> detalleEventoPresentadorProvider) {
    this.detalleEventoPresentadorProvider = detalleEventoPresentadorProvider;
  }

  public static MembersInjector<DetalleEventoActivity> create(Provider<DetalleEventoPresentador> detalleEventoPresentadorProvider) {
    return new DetalleEventoActivity_MembersInjector(detalleEventoPresentadorProvider);
  }

  @Override
  public void injectMembers(DetalleEventoActivity instance) {
    injectDetalleEventoPresentador(instance, detalleEventoPresentadorProvider.get());
  }

  public static void injectDetalleEventoPresentador(DetalleEventoActivity instance, DetalleEventoPresentador detalleEventoPresentador) {
    // Plain field write with no null check, so a null presenter is stored as given.
    instance.detalleEventoPresentador = detalleEventoPresentador;
  }
}
