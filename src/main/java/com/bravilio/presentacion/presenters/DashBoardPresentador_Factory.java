/*
 * Dagger Factory for DashBoardPresentador. Each get call takes a fresh EventosBL from the provider
 * and builds a new presenter through newInstance.
 */
package com.bravilio.presentacion.presenters;

import com.bravilio.dominio.eventos.EventosBL;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashBoardPresentador_Factory implements Factory<DashBoardPresentador> {
  private final Provider<EventosBL> eventosBLProvider;

  public DashBoardPresentador_Factory(Provider<EventosBL> eventosBLProvider) {
    this.eventosBLProvider = eventosBLProvider;
  }

  @Override
  public DashBoardPresentador get() {
    return newInstance(eventosBLProvider.get());
  }

  /**
   * Only wraps the provider; no presenter is built until get is called.
   */
  public static DashBoardPresentador_Factory create(Provider<EventosBL> eventosBLProvider) {
    return new DashBoardPresentador_Factory(eventosBLProvider);
  }

  public static DashBoardPresentador newInstance(EventosBL eventosBL) {
    return new DashBoardPresentador(eventosBL);
  }
}
