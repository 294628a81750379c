/*
 * Builds the business-logic objects, each one wrapped around the repository interface it receives
 * as a parameter. The graph fills those parameters, and each repository type taken here matches
 * one of DomainModule's bindings, so business logic depends only on interfaces while DomainModule
 * picks the implementations. The module keeps no state, and each method returns a new object per
 * call, so every injection point gets its own business-logic instance.
 */
package com.bravilio.mibitacora.dependency_injection.modules;

import com.bravilio.mibitacora.domain.access.ILoginRepository;
import com.bravilio.mibitacora.domain.access.IUserRepository;
import com.bravilio.mibitacora.domain.access.LoginBL;
import com.bravilio.mibitacora.domain.access.UserBL;
import com.bravilio.mibitacora.domain.aprobaciones.AprobacionesBL;
import com.bravilio.mibitacora.domain.aprobaciones.IAprobacionesRepository;
import com.bravilio.mibitacora.domain.beneficios.BeneficiosBL;
import com.bravilio.mibitacora.domain.beneficios.IBeneficiosRepository;
import com.bravilio.mibitacora.domain.busquedaPersonas.BusquedaPersonasBusinessLogic;
import com.bravilio.mibitacora.domain.busquedaPersonas.IBusquedaPersonasRepository;
import com.bravilio.mibitacora.domain.clasificados.ClasificadosBL;
import com.bravilio.mibitacora.domain.clasificados.IClasificadosRepository;
import com.bravilio.mibitacora.domain.consultaPersonal.ConsultaPersonalBL;
import com.bravilio.mibitacora.domain.consultaPersonal.IConsultaPersonalRepository;
import com.bravilio.mibitacora.domain.dashboard.DashBoardBL;
import com.bravilio.mibitacora.domain.dashboard.IDashBoardRepository;
import com.bravilio.mibitacora.domain.detalleDeCompra.DetalleDeOrdenBL;
import com.bravilio.mibitacora.domain.detalleDeCompra.IDetalleDeOrdenesRepository;
import com.bravilio.mibitacora.domain.enterate.EnterateBL;
import com.bravilio.mibitacora.domain.enterate.IEnterateRepository;
import com.bravilio.mibitacora.domain.tuIdeaExpres.ITuIdeaExpresRepository;
import com.bravilio.mibitacora.domain.tuIdeaExpres.TuIdeaExpresBusinessLogic;

import dagger.Provides;

@dagger.Module
public class PresentationModule {

    /**
     * Repositories arrive as parameters rather than being constructed here, which keeps App and
     * the concrete repository classes out of this module, so swapping an implementation only
     * touches DomainModule.
     */
    @Provides
    UserBL provideUserBL(IUserRepository userRepository){
        return new UserBL(userRepository);
    }

    @Provides
    EnterateBL provideEnterateBL(IEnterateRepository enterateRepository){
        return new EnterateBL(enterateRepository);
    }
    @Provides
    BeneficiosBL provideBeneficiosBL(IBeneficiosRepository beneficiosRepository){
        return new BeneficiosBL(beneficiosRepository);
    }

    @Provides
    ConsultaPersonalBL provideConsultaPersonalBL(IConsultaPersonalRepository consultaPersonalRepository){
        return new ConsultaPersonalBL(consultaPersonalRepository);
    }

    @Provides
    DashBoardBL provideDashBoardBL(IDashBoardRepository dashBoardRepository){
        return new DashBoardBL(dashBoardRepository);
    }

    @Provides
    ClasificadosBL provideClasificadosBL(IClasificadosRepository clasificadosRepository){
        return new ClasificadosBL(clasificadosRepository);
    }

    @Provides
    BusquedaPersonasBusinessLogic providebusquedaPersonasBusinessLogic(IBusquedaPersonasRepository iBusquedaPersonasRepository){
        return new BusquedaPersonasBusinessLogic(iBusquedaPersonasRepository);
    }

    @Provides
    TuIdeaExpresBusinessLogic provideTuIdeaExpresBusinessLogic(ITuIdeaExpresRepository iTuIdeaExpresRepository){
        return new TuIdeaExpresBusinessLogic(iTuIdeaExpresRepository);
    }

    @Provides
    LoginBL provideLoginBL(ILoginRepository loginRepository){
        return new LoginBL(loginRepository);
    }

    /**
     * PresentationModule_ProvideAprobacionesBLFactory calls this method by name, so a rename must
     * be carried into that factory.
     */
    @Provides
    AprobacionesBL provideAprobacionesBL(
        IAprobacionesRepository aprobacionesRepository) {
        return new AprobacionesBL(aprobacionesRepository);
    }

    /**
     * The method name says DetalleCompra while the types it takes and returns say DetalleDeOrden;
     * search by either when tracing this binding.
     */
    @Provides
    DetalleDeOrdenBL provideDetalleCompraBL(
        IDetalleDeOrdenesRepository detalleDeOrdenesRepository) {
        return new DetalleDeOrdenBL(detalleDeOrdenesRepository);
    }
}
