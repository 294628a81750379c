/*
 * Supplies the Android Application and one concrete repository for each domain repository
 * interface, and every repository is built around the single App passed to the constructor. When
 * the graph needs one of these types, a companion factory class for that method calls into this
 * module. No method here is scoped or caches its result, so each request yields a new repository
 * object. The App must be supplied at construction, before any binding is asked for, because every
 * method reads that field.
 */
package com.bravilio.mibitacora.dependency_injection.modules;

import android.app.Application;

import com.bravilio.mibitacora.App;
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
import com.bravilio.mibitacora.repository.access.LoginRepository;
import com.bravilio.mibitacora.repository.access.UserRepository;
import com.bravilio.mibitacora.repository.aprobaciones.AprobacionesRepository;
import com.bravilio.mibitacora.repository.beneficios.BeneficiosRepository;
import com.bravilio.mibitacora.repository.busquedaPersonas.BusquedaPersonasRepository;
import com.bravilio.mibitacora.repository.clasificados.ClasificadosRepository;
import com.bravilio.mibitacora.repository.consultaPersonal.ConsultaPersonalRepository;
import com.bravilio.mibitacora.repository.dashBoard.DashBoardRepository;
import com.bravilio.mibitacora.repository.detalleDeCompra.DetalleDeOrdenesRepository;
import com.bravilio.mibitacora.repository.enterate.EnterateRepository;
import com.bravilio.mibitacora.repository.tuIdeaExpres.TuIdeaExpresRepository;

import dagger.Provides;

@dagger.Module
public class DomainModule {
    /**
     * Shared by every repository built here and also returned as the Application binding, so all
     * objects from one module instance see the same App.
     */
    private final App application;

    /**
     * A null App is not rejected here; it surfaces later, when the Application binding's factory
     * check throws a NullPointerException.
     */
    public DomainModule(App application){
        this.application = application;
    }

    /**
     * App is returned under its Application supertype so that classes asking for the plain Android
     * type can be injected too.
     */
    @Provides
    public Application providerApplication(){
        return application;
    }

    /**
     * Like every repository method below, this builds a new object on each call and hands it the
     * shared App.
     */
    @Provides
    IUserRepository provideIUserRepository(){
        return new UserRepository(application);
    }

    @Provides
    IEnterateRepository provideIEnterateRepository(){
        return new EnterateRepository(application);
    }
    @Provides
    IBeneficiosRepository provideIBeneficiosRepository(){
        return new BeneficiosRepository(application);
    }

    @Provides
    IConsultaPersonalRepository provideIConsultaPersonalRepository(){
        return new ConsultaPersonalRepository(application);
    }

    @Provides
    IDashBoardRepository provideIDashBoardRepository(){
        return new DashBoardRepository(application);
    }

    @Provides
    IClasificadosRepository provideIClasificadosRepository(){
        return new ClasificadosRepository(application);
    } @Provides
    IBusquedaPersonasRepository provideIBusquedaPersonasRepository(){
        return new BusquedaPersonasRepository(application);
    }

    @Provides
    ITuIdeaExpresRepository provideITuIdeaExpresRepository(){
        return new TuIdeaExpresRepository(application);
    }

    @Provides
    ILoginRepository provideILoginRepository(){
        return new LoginRepository(application);
    }

    /**
     * This method and the next break the provideI naming pattern, and their companion factories
     * call them by these exact names, so a rename has to be made in both places.
     */
    @Provides
    IAprobacionesRepository aprobacionesRepository() {
        return new AprobacionesRepository(application);
    }

    @Provides
    IDetalleDeOrdenesRepository detalleDeCompraRepository() {
        return new DetalleDeOrdenesRepository(application);
    }
}
