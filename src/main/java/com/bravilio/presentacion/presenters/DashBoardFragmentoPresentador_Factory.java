/*
 * Dagger Factory for DashBoardFragmentoPresentador. On each call, get asks the EventosBL provider
 * for an instance and passes it to the constructor, so every get yields a new presenter.
 */
package com.bravilio.presentacion.presenters;

import com.bravilio.dominio.eventos.EventosBL;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashBoardFragmentoPresentador_Factory implements Factory<DashBoardFragmentoPresentador> {
  private final Provider<EventosBL> eventosBLProvider;

  public DashBoardFragmentoPresentador_Factory(Provider<EventosBL> eventosBLProvider) {
    this.eventosBLProvider = eventosBLProvider;
  }

  @Override
  public DashBoardFragmentoPresentador get() {
    return newInstance(eventosBLProvider.get());
  }

  public static DashBoardFragmentoPresentador_Factory create(Provider<EventosBL> eventosBLProvider) {
    return new DashBoardFragmentoPresentador_Factory(eventosBLProvider);
  }

  /**
   * Builds the presenter directly from an EventosBL already at hand, without going through a
   * provider.
   */
  public static DashBoardFragmentoPresentador newInstance(EventosBL eventosBL) {
    return new DashBoardFragmentoPresentador(eventosBL);
  }
}
