package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.access.UserBL;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.businessModule.RequestUsuarioAprobaciones;
import com.bravilio.mibitacora.domain.businessModule.UsuarioAprobaciones;
import com.bravilio.mibitacora.utilities.helpers.ICustomSharedPreferences;
import com.bravilio.mibitacora.utilities.helpers.IValidateInternet;
import com.bravilio.mibitacora.view.activities_views.MiEpmView;

import javax.inject.Inject;

/**
 * Clase que se encarga de realizar la lógica del fragmento cuando se accede por el logo de epm en el icono de
 * mas funciones. Hay tres casos que se manejan aquí: Cuando se crea un hilo para llamar el servicio de login
 * de la aplicación de aprobaciones/Permisos, cuando se crea hilo para traer los equipos de validador vinculados
 * al usuario logueado en aprobaciones/permisos y cuando se trae el usuario del usuario que actualmente se encuentra
 * logueado en ADFS
 */
public class MiEpmPresenter extends AbstractBasePresenter<MiEpmView> {

    private final UserBL userBL;
    private ICustomSharedPreferences customSharedPreferences;

    @Inject
    public MiEpmPresenter(UserBL userBL) {
        this.userBL = userBL;
    }

    /**
     * This must run before any other call, because the preferences are used without a null check.
     */
    public void injectView(MiEpmView view, IValidateInternet validateInternet, ICustomSharedPreferences customSharedPreferences) {
        setView(view);
        setValidateInternet(validateInternet);
        this.customSharedPreferences = customSharedPreferences;
    }

    /**
     * Método que valida que la cadena de contraseña no sea vacía y se procede a validar el internet
     * para conectarse al servicio de aprobaciones/permisos
     */
    public void validateIsEmptyOrNullPassword(RequestUsuarioAprobaciones requestUsuarioAprobaciones){
        // A null or empty password does nothing at all; no message is shown.
        if(requestUsuarioAprobaciones.getContrasenia() != null && !requestUsuarioAprobaciones.getContrasenia().isEmpty()){
            validateInternetToLogin(requestUsuarioAprobaciones);
        }
    }

    /**
     * Método que valida internet y crea un hilo secundario para consultar el login de aprobaciones/permisos
     */
    public void validateInternetToLogin(RequestUsuarioAprobaciones requestUsuarioAprobaciones){
        if(getValidateInternet().isConnected()){
            createThreadToLogin(requestUsuarioAprobaciones);
        }else{
            getView().showAlertDialogGeneralInformation(R.string.title_error_security_code, R.string.text_internet_off);
        }
    }

    /**
     * Método que valida que la cadena de código no sea vacía y se procede a validar el internet
     * para consultar los equipos del validador
     */
    public void validateEmptySecurityCode(String codigoValidador){
        // codigoValidador must not be null. An empty code shows the validation message instead of
        // calling the service.
        if(codigoValidador.isEmpty()){
            getView().showAlertDialogGeneralInformation(R.string.title_validacion_codigo_acceso, R.string.text_empty_security_code);
        }else{
           validateInternetToGetEquiposValidador(codigoValidador);
        }
    }

    /**
     * Método que valida internet y crea un hilo secundario para consultar el servicio que devuelve
     * el usuario que se encuentra logueado en el ADFS
     */
    public void validateInternetToGetUserValidador(){
        if(getValidateInternet().isConnected()){
            createThreadToGetUserValidador();
        }else{
            getView().showAlertDialogGeneralInformation(R.string.title_error_security_code, R.string.text_internet_off);
        }
    }

    /**
     * Se crea un hilo que ejecuta la función getUserValidador
     */
    public void createThreadToGetUserValidador(){
        getView().showProgressDialog();
        new Thread(this::getUserValidador).start();
    }

    /**
     * Se consulta el usuario validador y se inicia el dashboard con el resultado
     */
    public void getUserValidador(){
        try{
            getView().startDashBoardReporteTiempoOnUiThread(userBL.getUsuarioValidador());
        }catch (RepositoryError ex){
            // The unauthorized dialog needs both the 401 id and this exact text. A 401 with any
            // other text is shown in the general dialog.
            if(ex.getId() == 401 && ex.getMessage().equals("El usuario no se encuentra autorizado en la aplicación"))
                getView().showAlertDialogUnauthorized();
            else
                getView().showAlertDialogGeneralInformation(R.string.title_error_security_code, ex.getMessage());
        }finally {
            getView().hideProgressDialog();
        }
    }

