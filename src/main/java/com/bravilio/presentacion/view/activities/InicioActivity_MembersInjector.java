/*
 * Injects InicioPresentador into an existing InicioActivity. injectMembers takes one presenter
 * from the stored Provider per call, and the static setter assigns the activity's package-visible
 * field.
 */
package com.bravilio.presentacion.view.activities;

import com.bravilio.presentacion.presenters.InicioPresentador;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InicioActivity_MembersInjector implements MembersInjector<InicioActivity> {
  private final Provider<InicioPresentador> inicioPresentadorProvider;

  public InicioActivity_MembersInjector(Provider<InicioPresentador> inicioPresentadorProvider) {
    this.inicioPresentadorProvider = inicioPresentadorProvider;
  }

  public static MembersInjector<InicioActivity> create(Provider<InicioPresentador> inicioPresentadorProvider) {
    return new InicioActivity_MembersInjector(inicioPresentadorProvider);
  }

  @Override
  public void injectMembers(InicioActivity instance) {
    injectInicioPresentador(instance, inicioPresentadorProvider.get());
  }

  public static void injectInicioPresentador(InicioActivity instance, InicioPresentador inicioPresentador) {
    // Direct field write; it needs the field to stay non-private in this package.
    instance.inicioPresentador = inicioPresentador;
  }
}
