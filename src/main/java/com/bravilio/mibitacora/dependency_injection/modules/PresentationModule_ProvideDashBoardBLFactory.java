/*
 * Wires DashBoardBL into the graph by combining a PresentationModule with a provider of
 * IDashBoardRepository. Construction only stores the two references. The work happens in get,
 * which resolves the repository and hands it to the module.
 */
package com.bravilio.mibitacora.dependency_injection.modules;

import com.bravilio.mibitacora.domain.dashboard.DashBoardBL;
import com.bravilio.mibitacora.domain.dashboard.IDashBoardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentationModule_ProvideDashBoardBLFactory implements Factory<DashBoardBL> {
  private final PresentationModule module;

  private final Provider<IDashBoardRepository> dashBoardRepositoryProvider;

  public PresentationModule_ProvideDashBoardBLFactory(PresentationModule module,
      Provider<IDashBoardRepository> dashBoardRepositoryProvider) {
    this.module = module;
    this.dashBoardRepositoryProvider = dashBoardRepositoryProvider;
  }

  @Override
  public DashBoardBL get() {
    // The provider is read here rather than in the constructor, so this class does not request a
    // repository until a DashBoardBL is asked for.
    return provideDashBoardBL(module, dashBoardRepositoryProvider.get());
  }

  public static PresentationModule_ProvideDashBoardBLFactory create(PresentationModule module,
      Provider<IDashBoardRepository> dashBoardRepositoryProvider) {
    return new PresentationModule_ProvideDashBoardBLFactory(module, dashBoardRepositoryProvider);
  }

  public static DashBoardBL provideDashBoardBL(PresentationModule instance,
      IDashBoardRepository dashBoardRepository) {
    // Checks the module's return value: a null raises NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideDashBoardBL(dashBoardRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