    /**
     * Método que valida internet y crea un hilo secundario para consultar los equipos asociados
     * al validador
     */
    public void validateInternetToGetEquiposValidador(String codigoValidador){
        if(getValidateInternet().isConnected()){
            createThreadToGetEquiposValidador(codigoValidador);
        }else{
            getView().showAlertDialogGeneralInformation(R.string.title_error_security_code, R.string.text_internet_off);
        }
    }

    /**
     * Se crea un hilo que ejecuta la función getEquiposValidador para obtener la lista de equipos
     * asociada a un validador
     */
    public void createThreadToGetEquiposValidador(String codigoValidador){
        getView().showProgressDialog();
        new Thread(() -> getEquiposValidador(codigoValidador)).start();
    }

    /**
     * Se consultan los equipos del validador y se inicia el dashboard con el resultado
     */
    public void getEquiposValidador(String codigoValidador){
        try{
            getView().startDashBoardReporteTiempoOnUiThread(userBL.getEquiposValidador(codigoValidador));
        }catch (RepositoryError ex){
            // Same rule as getUserValidador: the id and the exact text must both match.
            if(ex.getId() == 401 && ex.getMessage().equals("El usuario no se encuentra autorizado en la aplicación"))
                getView().showAlertDialogUnauthorized();
            else
                getView().showAlertDialogGeneralInformation(R.string.title_error_security_code, ex.getMessage());
        }finally {
            getView().hideProgressDialog();
        }
    }

    /**
     * Se crea un hilo secundario para llamar el servicio login de la app de aprobaciones/permisos
     */
    public void createThreadToLogin(RequestUsuarioAprobaciones requestUsuarioAprobaciones){
        getView().showProgressDialog();
        new Thread( () -> loadLogin(requestUsuarioAprobaciones)).start();
    }

    /**
     * Se llama el servicio login de la app de aprobaciones/permisos, se guardan los datos del usuario
     * y se inicia la actividad de aprobaciones
     */
    public void loadLogin(RequestUsuarioAprobaciones requestUsuarioAprobaciones){
        try{
            UsuarioAprobaciones usuarioAprobaciones = userBL.getUserLoginAprobaciones(requestUsuarioAprobaciones, "EPM");
            // The user and the JDE token are saved before the activity starts. If the service
            // throws, nothing is saved.
            setUserPreferences(usuarioAprobaciones);
            getView().startAprobacionesActivity(usuarioAprobaciones);
        }catch (RepositoryError ex){
            validateError(ex);
        }finally {
            getView().hideProgressDialog();
        }
    }

    public void validateError(RepositoryError ex){
        // A 401 goes through the message parsing below. Any other id shows its message under the
        // security code title.
        if(ex.getId() == 401){
            validateMessageError401(ex);
        }else{
            getView().showAlertDialogGeneralInformation(R.string.title_error_security_code, ex.getMessage());
        }
    }

    /**
     * Método donde se valida el mensaje de error 401 que devuelve el servicio de la app aprobaciones/permisos.
     * El mensaje puede venir separado por "|" en dos partes que se muestran al usuario.
     */
    public void validateMessageError401(RepositoryError ex){
        // The generic retry message is treated like a missing message and shows the plain
        // unauthorized dialog.
        if(ex.getMessage() != null && !ex.getMessage().equals("Ha ocurrido un error, inténtalo en unos minutos.")){
            String user_not_authorized = ex.getMessage();
            // split takes a regex, so the pipe is escaped. For example, "Title|Detail" gives two
            // texts for the dialog. Text with no pipe gives one element and the plain dialog.
            String[] cadena = user_not_authorized.split("\\|");
            validateMessage401(cadena);
        }else{
            getView().showAlertDialogUnauthorized();
        }
    }

    private void validateMessage401(String[] textos){
        // Only the first two parts are shown; any parts after the second are ignored.
        if(textos.length > 1){
            getView().showAlertDialogUnauthorizedUser(textos[0], textos[1]);
        }else{
            getView().showAlertDialogUnauthorized();
        }
    }

    /**
     * Método que guarda la información del usuario actual que se encuentra logueado y los tokens
     */
    public void setUserPreferences(UsuarioAprobaciones usuarioAprobaciones){
        // Both values are stored as the service returned them, with no null check here.
        customSharedPreferences.addString("UsuarioAprobaciones", usuarioAprobaciones.getUsuario());
        customSharedPreferences.addString("TokenJDE", usuarioAprobaciones.getTokenJde());
    }
}
