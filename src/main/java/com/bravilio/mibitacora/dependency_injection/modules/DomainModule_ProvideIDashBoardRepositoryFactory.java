/*
 * Supplies IDashBoardRepository by forwarding each get() to
 * DomainModule.provideIDashBoardRepository on the held module, so every request gets a new
 * DashBoardRepository.
 */
package com.bravilio.mibitacora.dependency_injection.modules;

import com.bravilio.mibitacora.domain.dashboard.IDashBoardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideIDashBoardRepositoryFactory
    implements Factory<IDashBoardRepository> {
  private final DomainModule module;

  public DomainModule_ProvideIDashBoardRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public IDashBoardRepository get() {
    return provideIDashBoardRepository(module);
  }

  public static DomainModule_ProvideIDashBoardRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideIDashBoardRepositoryFactory(module);
  }

  /**
   * Reachable both from get() and directly; a null module result fails here with a
   * NullPointerException carrying the message below.
   */
  public static IDashBoardRepository provideIDashBoardRepository(DomainModule instance) {
    return Preconditions.checkNotNull(
        instance.provideIDashBoardRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
