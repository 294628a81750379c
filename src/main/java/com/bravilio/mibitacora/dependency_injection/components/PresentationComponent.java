/*
 * Declares the Dagger component that fills the injected fields of each listed activity and
 * fragment, building their dependencies from PresentationModule plus the repositories exposed by
 * ApplicationComponent. Because ApplicationComponent is a component dependency, only what it
 * exposes through provision methods can be reached here, such as the repository accessors that
 * DaggerApplicationComponent implements. Each inject overload performs members injection on the
 * object passed in. A screen must call its overload before it touches those fields.
 */
package com.bravilio.mibitacora.dependency_injection.components;

import com.bravilio.mibitacora.dependency_injection.modules.PresentationModule;
import com.bravilio.mibitacora.view.activities.AprobacionesActivity;
import com.bravilio.mibitacora.view.activities.AvisosClasificadosActivity;
import com.bravilio.mibitacora.view.activities.BeneficiosActivity;
import com.bravilio.mibitacora.view.activities.BeneficiosItemDetailActivity;
import com.bravilio.mibitacora.view.activities.BusquedaPersonasActivity;
import com.bravilio.mibitacora.view.activities.BusquedaPersonasDetailActivity;
import com.bravilio.mibitacora.view.activities.ClasificadoItemDetailActivity;
import com.bravilio.mibitacora.view.activities.ComentarioBeneficiosActivity;
import com.bravilio.mibitacora.view.activities.ComentarioEnterateActivity;
import com.bravilio.mibitacora.view.activities.ConsultaPersonalActivity;
import com.bravilio.mibitacora.view.activities.DashBoardActivity;
import com.bravilio.mibitacora.view.activities.DetalleCompraActivity;
import com.bravilio.mibitacora.view.activities.DetalleCuentaActivity;
import com.bravilio.mibitacora.view.activities.DetallePresupuestoActivity;
import com.bravilio.mibitacora.view.activities.EditarClasificadoActivity;
import com.bravilio.mibitacora.view.activities.EnterateActivity;
import com.bravilio.mibitacora.view.activities.EnterateItemDetailActivity;
import com.bravilio.mibitacora.view.activities.LoginActivity;
import com.bravilio.mibitacora.view.activities.ResponseBusquedaPersonasActivity;
import com.bravilio.mibitacora.view.activities.TuIdeaExpresCommentActivity;
import com.bravilio.mibitacora.view.activities.TuIdeaExpresCreateActivity;
import com.bravilio.mibitacora.view.activities.TuIdeaExpresDetailActivity;
import com.bravilio.mibitacora.view.activities.TuIdeaExpresEditActivity;
import com.bravilio.mibitacora.view.activities.TuIdeaExpresResponseActivity;
import com.bravilio.mibitacora.view.fragments.BeneficiosCategoryFragment;
import com.bravilio.mibitacora.view.fragments.ClasificadosFragment;
import com.bravilio.mibitacora.view.fragments.CrearClasificadoFragment;
import com.bravilio.mibitacora.view.fragments.EnterateCategoryFragment;
import com.bravilio.mibitacora.view.fragments.InformacionPersonalFragment;
import com.bravilio.mibitacora.view.fragments.MiEpmFragment;
import com.bravilio.mibitacora.view.fragments.PagosYDeduccionesFragment;
import com.bravilio.mibitacora.view.fragments.PrimaDeAntiguedadFragment;
import com.bravilio.mibitacora.view.fragments.TuIdeaExpresFragment;
import com.bravilio.mibitacora.view.fragments.VacacionesFragment;

import dagger.Component;

/**
 * Componente de la capa de presentación: inyecta el presentador de cada pantalla.
 */
@Component(dependencies = ApplicationComponent.class, modules = PresentationModule.class)
public interface PresentationComponent {

    /**
     * Dagger chooses the overload by the argument's declared type. A subclass passed as a listed
     * type gets only the listed type's fields filled, so a new screen needs its own overload here.
     */
    void inject(LoginActivity loginActivity);

    void inject(DashBoardActivity dashBoardActivity);

    /**
     * Fragments have their own overloads. Injecting the hosting activity does not reach its
     * fragments, so each fragment calls inject on itself.
     */
    void inject(MiEpmFragment miEpmFragment);

    void inject(EnterateActivity enterateActivity);

    void inject(BeneficiosActivity beneficiosActivity);

    void inject(EnterateItemDetailActivity enterateItemDetailActivity);

    void inject(BeneficiosItemDetailActivity beneficiosItemDetailActivity);

    void inject(EnterateCategoryFragment enterateCategoryFragment);

    void inject(BeneficiosCategoryFragment beneficiosCategoryFragment);

    /**
     * Each screen below is injected separately, even where the names suggest the screens work
     * together; no screen receives fields through another screen's call.
     */
    void inject(ConsultaPersonalActivity consultaPersonalActivity);

    void inject(PagosYDeduccionesFragment pagosYDeduccionesFragment);

    void inject(ComentarioEnterateActivity comentarioEnterateActivity);

    void inject(ComentarioBeneficiosActivity comentarioBeneficiosActivity);

    void inject(VacacionesFragment vacacionesFragment);

    void inject(PrimaDeAntiguedadFragment primaDeAntiguedadFragment);

    void inject(InformacionPersonalFragment informacionPersonalFragment);

    void inject(AvisosClasificadosActivity avisosClasificadosActivity);

    void inject(ClasificadoItemDetailActivity clasificadoItemDetailActivity);

    void inject(CrearClasificadoFragment crearClasificadoFragment);

    void inject(EditarClasificadoActivity editarClasificadoActivity);

    void inject(ClasificadosFragment clasificadosFragment);

    void inject(BusquedaPersonasActivity busquedaPersonasActivity);

    void inject(ResponseBusquedaPersonasActivity responseBusquedaPersonasActivity);

    void inject(BusquedaPersonasDetailActivity busquedaPersonasDetailActivity);

    /**
     * Five TuIdeaExpres activities and one fragment are listed. A dependency they share is built
     * anew for each inject call unless its binding is scoped.
     */
    void inject(TuIdeaExpresCreateActivity tuIdeaExpresCreateActivity);

    void inject(TuIdeaExpresResponseActivity tuIdeaExpresResponseActivity);

    void inject(TuIdeaExpresEditActivity tuIdeaExpresEditActivity);

    void inject(TuIdeaExpresFragment tuIdeaExpresFragment);

    void inject(TuIdeaExpresDetailActivity tuIdeaExpresDetailActivity);

    void inject(TuIdeaExpresCommentActivity tuIdeaExpresCommentActivity);

    /**
     * Adding a screen means adding its overload here and calling it from that screen; removing an
     * overload breaks only the callers of that overload.
     */
    void inject(AprobacionesActivity aprobacionesActivity);

    void inject(DetalleCompraActivity detalleCompraActivity);

    void inject(DetallePresupuestoActivity detallePresupuestoActivity);

    void inject(DetalleCuentaActivity detalleCuentaActivity);
}
