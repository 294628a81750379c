/*
 * Builds presenters for the presentation layer and hands each one to the activity or fragment that
 * asks for injection. A caller gets a component through builder(), supplying an
 * ApplicationComponent (required) and optionally a PresentationModule, and both are kept in final
 * fields. Each public inject method delegates to a private injectX helper. Most helpers build a
 * presenter through a getter chain: presenter getter, then business-logic getter, then a
 * PresentationModule factory call given a repository taken from the ApplicationComponent. Nothing
 * is cached here, so every injection builds new presenter and business-logic objects, while
 * repositories are whatever the ApplicationComponent returns on each call.
 */
package com.bravilio.mibitacora.dependency_injection.components;

import com.bravilio.mibitacora.dependency_injection.modules.PresentationModule;
import com.bravilio.mibitacora.dependency_injection.modules.PresentationModule_ProvideAprobacionesBLFactory;
import com.bravilio.mibitacora.dependency_injection.modules.PresentationModule_ProvideBeneficiosBLFactory;
import com.bravilio.mibitacora.dependency_injection.modules.PresentationModule_ProvideClasificadosBLFactory;
import com.bravilio.mibitacora.dependency_injection.modules.PresentationModule_ProvideConsultaPersonalBLFactory;
import com.bravilio.mibitacora.dependency_injection.modules.PresentationModule_ProvideDashBoardBLFactory;
import com.bravilio.mibitacora.dependency_injection.modules.PresentationModule_ProvideDetalleCompraBLFactory;
import com.bravilio.mibitacora.dependency_injection.modules.PresentationModule_ProvideEnterateBLFactory;
import com.bravilio.mibitacora.dependency_injection.modules.PresentationModule_ProvideLoginBLFactory;
import com.bravilio.mibitacora.dependency_injection.modules.PresentationModule_ProvideTuIdeaExpresBusinessLogicFactory;
import com.bravilio.mibitacora.dependency_injection.modules.PresentationModule_ProvideUserBLFactory;
import com.bravilio.mibitacora.dependency_injection.modules.PresentationModule_ProvidebusquedaPersonasBusinessLogicFactory;
import com.bravilio.mibitacora.domain.access.LoginBL;
import com.bravilio.mibitacora.domain.access.UserBL;
import com.bravilio.mibitacora.domain.aprobaciones.AprobacionesBL;
import com.bravilio.mibitacora.domain.beneficios.BeneficiosBL;
import com.bravilio.mibitacora.domain.busquedaPersonas.BusquedaPersonasBusinessLogic;
import com.bravilio.mibitacora.domain.clasificados.ClasificadosBL;
import com.bravilio.mibitacora.domain.consultaPersonal.ConsultaPersonalBL;
import com.bravilio.mibitacora.domain.dashboard.DashBoardBL;
import com.bravilio.mibitacora.domain.detalleDeCompra.DetalleDeOrdenBL;
import com.bravilio.mibitacora.domain.enterate.EnterateBL;
import com.bravilio.mibitacora.domain.tuIdeaExpres.TuIdeaExpresBusinessLogic;
import com.bravilio.mibitacora.pesenters.AprobacionesPresenter;
import com.bravilio.mibitacora.pesenters.AvisosClasificadosPresenter;
import com.bravilio.mibitacora.pesenters.BeneficiosCategoryFragmentPresenter;
import com.bravilio.mibitacora.pesenters.BeneficiosItemDetailPresenter;
import com.bravilio.mibitacora.pesenters.BeneficiosPresenter;
import com.bravilio.mibitacora.pesenters.BusquedaPersonasDetailPresenter;
import com.bravilio.mibitacora.pesenters.BusquedaPersonasPresenter;
import com.bravilio.mibitacora.pesenters.ClasificadoItemDetailPresenterPresenter;
import com.bravilio.mibitacora.pesenters.ClasificadosFragmentPresenterPresenter;
import com.bravilio.mibitacora.pesenters.ComentarioBeneficiosPresenter;
import com.bravilio.mibitacora.pesenters.ComentarioEnteratePresenter;
import com.bravilio.mibitacora.pesenters.ConsultaPersonalPresenter;
import com.bravilio.mibitacora.pesenters.CrearClasificadoFragmentPresenter;
import com.bravilio.mibitacora.pesenters.DashBoardPresenter;
import com.bravilio.mibitacora.pesenters.DetalleDeCompraPresenter;
import com.bravilio.mibitacora.pesenters.DetalleDeCuentaPresenter;
import com.bravilio.mibitacora.pesenters.DetallePresupuestoPresenter;
import com.bravilio.mibitacora.pesenters.EditarClasificadoPresenter;
import com.bravilio.mibitacora.pesenters.EnterateCategoryFragmentPresenter;
import com.bravilio.mibitacora.pesenters.EnterateItemDetailPresenter;
import com.bravilio.mibitacora.pesenters.EnteratePresenter;
import com.bravilio.mibitacora.pesenters.InformacionPersonalPresenter;
import com.bravilio.mibitacora.pesenters.LoginADALPresenter;
import com.bravilio.mibitacora.pesenters.MiEpmPresenter;
import com.bravilio.mibitacora.pesenters.PagosYDeduccionesFragmentPresenter;
import com.bravilio.mibitacora.pesenters.PrimaDeAntiguedadPresenter;
import com.bravilio.mibitacora.pesenters.ResponseBusquedaPersonasPresenter;
import com.bravilio.mibitacora.pesenters.TuIdeaExpresCommentPresenter;
import com.bravilio.mibitacora.pesenters.TuIdeaExpresCreatePresenter;
import com.bravilio.mibitacora.pesenters.TuIdeaExpresDetailPresenter;
import com.bravilio.mibitacora.pesenters.TuIdeaExpresEditPresenter;
import com.bravilio.mibitacora.pesenters.TuIdeaExpresLikePresenter;
import com.bravilio.mibitacora.pesenters.TuIdeaExpresResponsePresenter;
import com.bravilio.mibitacora.pesenters.VacacionesPresenter;
import com.bravilio.mibitacora.view.activities.AprobacionesActivity;
import com.bravilio.mibitacora.view.activities.AvisosClasificadosActivity;
import com.bravilio.mibitacora.view.activities.BaseActivity_MembersInjector;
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
import com.bravilio.mibitacora.view.fragments.BaseFragment_MembersInjector;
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

