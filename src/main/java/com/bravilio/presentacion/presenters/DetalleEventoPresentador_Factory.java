/*
 * Dagger Factory for DetalleEventoPresentador. On every call, get pulls an EventosBL from the
 * provider and returns a new presenter built with it, while newInstance builds one directly from a
 * given EventosBL.
 */
package com.bravilio.presentacion.presenters;

import com.bravilio.dominio.eventos.EventosBL;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetalleEventoPresentador_Factory implements Factory<DetalleEventoPresentador> {
  private final Provider<EventosBL> eventosBLProvider;

  public DetalleEventoPresentador_Factory(Provider<EventosBL> eventosBLProvider) {
    this.eventosBLProvider = eventosBLProvider;
  }

  @Override
  public DetalleEventoPresentador get() {
    return newInstance(eventosBLProvider.get());
  }

  public static DetalleEventoPresentador_Factory create(Provider<EventosBL> eventosBLProvider) {
    return new DetalleEventoPresentador_Factory(eventosBLProvider);
  }

  public static DetalleEventoPresentador newInstance(EventosBL eventosBL) {
    return new DetalleEventoPresentador(eventosBL);
  }
}
