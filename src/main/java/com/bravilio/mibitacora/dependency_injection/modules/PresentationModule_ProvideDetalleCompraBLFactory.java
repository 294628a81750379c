/*
 * Produces DetalleDeOrdenBL instances by pairing PresentationModule.provideDetalleCompraBL with an
 * IDetalleDeOrdenesRepository taken from a provider. The method name and the return type differ,
 * but get returns exactly what provideDetalleCompraBL yields once it passes the null check.
 */
package com.bravilio.mibitacora.dependency_injection.modules;

import com.bravilio.mibitacora.domain.detalleDeCompra.DetalleDeOrdenBL;
import com.bravilio.mibitacora.domain.detalleDeCompra.IDetalleDeOrdenesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentationModule_ProvideDetalleCompraBLFactory implements Factory<DetalleDeOrdenBL> {
  private final PresentationModule module;

  /**
   * The graph passes in this repository supplier, and it is read only inside get, once per call.
   */
  private final Provider<IDetalleDeOrdenesRepository> detalleDeCompraRepositoryProvider;

  public PresentationModule_ProvideDetalleCompraBLFactory(PresentationModule module,
      Provider<IDetalleDeOrdenesRepository> detalleDeCompraRepositoryProvider) {
    this.module = module;
    this.detalleDeCompraRepositoryProvider = detalleDeCompraRepositoryProvider;
  }

  @Override
  public DetalleDeOrdenBL get() {
    return provideDetalleCompraBL(module, detalleDeCompraRepositoryProvider.get());
  }

  public static PresentationModule_ProvideDetalleCompraBLFactory create(PresentationModule module,
      Provider<IDetalleDeOrdenesRepository> detalleDeCompraRepositoryProvider) {
    return new PresentationModule_ProvideDetalleCompraBLFactory(module, detalleDeCompraRepositoryProvider);
  }

  public static DetalleDeOrdenBL provideDetalleCompraBL(PresentationModule instance,
      IDetalleDeOrdenesRepository detalleDeCompraRepository) {
    // The module's result must not be null. Otherwise this throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(instance.provideDetalleCompraBL(detalleDeCompraRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
