/*
 * Dagger factory for the dependency-free ConsultaPersonalPresenter. The create method returns one
 * shared factory, held lazily in InstanceHolder, while each get or newInstance call builds a new
 * presenter.
 */
package com.bravilio.mibitacora.pesenters;

import dagger.internal.Factory;

public final class ConsultaPersonalPresenter_Factory implements Factory<ConsultaPersonalPresenter> {
  @Override
  public ConsultaPersonalPresenter get() {
    return newInstance();
  }

  public static ConsultaPersonalPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConsultaPersonalPresenter newInstance() {
    return new ConsultaPersonalPresenter();
  }

  /**
   * The holder class is loaded on the first call to create, so the single factory instance is made
   * only then.
   */
  private static final class InstanceHolder {
    private static final ConsultaPersonalPresenter_Factory INSTANCE = new ConsultaPersonalPresenter_Factory();
  }
}
