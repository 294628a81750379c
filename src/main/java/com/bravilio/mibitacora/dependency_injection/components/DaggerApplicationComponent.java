/*
 * Supplies every repository interface of the domain layer by implementing ApplicationComponent:
 * each accessor calls a static provide method on a per-repository factory class and passes it the
 * one DomainModule this component holds. A component is obtained only by calling builder(), then
 * domainModule(...), then build(), and build refuses to continue if no module was given. The
 * component stores no repository instances itself, so each accessor call goes back through its
 * factory. Whether repeated calls share an object is decided by DomainModule.
 */
package com.bravilio.mibitacora.dependency_injection.components;

import com.bravilio.mibitacora.dependency_injection.modules.DomainModule;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule_AprobacionesRepositoryFactory;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule_DetalleDeCompraRepositoryFactory;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule_ProvideIBeneficiosRepositoryFactory;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule_ProvideIBusquedaPersonasRepositoryFactory;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule_ProvideIClasificadosRepositoryFactory;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule_ProvideIConsultaPersonalRepositoryFactory;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule_ProvideIDashBoardRepositoryFactory;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule_ProvideIEnterateRepositoryFactory;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule_ProvideILoginRepositoryFactory;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule_ProvideITuIdeaExpresRepositoryFactory;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule_ProvideIUserRepositoryFactory;
import com.bravilio.mibitacora.domain.access.ILoginRepository;
import com.bravilio.mibitacora.domain.access.IUserRepository;
import com.bravilio.mibitacora.domain.aprobaciones.IAprobacionesRepository;
import com.bravilio.mibitacora.domain.beneficios.IBeneficiosRepository;
import com.bravilio.mibitacora.domain.busquedaPersonas.IBusquedaPersonasRepository;
import com.bravilio.mibitacora.domain.clasificados.IClasificadosRepository;
import com.bravilio.mibitacora.domain.consultaPersonal.IConsultaPersonalRepository;
import com.bravilio.mibitacora.domain.dashboard.IDashBoardRepository;
import com.bravilio.mibitacora.domain.detalleDeCompra.IDetalleDeOrdenesRepository;
import com.bravilio.mibitacora.domain.enterate.IEnterateRepository;
import com.bravilio.mibitacora.domain.tuIdeaExpres.ITuIdeaExpresRepository;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Set once in the constructor and passed to all eleven accessors; it is the only state the
   * component has.
   */
  private final DomainModule domainModule;

  /**
   * Private so that instances come only from Builder.build, which has already checked that the
   * module is set.
   */
  private DaggerApplicationComponent(DomainModule domainModuleParam) {
    this.domainModule = domainModuleParam;
  }

  /**
   * Each call returns a new, empty builder; builders share no state.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ILoginRepository iloginRepository() {
    // Delegates to the factory's static method with the held module; every accessor below follows
    // the same pattern.
    return DomainModule_ProvideILoginRepositoryFactory.provideILoginRepository(domainModule);
  }

  @Override
  public IDashBoardRepository iDashBoardRepository() {
    return DomainModule_ProvideIDashBoardRepositoryFactory.provideIDashBoardRepository(domainModule);
  }

  @Override
  public IUserRepository iUserRepository() {
    return DomainModule_ProvideIUserRepositoryFactory.provideIUserRepository(domainModule);
  }

  @Override
  public IEnterateRepository iEnterateRepository() {
    return DomainModule_ProvideIEnterateRepositoryFactory.provideIEnterateRepository(domainModule);
  }

  @Override
  public IBeneficiosRepository iBeneficiosRepository() {
    return DomainModule_ProvideIBeneficiosRepositoryFactory.provideIBeneficiosRepository(domainModule);
  }

  @Override
  public IConsultaPersonalRepository iConsultaPersonalRepository() {
    return DomainModule_ProvideIConsultaPersonalRepositoryFactory.provideIConsultaPersonalRepository(domainModule);
  }

  @Override
  public IClasificadosRepository iClasificadosRepository() {
    return DomainModule_ProvideIClasificadosRepositoryFactory.provideIClasificadosRepository(domainModule);
  }

  @Override
  public IBusquedaPersonasRepository iBusquedaPersonasRepository() {
    return DomainModule_ProvideIBusquedaPersonasRepositoryFactory.provideIBusquedaPersonasRepository(domainModule);
  }

  @Override
  public ITuIdeaExpresRepository iTuIdeaExpresRepository() {
    return DomainModule_ProvideITuIdeaExpresRepositoryFactory.provideITuIdeaExpresRepository(domainModule);
  }

  @Override
  public IAprobacionesRepository iAprobacionesRepository() {
    // This factory and its method lack the Provide prefix that the other factories use, but they
    // are called the same way.
    return DomainModule_AprobacionesRepositoryFactory.aprobacionesRepository(domainModule);
  }

  @Override
  public IDetalleDeOrdenesRepository iDetalleDeCompraRepository() {
    // The method name says DetalleDeCompra while the returned type is IDetalleDeOrdenesRepository;
    // the factory follows the method name.
    return DomainModule_DetalleDeCompraRepositoryFactory.detalleDeCompraRepository(domainModule);
  }

  /**
   * Collects the module before any component exists; if domainModule is called more than once, the
   * last value is kept.
   */
  public static final class Builder {
    private DomainModule domainModule;

    private Builder() {
    }

    public Builder domainModule(DomainModule domainModuleParam) {
      // Rejects null at once, so a missing module shows up here rather than later in build.
      this.domainModule = Preconditions.checkNotNull(domainModuleParam);
      return this;
    }

    public ApplicationComponent build() {
      // Throws if domainModule was never called, since every accessor needs the module.
      Preconditions.checkBuilderRequirement(domainModule, DomainModule.class);
      // The builder keeps its reference, so building twice gives two components over the same
      // module object.
      return new DaggerApplicationComponent(domainModule);
    }
  }
}