import dagger.internal.Preconditions;

/**
 * Implements PresentationComponent and holds only two final fields, so one instance can serve any
 * number of inject calls. The constructor is private, so instances come only from Builder.build.
 */
@SuppressWarnings("unchecked")
public final class DaggerPresentationComponent implements PresentationComponent {
  /**
   * Source of every repository. Each BL getter calls one of its repository methods on every
   * invocation instead of reading a stored value, and a null result fails at once in that getter.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Passed as the first argument to every PresentationModule factory call below. Builder fills in
   * a default instance when the caller sets none, so this is not null once built.
   */
  private final PresentationModule presentationModule;

  /**
   * Reached only from Builder.build, which has already rejected a missing ApplicationComponent and
   * filled in the module. The arguments are stored here without further checks.
   */
  private DaggerPresentationComponent(PresentationModule presentationModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    this.presentationModule = presentationModuleParam;
  }

  /**
   * Entry point for callers. For example, builder().applicationComponent(app).build() yields a
   * component with a default PresentationModule.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks the ApplicationComponent for the login repository and passes it, with presentationModule,
   * to the module's factory method. If iloginRepository() returns null, checkNotNull throws a
   * NullPointerException with the message shown instead of passing null on. Every other BL getter
   * below follows this pattern with its own repository method.
   */
  private LoginBL getLoginBL() {
    return PresentationModule_ProvideLoginBLFactory.provideLoginBL(presentationModule,
        Preconditions.checkNotNull(applicationComponent.iloginRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call builds a fresh LoginBL, so two LoginActivity injections get two separate presenters,
   * each holding its own LoginBL.
   */
  private LoginADALPresenter getLoginADALPresenter() {
    return new LoginADALPresenter(getLoginBL());
  }

  /**
   * Calls iDashBoardRepository() on every call, because this class does not keep the repository.
   */
  private DashBoardBL getDashBoardBL() {
    return PresentationModule_ProvideDashBoardBLFactory.provideDashBoardBL(presentationModule,
        Preconditions.checkNotNull(applicationComponent.iDashBoardRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by injectDashBoardActivity.
   */
  private DashBoardPresenter getDashBoardPresenter() {
    return new DashBoardPresenter(getDashBoardBL());
  }

  /**
   * Feeds three presenters (MiEpm, Aprobaciones and DetalleDeCompra). Each call produces a
   * separate UserBL, so this class gives those presenters no shared instance.
   */
  private UserBL getUserBL() {
    return PresentationModule_ProvideUserBLFactory.provideUserBL(presentationModule,
        Preconditions.checkNotNull(applicationComponent.iUserRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only for MiEpmFragment, which goes through the fragment members injector.
   */
  private MiEpmPresenter getMiEpmPresenter() {
    return new MiEpmPresenter(getUserBL());
  }

  /**
   * Feeds four presenters: the list screen, item detail, category fragment and comments. Each call
   * gives its caller its own EnterateBL.
   */
  private EnterateBL getEnterateBL() {
    return PresentationModule_ProvideEnterateBLFactory.provideEnterateBL(presentationModule,
        Preconditions.checkNotNull(applicationComponent.iEnterateRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private EnteratePresenter getEnteratePresenter() {
    return new EnteratePresenter(getEnterateBL());
  }

  /**
   * The beneficios counterpart of getEnterateBL, feeding four presenters in the same way.
   */
  private BeneficiosBL getBeneficiosBL() {
    return PresentationModule_ProvideBeneficiosBLFactory.provideBeneficiosBL(presentationModule,
        Preconditions.checkNotNull(applicationComponent.iBeneficiosRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by injectBeneficiosActivity.
   */
  private BeneficiosPresenter getBeneficiosPresenter() {
    return new BeneficiosPresenter(getBeneficiosBL());
  }

  /**
   * The detail screen's presenter receives a new EnterateBL, unrelated to the one held by the list
   * screen's presenter.
   */
  private EnterateItemDetailPresenter getEnterateItemDetailPresenter() {
    return new EnterateItemDetailPresenter(getEnterateBL());
  }

  private BeneficiosItemDetailPresenter getBeneficiosItemDetailPresenter() {
    // Mirrors getEnterateItemDetailPresenter for the beneficios detail screen.
    return new BeneficiosItemDetailPresenter(getBeneficiosBL());
  }

  /**
   * A fragment presenter, injected through BaseFragment_MembersInjector rather than the activity
   * injector.
   */
  private EnterateCategoryFragmentPresenter getEnterateCategoryFragmentPresenter() {
    return new EnterateCategoryFragmentPresenter(getEnterateBL());
  }

  private BeneficiosCategoryFragmentPresenter getBeneficiosCategoryFragmentPresenter() {
    // Beneficios category fragment presenter, built the same way as its Enterate counterpart.
    return new BeneficiosCategoryFragmentPresenter(getBeneficiosBL());
  }

  /**
   * Feeds the pagos, vacaciones, prima and informacion personal fragment presenters.
   * ConsultaPersonalActivity does not use it, because its presenter is built with no arguments.
   */
  private ConsultaPersonalBL getConsultaPersonalBL() {
    return PresentationModule_ProvideConsultaPersonalBLFactory.provideConsultaPersonalBL(presentationModule,
        Preconditions.checkNotNull(applicationComponent.iConsultaPersonalRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private PagosYDeduccionesFragmentPresenter getPagosYDeduccionesFragmentPresenter() {
    // Each of the four consulta personal fragments gets its own presenter and its own
    // ConsultaPersonalBL.
    return new PagosYDeduccionesFragmentPresenter(getConsultaPersonalBL());
  }

  /**
   * The comment presenters reuse the business-logic type of their list screens, but not the same
   * object.
   */
  private ComentarioEnteratePresenter getComentarioEnteratePresenter() {
    return new ComentarioEnteratePresenter(getEnterateBL());
  }

  private ComentarioBeneficiosPresenter getComentarioBeneficiosPresenter() {
    return new ComentarioBeneficiosPresenter(getBeneficiosBL());
  }

  /**
   * This and the next two getters differ only in the presenter class. All three build from a new
   * ConsultaPersonalBL.
   */
  private VacacionesPresenter getVacacionesPresenter() {
    return new VacacionesPresenter(getConsultaPersonalBL());
  }

  private PrimaDeAntiguedadPresenter getPrimaDeAntiguedadPresenter() {
    return new PrimaDeAntiguedadPresenter(getConsultaPersonalBL());
  }

  private InformacionPersonalPresenter getInformacionPersonalPresenter() {
    return new InformacionPersonalPresenter(getConsultaPersonalBL());
  }

  /**
   * Feeds five presenters: avisos, item detail, crear, editar and the clasificados fragment.
   */
  private ClasificadosBL getClasificadosBL() {
    return PresentationModule_ProvideClasificadosBLFactory.provideClasificadosBL(presentationModule,
        Preconditions.checkNotNull(applicationComponent.iClasificadosRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Presenter for the avisos clasificados activity.
   */
  private AvisosClasificadosPresenter getAvisosClasificadosPresenter() {
    return new AvisosClasificadosPresenter(getClasificadosBL());
  }

  private ClasificadoItemDetailPresenterPresenter getClasificadoItemDetailPresenterPresenter() {
    return new ClasificadoItemDetailPresenterPresenter(getClasificadosBL());
  }

  /**
   * Presenter for the fragment that creates a clasificado, injected through the fragment members
   * injector.
   */
  private CrearClasificadoFragmentPresenter getCrearClasificadoFragmentPresenter() {
    return new CrearClasificadoFragmentPresenter(getClasificadosBL());
  }

  /**
   * Editing runs in an activity, so this presenter goes through the activity injector.
   */
  private EditarClasificadoPresenter getEditarClasificadoPresenter() {
    return new EditarClasificadoPresenter(getClasificadosBL());
  }

  /**
   * Presenter for the clasificados list fragment.
   */
  private ClasificadosFragmentPresenterPresenter getClasificadosFragmentPresenterPresenter() {
    return new ClasificadosFragmentPresenterPresenter(getClasificadosBL());
  }

  /**
   * Feeds the search, search-result and search-detail presenters. The factory's method name begins
   * with a lowercase "provide" followed directly by "busqueda", and this call must use exactly
   * that spelling.
   */
  private BusquedaPersonasBusinessLogic getBusquedaPersonasBusinessLogic() {
    return PresentationModule_ProvidebusquedaPersonasBusinessLogicFactory.providebusquedaPersonasBusinessLogic(presentationModule,
        Preconditions.checkNotNull(applicationComponent.iBusquedaPersonasRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Presenter for the search entry screen.
   */
  private BusquedaPersonasPresenter getBusquedaPersonasPresenter() {
    return new BusquedaPersonasPresenter(getBusquedaPersonasBusinessLogic());
  }

  /**
   * Presenter for the results screen, built from a separate BusquedaPersonasBusinessLogic
   * instance.
   */
  private ResponseBusquedaPersonasPresenter getResponseBusquedaPersonasPresenter() {
    return new ResponseBusquedaPersonasPresenter(getBusquedaPersonasBusinessLogic());
  }

  /**
   * Presenter for the person detail screen.
   */
  private BusquedaPersonasDetailPresenter getBusquedaPersonasDetailPresenter() {
    return new BusquedaPersonasDetailPresenter(getBusquedaPersonasBusinessLogic());
  }

  /**
   * Feeds six TuIdeaExpres presenters, and each screen gets a fresh instance.
   */
  private TuIdeaExpresBusinessLogic getTuIdeaExpresBusinessLogic() {
    return PresentationModule_ProvideTuIdeaExpresBusinessLogicFactory.provideTuIdeaExpresBusinessLogic(presentationModule,
        Preconditions.checkNotNull(applicationComponent.iTuIdeaExpresRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used by the create activity.
   */
  private TuIdeaExpresCreatePresenter getTuIdeaExpresCreatePresenter() {
    return new TuIdeaExpresCreatePresenter(getTuIdeaExpresBusinessLogic());
  }

  /**
   * Used by the response activity.
   */
  private TuIdeaExpresResponsePresenter getTuIdeaExpresResponsePresenter() {
    return new TuIdeaExpresResponsePresenter(getTuIdeaExpresBusinessLogic());
  }

  /**
   * Used by the edit activity.
   */
  private TuIdeaExpresEditPresenter getTuIdeaExpresEditPresenter() {
    return new TuIdeaExpresEditPresenter(getTuIdeaExpresBusinessLogic());
  }

  /**
   * This is the presenter that injectTuIdeaExpresFragment hands to TuIdeaExpresFragment.
   */
  private TuIdeaExpresLikePresenter getTuIdeaExpresLikePresenter() {
    return new TuIdeaExpresLikePresenter(getTuIdeaExpresBusinessLogic());
  }

  /**
   * Used by the detail activity.
   */
  private TuIdeaExpresDetailPresenter getTuIdeaExpresDetailPresenter() {
    return new TuIdeaExpresDetailPresenter(getTuIdeaExpresBusinessLogic());
  }

  /**
   * Used by the comment activity.
   */
  private TuIdeaExpresCommentPresenter getTuIdeaExpresCommentPresenter() {
    return new TuIdeaExpresCommentPresenter(getTuIdeaExpresBusinessLogic());
  }

  /**
   * Used only by getAprobacionesPresenter.
   */
  private AprobacionesBL getAprobacionesBL() {
    return PresentationModule_ProvideAprobacionesBLFactory.provideAprobacionesBL(presentationModule,
        Preconditions.checkNotNull(applicationComponent.iAprobacionesRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Returns a DetalleDeOrdenBL, built by provideDetalleCompraBL from iDetalleDeCompraRepository().
   * It is used by four presenters.
   */
  private DetalleDeOrdenBL getDetalleDeOrdenBL() {
    return PresentationModule_ProvideDetalleCompraBLFactory.provideDetalleCompraBL(presentationModule,
        Preconditions.checkNotNull(applicationComponent.iDetalleDeCompraRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes three dependencies in this order: aprobaciones, user, detalle de orden. Java evaluates
   * the arguments left to right, so a null user repository throws only after the AprobacionesBL
   * has been built, and no presenter is constructed.
   */
  private AprobacionesPresenter getAprobacionesPresenter() {
    return new AprobacionesPresenter(getAprobacionesBL(), getUserBL(), getDetalleDeOrdenBL());
  }

  /**
   * Takes two dependencies, user first and then detalle de orden, so one injection makes two
   * repository lookups on applicationComponent.
   */
  private DetalleDeCompraPresenter getDetalleDeCompraPresenter() {
    return new DetalleDeCompraPresenter(getUserBL(), getDetalleDeOrdenBL());
  }

  /**
   * This and the next getter each need only a DetalleDeOrdenBL, so each injection makes one
   * repository lookup.
   */
  private DetallePresupuestoPresenter getDetallePresupuestoPresenter() {
    return new DetallePresupuestoPresenter(getDetalleDeOrdenBL());
  }

  private DetalleDeCuentaPresenter getDetalleDeCuentaPresenter() {
    return new DetalleDeCuentaPresenter(getDetalleDeOrdenBL());
  }

  /**
   * Each public inject override only forwards to its private helper. The instance the helper
   * returns is ignored, because the helper works on the object passed in.
   */
  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(DashBoardActivity dashBoardActivity) {
    injectDashBoardActivity(dashBoardActivity);
  }

  /**
   * Java picks among the inject overloads by the argument's compile-time type, so callers pass the
   * concrete fragment type declared here.
   */
  @Override
  public void inject(MiEpmFragment miEpmFragment) {
    injectMiEpmFragment(miEpmFragment);
  }

  @Override
  public void inject(EnterateActivity enterateActivity) {
    injectEnterateActivity(enterateActivity);
  }

  @Override
  public void inject(BeneficiosActivity beneficiosActivity) {
    injectBeneficiosActivity(beneficiosActivity);
  }

  @Override
  public void inject(EnterateItemDetailActivity enterateItemDetailActivity) {
    injectEnterateItemDetailActivity(enterateItemDetailActivity);
  }

  @Override
  public void inject(BeneficiosItemDetailActivity beneficiosItemDetailActivity) {
    injectBeneficiosItemDetailActivity(beneficiosItemDetailActivity);
  }

  @Override
  public void inject(EnterateCategoryFragment enterateCategoryFragment) {
    injectEnterateCategoryFragment(enterateCategoryFragment);
  }

  @Override
  public void inject(BeneficiosCategoryFragment beneficiosCategoryFragment) {
    injectBeneficiosCategoryFragment(beneficiosCategoryFragment);
  }

  /**
   * This route ends at a presenter constructed with no dependencies (see
   * injectConsultaPersonalActivity).
   */
  @Override
  public void inject(ConsultaPersonalActivity consultaPersonalActivity) {
    injectConsultaPersonalActivity(consultaPersonalActivity);
  }

  @Override
  public void inject(PagosYDeduccionesFragment pagosYDeduccionesFragment) {
    injectPagosYDeduccionesFragment(pagosYDeduccionesFragment);
  }

  @Override
  public void inject(ComentarioEnterateActivity comentarioEnterateActivity) {
    injectComentarioEnterateActivity(comentarioEnterateActivity);
  }

  @Override
  public void inject(ComentarioBeneficiosActivity comentarioBeneficiosActivity) {
    injectComentarioBeneficiosActivity(comentarioBeneficiosActivity);
  }

  @Override
  public void inject(VacacionesFragment vacacionesFragment) {
    injectVacacionesFragment(vacacionesFragment);
  }

  @Override
  public void inject(PrimaDeAntiguedadFragment primaDeAntiguedadFragment) {
    injectPrimaDeAntiguedadFragment(primaDeAntiguedadFragment);
  }

  @Override
  public void inject(InformacionPersonalFragment informacionPersonalFragment) {
    injectInformacionPersonalFragment(informacionPersonalFragment);
  }

  @Override
  public void inject(AvisosClasificadosActivity avisosClasificadosActivity) {
    injectAvisosClasificadosActivity(avisosClasificadosActivity);
  }

  @Override
  public void inject(ClasificadoItemDetailActivity clasificadoItemDetailActivity) {
    injectClasificadoItemDetailActivity(clasificadoItemDetailActivity);
  }

  @Override
  public void inject(CrearClasificadoFragment crearClasificadoFragment) {
    injectCrearClasificadoFragment(crearClasificadoFragment);
  }

  @Override
  public void inject(EditarClasificadoActivity editarClasificadoActivity) {
    injectEditarClasificadoActivity(editarClasificadoActivity);
  }

  @Override
  public void inject(ClasificadosFragment clasificadosFragment) {
    injectClasificadosFragment(clasificadosFragment);
  }

  @Override
  public void inject(BusquedaPersonasActivity busquedaPersonasActivity) {
    injectBusquedaPersonasActivity(busquedaPersonasActivity);
  }

  @Override
  public void inject(ResponseBusquedaPersonasActivity responseBusquedaPersonasActivity) {
    injectResponseBusquedaPersonasActivity(responseBusquedaPersonasActivity);
  }

  @Override
  public void inject(BusquedaPersonasDetailActivity busquedaPersonasDetailActivity) {
    injectBusquedaPersonasDetailActivity(busquedaPersonasDetailActivity);
  }

  @Override
  public void inject(TuIdeaExpresCreateActivity tuIdeaExpresCreateActivity) {
    injectTuIdeaExpresCreateActivity(tuIdeaExpresCreateActivity);
  }

  @Override
  public void inject(TuIdeaExpresResponseActivity tuIdeaExpresResponseActivity) {
    injectTuIdeaExpresResponseActivity(tuIdeaExpresResponseActivity);
  }

  @Override
  public void inject(TuIdeaExpresEditActivity tuIdeaExpresEditActivity) {
    injectTuIdeaExpresEditActivity(tuIdeaExpresEditActivity);
  }

  /**
   * TuIdeaExpresFragment receives TuIdeaExpresLikePresenter, not a presenter named after the
   * fragment.
   */
  @Override
  public void inject(TuIdeaExpresFragment tuIdeaExpresFragment) {
    injectTuIdeaExpresFragment(tuIdeaExpresFragment);
  }

  @Override
  public void inject(TuIdeaExpresDetailActivity tuIdeaExpresDetailActivity) {
    injectTuIdeaExpresDetailActivity(tuIdeaExpresDetailActivity);
  }

  @Override
  public void inject(TuIdeaExpresCommentActivity tuIdeaExpresCommentActivity) {
    injectTuIdeaExpresCommentActivity(tuIdeaExpresCommentActivity);
  }

  @Override
  public void inject(AprobacionesActivity aprobacionesActivity) {
    injectAprobacionesActivity(aprobacionesActivity);
  }

  @Override
  public void inject(DetalleCompraActivity detalleCompraActivity) {
    injectDetalleCompraActivity(detalleCompraActivity);
  }

  @Override
  public void inject(DetallePresupuestoActivity detallePresupuestoActivity) {
    injectDetallePresupuestoActivity(detallePresupuestoActivity);
  }

  @Override
  public void inject(DetalleCuentaActivity detalleCuentaActivity) {
    injectDetalleCuentaActivity(detalleCuentaActivity);
  }

  /**
   * Builds a new LoginADALPresenter, which also means a new LoginBL and one repository lookup. It
   * passes the presenter with the activity to BaseActivity_MembersInjector.injectSetPresenter and
   * returns the same instance it received.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectSetPresenter(instance, getLoginADALPresenter());
    return instance;
  }

  private DashBoardActivity injectDashBoardActivity(DashBoardActivity instance) {
    BaseActivity_MembersInjector.injectSetPresenter(instance, getDashBoardPresenter());
    return instance;
  }

  /**
   * Fragments use BaseFragment_MembersInjector instead of BaseActivity_MembersInjector. The rest
   * of the pattern is the same.
   */
  private MiEpmFragment injectMiEpmFragment(MiEpmFragment instance) {
    BaseFragment_MembersInjector.injectSetPresenter(instance, getMiEpmPresenter());
    return instance;
  }

  /**
   * Any NullPointerException from a null repository comes from the getter chain, before
   * injectSetPresenter is reached.
   */
  private EnterateActivity injectEnterateActivity(EnterateActivity instance) {
    BaseActivity_MembersInjector.injectSetPresenter(instance, getEnteratePresenter());
    return instance;
  }

  private BeneficiosActivity injectBeneficiosActivity(BeneficiosActivity instance) {
    BaseActivity_MembersInjector.injectSetPresenter(instance, getBeneficiosPresenter());
    return instance;
  }

  private EnterateItemDetailActivity injectEnterateItemDetailActivity(EnterateItemDetailActivity instance) {
    BaseActivity_MembersInjector.injectSetPresenter(instance, getEnterateItemDetailPresenter());
    return instance;
  }

  private BeneficiosItemDetailActivity injectBeneficiosItemDetailActivity(BeneficiosItemDetailActivity instance) {
    BaseActivity_MembersInjector.injectSetPresenter(instance, getBeneficiosItemDetailPresenter());
    return instance;
  }

  private EnterateCategoryFragment injectEnterateCategoryFragment(EnterateCategoryFragment instance) {
    BaseFragment_MembersInjector.injectSetPresenter(instance, getEnterateCategoryFragmentPresenter());
    return instance;
  }

  private BeneficiosCategoryFragment injectBeneficiosCategoryFragment(BeneficiosCategoryFragment instance) {
    BaseFragment_MembersInjector.injectSetPresenter(instance, getBeneficiosCategoryFragmentPresenter());
    return instance;
  }

  /**
   * The only helper here that builds its presenter directly with new and no dependencies. It
   * touches neither applicationComponent nor presentationModule and goes through no repository
   * null check.
   */
  private ConsultaPersonalActivity injectConsultaPersonalActivity(ConsultaPersonalActivity instance) {
    BaseActivity_MembersInjector.injectSetPresenter(instance, new ConsultaPersonalPresenter());
    return instance;
  }

  private PagosYDeduccionesFragment injectPagosYDeduccionesFragment(PagosYDeduccionesFragment instance) {
    BaseFragment_MembersInjector.injectSetPresenter(instance, getPagosYDeduccionesFragmentPresenter());
    return instance;
  }

  private ComentarioEnterateActivity injectComentarioEnterateActivity(ComentarioEnterateActivity instance) {
    BaseActivity_MembersInjector.injectSetPresenter(instance, getComentarioEnteratePresenter());
    return instance;
  }

  /**
   * Builds its presenter from a new BeneficiosBL, separate from the one used by the beneficios
   * list screen.
   */
  private ComentarioBeneficiosActivity injectComentarioBeneficiosActivity(ComentarioBeneficiosActivity instance) {
    BaseActivity_MembersInjector.injectSetPresenter(instance, getComentarioBeneficiosPresenter());
    return instance;
  }

  private VacacionesFragment injectVacacionesFragment(VacacionesFragment instance) {
    BaseFragment_MembersInjector.injectSetPresenter(instance, getVacacionesPresenter());
    return instance;
  }

  private PrimaDeAntiguedadFragment injectPrimaDeAntiguedadFragment(PrimaDeAntiguedadFragment instance) {
    BaseFragment_MembersInjector.injectSetPresenter(instance, getPrimaDeAntiguedadPresenter());
    return instance;
  }

  private InformacionPersonalFragment injectInformacionPersonalFragment(InformacionPersonalFragment instance) {
    BaseFragment_MembersInjector.injectSetPresenter(instance, getInformacionPersonalPresenter());
    return instance;
  }

  private AvisosClasificadosActivity injectAvisosClasificadosActivity(AvisosClasificadosActivity instance) {
    BaseActivity_MembersInjector.injectSetPresenter(instance, getAvisosClasificadosPresenter());
    return instance;
  }

  private ClasificadoItemDetailActivity injectClasificadoItemDetailActivity(ClasificadoItemDetailActivity instance) {
    BaseActivity_MembersInjector.injectSetPresenter(instance, getClasificadoItemDetailPresenterPresenter());
    return instance;
  }

  private CrearClasificadoFragment injectCrearClasificadoFragment(CrearClasificadoFragment instance) {
    BaseFragment_MembersInjector.injectSetPresenter(instance, getCrearClasificadoFragmentPresenter());
    return instance;
  }

  private EditarClasificadoActivity injectEditarClasificadoActivity(EditarClasificadoActivity instance) {
    BaseActivity_MembersInjector.injectSetPresenter(instance, getEditarClasificadoPresenter());
    return instance;
  }

  private ClasificadosFragment injectClasificadosFragment(ClasificadosFragment instance) {
    BaseFragment_MembersInjector.injectSetPresenter(instance, getClasificadosFragmentPresenterPresenter());
    return instance;
  }

  /**
   * Each of the three busqueda screens gets its own presenter and its own business-logic object.
   */
  private BusquedaPersonasActivity injectBusquedaPersonasActivity(BusquedaPersonasActivity instance) {
    BaseActivity_MembersInjector.injectSetPresenter(instance, getBusquedaPersonasPresenter());
    return instance;
  }

  private ResponseBusquedaPersonasActivity injectResponseBusquedaPersonasActivity(ResponseBusquedaPersonasActivity instance) {
    BaseActivity_MembersInjector.injectSetPresenter(instance, getResponseBusquedaPersonasPresenter());
    return instance;
  }

  private BusquedaPersonasDetailActivity injectBusquedaPersonasDetailActivity(BusquedaPersonasDetailActivity instance) {
    BaseActivity_MembersInjector.injectSetPresenter(instance, getBusquedaPersonasDetailPresenter());
    return instance;
  }

  /**
   * Each of the five TuIdeaExpres activity helpers works the same way. They differ only in the
   * presenter getter they call.
   */
  private TuIdeaExpresCreateActivity injectTuIdeaExpresCreateActivity(TuIdeaExpresCreateActivity instance) {
    BaseActivity_MembersInjector.injectSetPresenter(instance, getTuIdeaExpresCreatePresenter());
    return instance;
  }

  private TuIdeaExpresResponseActivity injectTuIdeaExpresResponseActivity(TuIdeaExpresResponseActivity instance) {
    BaseActivity_MembersInjector.injectSetPresenter(instance, getTuIdeaExpresResponsePresenter());
    return instance;
  }

  private TuIdeaExpresEditActivity injectTuIdeaExpresEditActivity(TuIdeaExpresEditActivity instance) {
    BaseActivity_MembersInjector.injectSetPresenter(instance, getTuIdeaExpresEditPresenter());
    return instance;
  }

  /**
   * Hands the Like presenter to the fragment through the fragment members injector.
   */
  private TuIdeaExpresFragment injectTuIdeaExpresFragment(TuIdeaExpresFragment instance) {
    BaseFragment_MembersInjector.injectSetPresenter(instance, getTuIdeaExpresLikePresenter());
    return instance;
  }

  private TuIdeaExpresDetailActivity injectTuIdeaExpresDetailActivity(TuIdeaExpresDetailActivity instance) {
    BaseActivity_MembersInjector.injectSetPresenter(instance, getTuIdeaExpresDetailPresenter());
    return instance;
  }

  private TuIdeaExpresCommentActivity injectTuIdeaExpresCommentActivity(TuIdeaExpresCommentActivity instance) {
    BaseActivity_MembersInjector.injectSetPresenter(instance, getTuIdeaExpresCommentPresenter());
    return instance;
  }

  /**
   * The costliest injection here: each call builds three BL objects and makes three repository
   * lookups.
   */
  private AprobacionesActivity injectAprobacionesActivity(AprobacionesActivity instance) {
    BaseActivity_MembersInjector.injectSetPresenter(instance, getAprobacionesPresenter());
    return instance;
  }

  /**
   * Makes two repository lookups per call, user and detalle de orden.
   */
  private DetalleCompraActivity injectDetalleCompraActivity(DetalleCompraActivity instance) {
    BaseActivity_MembersInjector.injectSetPresenter(instance, getDetalleDeCompraPresenter());
    return instance;
  }

  /**
   * This and the next helper each build one DetalleDeOrdenBL per call.
   */
  private DetallePresupuestoActivity injectDetallePresupuestoActivity(DetallePresupuestoActivity instance) {
    BaseActivity_MembersInjector.injectSetPresenter(instance, getDetallePresupuestoPresenter());
    return instance;
  }

  private DetalleCuentaActivity injectDetalleCuentaActivity(DetalleCuentaActivity instance) {
    BaseActivity_MembersInjector.injectSetPresenter(instance, getDetalleDeCuentaPresenter());
    return instance;
  }

  /**
   * Collects the two inputs before build. Each setter returns the builder for chaining, and
   * calling a setter twice keeps the last value.
   */
  public static final class Builder {
    /**
     * Optional. It stays null until set, and build substitutes a new PresentationModule.
     */
    private PresentationModule presentationModule;

    /**
     * Required, and build stops while it is null.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private, so instances come only from DaggerPresentationComponent.builder().
     */
    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so null cannot be passed to ask for the
     * default module. To get the default, leave this call out.
     */
    public Builder presentationModule(PresentationModule presentationModuleParam) {
      this.presentationModule = Preconditions.checkNotNull(presentationModuleParam);
      return this;
    }

    /**
     * Rejects null the same way. Unlike the module setter, this one must be called before build.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponentParam) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponentParam);
      return this;
    }

    /**
     * Fills in defaults, validates, then constructs. For example, builder().build() with nothing
     * set creates a default module, then checkBuilderRequirement finds applicationComponent null
     * and throws an IllegalStateException naming ApplicationComponent, so no component is
     * returned.
     */
    public PresentationComponent build() {
      // Stores the default in the builder itself, so a second build on the same builder reuses
      // that same module object.
      if (presentationModule == null) {
        this.presentationModule = new PresentationModule();
      }
      // Runs after the module default is filled in. If the ApplicationComponent was never set,
      // build throws here.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // Each build returns a new component. Components built from the same builder share the same
      // module and ApplicationComponent objects.
      return new DaggerPresentationComponent(presentationModule, applicationComponent);
    }
  }
}
