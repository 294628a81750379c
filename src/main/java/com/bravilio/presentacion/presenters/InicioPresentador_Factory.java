/*
 * Dagger Factory for InicioPresentador, which has no dependencies. create always returns one
 * shared factory held in a nested class, while get builds a new presenter each time.
 */
package com.bravilio.presentacion.presenters;

import dagger.internal.Factory;

public final class InicioPresentador_Factory implements Factory<InicioPresentador> {
  @Override
  public InicioPresentador get() {
    return newInstance();
  }

  public static InicioPresentador_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InicioPresentador newInstance() {
    return new InicioPresentador();
  }

  private static final class InstanceHolder {
    private static final InicioPresentador_Factory INSTANCE = new InicioPresentador_Factory();
  }
}
