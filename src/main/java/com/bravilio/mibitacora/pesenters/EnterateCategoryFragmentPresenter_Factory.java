/*
 * Creates EnterateCategoryFragmentPresenter objects for Dagger. Each get call obtains an
 * EnterateBL from the held provider and hands it to the static newInstance, which runs the
 * presenter constructor, so every call yields a new presenter. The static create builds a factory
 * around a given provider.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.domain.enterate.EnterateBL;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnterateCategoryFragmentPresenter_Factory implements Factory<EnterateCategoryFragmentPresenter> {
  private final Provider<EnterateBL> enterateBLProvider;

  public EnterateCategoryFragmentPresenter_Factory(Provider<EnterateBL> enterateBLProvider) {
    this.enterateBLProvider = enterateBLProvider;
  }

  @Override
  public EnterateCategoryFragmentPresenter get() {
    return newInstance(enterateBLProvider.get());
  }

  public static EnterateCategoryFragmentPresenter_Factory create(
      Provider<EnterateBL> enterateBLProvider) {
    return new EnterateCategoryFragmentPresenter_Factory(enterateBLProvider);
  }

  public static EnterateCategoryFragmentPresenter newInstance(EnterateBL enterateBL) {
    return new EnterateCategoryFragmentPresenter(enterateBL);
  }
}
