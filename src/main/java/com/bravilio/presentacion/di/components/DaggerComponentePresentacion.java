/*
 * Implements ComponentePresentacion by building each screen's presenter on demand from the
 * presentation and domain modules and handing it to that screen's members injector. Nothing is
 * cached here. Every inject call goes through the module providers again, and each presenter is
 * created with new. Instances come only from the nested Builder, which requires a ModuloDominio
 * and falls back to a default ModuloPresentacion.
 */
package com.bravilio.presentacion.di.components;

import com.bravilio.dominio.acceso.UsuarioBL;
import com.bravilio.dominio.eventos.EventosBL;
import com.bravilio.presentacion.di.modules.ModuloAplicacion;
import com.bravilio.presentacion.di.modules.ModuloDominio;
import com.bravilio.presentacion.di.modules.ModuloDominio_ProvideINovedadesRepositorioFactory;
import com.bravilio.presentacion.di.modules.ModuloDominio_ProvideUsuarioFactory;
import com.bravilio.presentacion.di.modules.ModuloPresentacion;
import com.bravilio.presentacion.di.modules.ModuloPresentacion_ProvideNovedadesBLFactory;
import com.bravilio.presentacion.di.modules.ModuloPresentacion_ProvideUsuarioBLFactory;
import com.bravilio.presentacion.presenters.DashBoardFragmentoPresentador;
import com.bravilio.presentacion.presenters.DashBoardPresentador;
import com.bravilio.presentacion.presenters.DetalleEventoPresentador;
import com.bravilio.presentacion.presenters.InicioPresentador;
import com.bravilio.presentacion.presenters.LoginPresenter;
import com.bravilio.presentacion.view.activities.DashBoardActivity;
import com.bravilio.presentacion.view.activities.DashBoardActivity_MembersInjector;
import com.bravilio.presentacion.view.activities.DetalleEventoActivity;
import com.bravilio.presentacion.view.activities.DetalleEventoActivity_MembersInjector;
import com.bravilio.presentacion.view.activities.InicioActivity;
import com.bravilio.presentacion.view.activities.InicioActivity_MembersInjector;
import com.bravilio.presentacion.view.activities.LoginActivity;
import com.bravilio.presentacion.view.activities.LoginActivity_MembersInjector;
import com.bravilio.presentacion.view.fragments.DashBoardFragment;
import com.bravilio.presentacion.view.fragments.DashBoardFragment_MembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerComponentePresentacion implements ComponentePresentacion {
  /**
   * Supplies the BL objects; never null once build() has run.
   */
  private final ModuloPresentacion moduloPresentacion;

  /**
   * Supplies the values the BL providers receive; the builder refuses to build without it.
   */
  private final ModuloDominio moduloDominio;

  private DaggerComponentePresentacion(ModuloPresentacion moduloPresentacionParam,
      ModuloDominio moduloDominioParam) {
    this.moduloPresentacion = moduloPresentacionParam;
    this.moduloDominio = moduloDominioParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The domain module's provideUsuario result is passed straight into the presentation module's
   * UsuarioBL provider.
   */
  private UsuarioBL getUsuarioBL() {
    return ModuloPresentacion_ProvideUsuarioBLFactory.provideUsuarioBL(moduloPresentacion,
        ModuloDominio_ProvideUsuarioFactory.provideUsuario(moduloDominio));
  }

  private LoginPresenter getLoginPresenter() {
    return new LoginPresenter(getUsuarioBL());
  }

  /**
   * Same shape for events: the domain module's provider output feeds the presentation module's
   * provider, whose result is EventosBL.
   */
  private EventosBL getEventosBL() {
    return ModuloPresentacion_ProvideNovedadesBLFactory.provideNovedadesBL(moduloPresentacion,
        ModuloDominio_ProvideINovedadesRepositorioFactory.provideINovedadesRepositorio(moduloDominio));
  }

  /**
   * Each of the three event screens gets its own presenter, built from the result of a separate
   * getEventosBL call.
   */
  private DashBoardPresentador getDashBoardPresentador() {
    return new DashBoardPresentador(getEventosBL());
  }

  private DashBoardFragmentoPresentador getDashBoardFragmentoPresentador() {
    return new DashBoardFragmentoPresentador(getEventosBL());
  }

  private DetalleEventoPresentador getDetalleEventoPresentador() {
    return new DetalleEventoPresentador(getEventosBL());
  }

  @Override
  public void inject(InicioActivity inicioActivity) {
    injectInicioActivity(inicioActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(DashBoardActivity dashBoardActivity) {
    injectDashBoardActivity(dashBoardActivity);
  }

  @Override
  public void inject(DashBoardFragment dashBoardFragment) {
    injectDashBoardFragment(dashBoardFragment);
  }

  @Override
  public void inject(DetalleEventoActivity detalleEventoActivity) {
    injectDetalleEventoActivity(detalleEventoActivity);
  }

  /**
   * InicioPresentador takes no arguments, so this screen needs neither module.
   */
  private InicioActivity injectInicioActivity(InicioActivity instance) {
    InicioActivity_MembersInjector.injectInicioPresentador(instance, new InicioPresentador());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectLoginPresenter(instance, getLoginPresenter());
    return instance;
  }

  private DashBoardActivity injectDashBoardActivity(DashBoardActivity instance) {
    DashBoardActivity_MembersInjector.injectDashBoardPresentador(instance, getDashBoardPresentador());
    return instance;
  }

  private DashBoardFragment injectDashBoardFragment(DashBoardFragment instance) {
    DashBoardFragment_MembersInjector.injectDashBoardFragmentoPresentador(instance, getDashBoardFragmentoPresentador());
    return instance;
  }

  private DetalleEventoActivity injectDetalleEventoActivity(DetalleEventoActivity instance) {
    DetalleEventoActivity_MembersInjector.injectDetalleEventoPresentador(instance, getDetalleEventoPresentador());
    return instance;
  }

  /**
   * Collects the modules before the component exists; setters return this so calls can be chained.
   */
  public static final class Builder {
    private ModuloPresentacion moduloPresentacion;

    private ModuloDominio moduloDominio;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. For more, see https://dagger.dev/unused-modules.
     */
    @Deprecated
    public Builder moduloAplicacion(ModuloAplicacion moduloAplicacion) {
      Preconditions.checkNotNull(moduloAplicacion);
      return this;
    }

    /**
     * A null module fails here with NullPointerException rather than later at build time.
     */
    public Builder moduloDominio(ModuloDominio moduloDominioParam) {
      this.moduloDominio = Preconditions.checkNotNull(moduloDominioParam);
      return this;
    }

    public Builder moduloPresentacion(ModuloPresentacion moduloPresentacionParam) {
      this.moduloPresentacion = Preconditions.checkNotNull(moduloPresentacionParam);
      return this;
    }

    /**
     * ModuloPresentacion is optional and is created with its no-argument constructor if absent.
     * ModuloDominio has no default, so if it is missing checkBuilderRequirement throws
     * IllegalStateException.
     */
    public ComponentePresentacion build() {
      if (moduloPresentacion == null) {
        this.moduloPresentacion = new ModuloPresentacion();
      }
      Preconditions.checkBuilderRequirement(moduloDominio, ModuloDominio.class);
      return new DaggerComponentePresentacion(moduloPresentacion, moduloDominio);
    }
  }
}
