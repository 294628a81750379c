/*
 * Dagger component over DomainModule. Each method returns the repository for one feature
 * interface, resolved by Dagger from the bindings available to this component, so callers get
 * repositories from a built component instead of constructing them.
 */
package com.bravilio.mibitacora.dependency_injection.components;

import com.bravilio.mibitacora.dependency_injection.modules.DomainModule;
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

import dagger.Component;

/**
 * Componente de la aplicación: expone los repositorios que arma DomainModule.
 */
@Component(modules = DomainModule.class)
public interface ApplicationComponent {

    ILoginRepository iloginRepository();

    IDashBoardRepository iDashBoardRepository();

    IUserRepository iUserRepository();

    IEnterateRepository iEnterateRepository();

    IBeneficiosRepository iBeneficiosRepository();

    IConsultaPersonalRepository iConsultaPersonalRepository();

    IClasificadosRepository iClasificadosRepository();

    IBusquedaPersonasRepository iBusquedaPersonasRepository();

    ITuIdeaExpresRepository iTuIdeaExpresRepository();

    IAprobacionesRepository iAprobacionesRepository();

    /**
     * The method name does not match its return type IDetalleDeOrdenesRepository, so callers must
     * use iDetalleDeCompraRepository().
     */
    IDetalleDeOrdenesRepository iDetalleDeCompraRepository();
}
