/*
 * Hands out IDetalleDeOrdenesRepository instances through DomainModule.detalleDeCompraRepository,
 * whose name differs from the interface, so each get() builds a new DetalleDeOrdenesRepository.
 */
package com.bravilio.mibitacora.dependency_injection.modules;

import com.bravilio.mibitacora.domain.detalleDeCompra.IDetalleDeOrdenesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_DetalleDeCompraRepositoryFactory
    implements Factory<IDetalleDeOrdenesRepository> {
  private final DomainModule module;

  public DomainModule_DetalleDeCompraRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public IDetalleDeOrdenesRepository get() {
    return detalleDeCompraRepository(module);
  }

  public static DomainModule_DetalleDeCompraRepositoryFactory create(DomainModule module) {
    return new DomainModule_DetalleDeCompraRepositoryFactory(module);
  }

  /**
   * Also usable without a factory instance; a null returned by the module method ends in a
   * NullPointerException carrying the message below.
   */
  public static IDetalleDeOrdenesRepository detalleDeCompraRepository(DomainModule instance) {
    return Preconditions.checkNotNull(
        instance.detalleDeCompraRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
