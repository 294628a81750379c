/*
 * Presenter for the login screen that checks the entered fields, saves or forgets the remembered
 * user name, and signs in through UsuarioBL on a background thread. The order is
 * validarCamposVaciosParaValidarUsuario, then recordarDatosDeAcceso, then
 * crearHiloParaValidarUsuario, whose thread runs the connectivity check and then validarUsuario.
 * agregarVista must run first, as it stores the view, validator and preferences helper these steps
 * use.
 */
package com.bravilio.presentacion.presenters;

import android.util.Log;

import com.bravilio.dominio.acceso.UsuarioBL;
import com.bravilio.dominio.modelonegocio.DatosUsuario;
import com.bravilio.dominio.modelonegocio.ErrorDeRepositorio;
import com.bravilio.dominio.modelonegocio.ErrorParametrosDominio;
import com.bravilio.dominio.modelonegocio.Usuario;
import com.bravilio.presentacion.R;
import com.bravilio.presentacion.helpers.IPreferenciasDeSeguridad;
import com.bravilio.presentacion.helpers.IValidadorInternet;
import com.bravilio.presentacion.view.LoginView;

import javax.inject.Inject;

public class LoginPresenter extends Presenter {

    UsuarioBL usuarioBL;
    LoginView loginView;
    IPreferenciasDeSeguridad iPreferenciasDeSeguridad;

    @Inject
    public LoginPresenter(UsuarioBL usuarioBL){
        this.usuarioBL = usuarioBL;
    }

    public void agregarVista(LoginView loginView, IValidadorInternet iValidadorInternet, IPreferenciasDeSeguridad iPreferenciasDeSeguridad){
        this.loginView = loginView;
        setValidadorInternet(iValidadorInternet);
        this.iPreferenciasDeSeguridad = iPreferenciasDeSeguridad;
    }

    @Override
    public void iniciar() {

    }

    @Override
    public void detener() {

    }

    /**
     * A null name means nothing was remembered, so the field and checkbox are left as they are.
     */
    public void validarNombreDeUsuarioRecordado(String nombreDeUsuarioRecordado){
        if(nombreDeUsuarioRecordado != null){
            loginView.cargarNombreDeUsuarioYChekearElCheckBoxDeRecordarDatos(nombreDeUsuarioRecordado);
        }
    }

    /**
     * Stores the user name under "nombreUsuario" when the remember box is checked, otherwise
     * removes that key. It runs before the login request, so the choice is saved even if the login
     * then fails.
     */
    private void recordarDatosDeAcceso(String usuario){
        if(loginView.recordarDatos()){
            iPreferenciasDeSeguridad.aniadirString("nombreUsuario", usuario);
        }else{
            iPreferenciasDeSeguridad.eliminarValor("nombreUsuario");
        }
    }

    public void validarCamposVaciosParaValidarUsuario(Usuario usuario){
        // All three fields must be non-null, since isEmpty is called on each, and non-empty. If
        // any is empty, a toast is shown and nothing is saved or sent.
        if(usuario.getUsuario().isEmpty() || usuario.getContrasenia().isEmpty() || usuario.getOtp().isEmpty()){
            loginView.mostrarMensajeEnToast(R.string.rt_mensaje_campos_incompletos);
        }else{
            recordarDatosDeAcceso(usuario.getUsuario());
            crearHiloParaValidarUsuario(usuario);
        }
    }

    public void crearHiloParaValidarUsuario(Usuario usuario){
        loginView.mostrarBarraProgreso();
        new Thread(() -> validarInternetParaValidarUsuario(usuario)).start();
    }

    public void validarInternetParaValidarUsuario(Usuario usuario){
        if(getValidadorInternet().estaConectado()){
            validarUsuario(usuario);
        }else{
            loginView.esconderBarraDeProgreso();
            loginView.mostrarAlertDialogDeInformacionGeneral(R.string.rt_titulo_informacion, R.string.rt_mensaje_sin_conexion_a_internet);
        }
    }

    public void validarUsuario(Usuario usuario){
        try{
            // On success the token is stored before the main activity starts; that activity
            // receives the teams, the name typed in the view and the validator id. The progress
            // bar is not hidden on this path.
            DatosUsuario datosUsuario = usuarioBL.validarAcceso(usuario);
            loginView.guardarTokenDeAutenticacion(datosUsuario.getUsuarioEPM());
            loginView.iniciarActividadPrincipal(datosUsuario.getEquiposValidador(), loginView.obtenerNombreUsuario(), datosUsuario.getIdValidador());
        }catch (ErrorParametrosDominio errorParametrosDominio){
            loginView.esconderBarraDeProgreso();
            loginView.limpiarEditTextDeContrasenia();
            Log.e("Exception", errorParametrosDominio.toString());
        }catch (ErrorDeRepositorio errorDeRepositorio){
            loginView.esconderBarraDeProgreso();
            loginView.mostrarAlertDialogDeInformacionGeneral(R.string.rt_titulo_informacion, errorDeRepositorio.getMessage());
            // Repository errors always show their message; the password field is also cleared, but
            // only when the id is 401.
            validarCodigoDeErrorParaEditTextDeContrasenia(errorDeRepositorio.getId());
        }
    }

    public void validarCodigoDeErrorParaEditTextDeContrasenia(int idError){
        if(idError == 401){
            loginView.limpiarEditTextDeContrasenia();
        }
    }
}
