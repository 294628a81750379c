package com.bravilio.mibitacora.pesenters;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.access.LoginBL;
import com.bravilio.mibitacora.utilities.helpers.IAppInformation;
import com.bravilio.mibitacora.utilities.helpers.ICustomSharedPreferences;
import com.bravilio.mibitacora.utilities.helpers.IValidateInternet;
import com.bravilio.mibitacora.view.activities_views.LoginView;
import com.google.common.base.Strings;
import com.microsoft.aad.adal.ADALError;
import com.microsoft.aad.adal.AuthenticationCallback;
import com.microsoft.aad.adal.AuthenticationContext;
import com.microsoft.aad.adal.AuthenticationException;
import com.microsoft.aad.adal.AuthenticationResult;
import com.microsoft.aad.adal.PromptBehavior;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

/**
 * Clase que se encarga de realizar la lógica en todo lo que se refiere al inicio de sesión de la app. El inicio de sesión en el login puede ser
 * silencioso o interactivo a través de ADFS. Se guarda en SharedPreferences el token, y se validan
 * los errores que se reciben del ADFS. Se consulta la versión en la que
 * se encuentra actualmente la app y se muestra en el login.
 */
public class LoginADALPresenter extends AbstractBasePresenter<LoginView> {

    private LoginBL loginBL;
    private AuthenticationContext mAuthContext;
    private ICustomSharedPreferences customSharedPreferences;
    private IAppInformation appInformation;
    /**
     * This is static, so all presenter instances share it. It is true while an interactive sign-in
     * is pending, and only loadUser or errorServiceADAL reset it.
     */
    private static AtomicBoolean sIntSignInInvoked = new AtomicBoolean();

    @Inject
    public LoginADALPresenter(LoginBL loginBL) {
        this.loginBL = loginBL;
    }

    /**
     * This must be called before any other method, because the auth context, preferences and app
     * information are used without null checks.
     */
    public void injectView(LoginView view, IValidateInternet validateInternet, IAppInformation appInformation,
                           AuthenticationContext authenticationContext, ICustomSharedPreferences customSharedPreferences) {
        setView(view);
        setValidateInternet(validateInternet);
        mAuthContext = authenticationContext;
        this.customSharedPreferences = customSharedPreferences;
        this.appInformation = appInformation;
    }

    /**
     * Se obtiene la versión de la app y se muestra dicha versión en el label en el view de login
     */
    public void loadAppVersion(){
        String appVersion = appInformation.getAppVersion();
        getView().showAppVersion(appVersion);
    }

    /**
     * Se realiza la eliminación de las variables en SharedPreferences, las cookies y tokens
     */
    public void logOut(){
        // The stored bearer token is removed first so that the next validateLogin goes to the
        // interactive prompt. Then cookies and the ADAL token cache are cleared. The server
        // sign-out request runs last, on a new thread.
        customSharedPreferences.deleteValue("Authorization");
        clearCookies();
        mAuthContext.getCache().removeAll();
        new Thread(this::isUserLogged).start();
    }

    public void clearCookies(){
        // Null means no callback is wanted when the removal finishes; flush writes the change to
        // storage.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    /**
     * Se valida internet antes de consultar el servicio de login
     */
    public void validateInternetToGetLogin(){
        if(getValidateInternet().isConnected()){
            getView().showProgressDialog();
            validateLogin();
        }else{
            getView().showAlertDialogGeneralInformation(R.string.title_information, R.string.text_internet_off);
        }
    }

    /**
     * Se adquiere el token silencioso cuando ya se encuentra almacenado un Bearer token guardado previamente en
     * SharedPreferences, caso contrario se llama el interactivo
     */
    public void validateLogin(){
        // A missing or empty token sends the user to the interactive prompt. Otherwise ADAL tries
        // its cache silently, and a silent failure logs out and shows the error.
        String preference = customSharedPreferences.getString("Authorization");
        if(preference == null || preference.isEmpty()){
            getView().onCallPromptAuto();
        }else {
            mAuthContext.acquireTokenSilentAsync("com.example.pruebaconceptoadfs", "<CLIENT_ID>", null, getAuthSilentCallback());
        }
    }

    /**
     * compareAndSet lets only the first message through while a sign-in is pending, so repeated
     * messages do not open several ADAL prompts.
     */
    public void handleMessage(Message msg) {
        if(sIntSignInInvoked.compareAndSet(false, true))
            validateMessage(msg);
    }

    /**
     * Se llama la URL de cierre de sesión del ADFS y se registra la respuesta o el código de error
     */
    public void isUserLogged() {
        // The response and the status code are only logged; nothing else depends on the sign-out
        // result.
        Volley.newRequestQueue(getView().getContext()).add(new StringRequest("https://sso.corp.example/adfs/ls/?wa=wsignout1.0",
                response -> {
            if (response != null) {
                Log.e("response IsUserLogged", response.replace("\"", ""));
            }
        }, error -> {
                    if (error.networkResponse != null) {
                        Log.e("error", String.valueOf(error.networkResponse.statusCode));
                    }
                }));
    }

    public void validateMessage(Message msg) {
        // A what of 1 uses PromptBehavior.Auto, which lets ADAL reuse a cached session, and 2 uses
        // Always, which asks for credentials again. Any other value starts nothing.
        if (msg.what == 1) {
            mAuthContext.acquireToken(getView().getActivity(), "com.example.pruebaconceptoadfs", "<CLIENT_ID>",
                    "msauth://com.example.pruebaconceptoadfs", PromptBehavior.Auto, getAuthInteractiveCallback());
        } else if (msg.what == 2) {
            mAuthContext.acquireToken(getView().getActivity(), "com.example.pruebaconceptoadfs", "<CLIENT_ID>",
                    "msauth://com.example.pruebaconceptoadfs", PromptBehavior.Always, getAuthInteractiveCallback());
        }
    }

    private void responseAuthenticationResult(AuthenticationResult result){
        // Only a succeeded result with a non-empty access token loads the user. Anything else is
        // only logged.
        if (result != null && !TextUtils.isEmpty(result.getAccessToken()) &&
                result.getStatus() == AuthenticationResult.AuthenticationStatus.Succeeded){
            loadUser(result.getAccessToken());
        } else {
            Log.e("ContentValues", "Authentication Result is invalid");
        }
    }

    public void loadUser(String accessToken){
        // The token is saved first so that the next validateLogin takes the silent path. The flag
        // is reset last so that a new sign-in can start.
        saveToken(accessToken);
        getView().hideProgressDialog();
        getView().startDashBoard(loginBL.getUser(accessToken));
        sIntSignInInvoked.set(false);
    }

    /**
     * The interactive and silent callbacks behave the same way; errors from both go through
     * errorServiceADAL.
     */
    private AuthenticationCallback<AuthenticationResult> getAuthInteractiveCallback() {
        return new AuthenticationCallback<AuthenticationResult>() {
            @Override
            public void onSuccess(AuthenticationResult result) {
                responseAuthenticationResult(result);
            }

            @Override
            public void onError(Exception exc) {
                Log.e("ContentValues", "Authentication failed: " + exc.toString());
                errorServiceADAL(exc);
            }
        };
    }

    private AuthenticationCallback<AuthenticationResult> getAuthSilentCallback() {
        return new AuthenticationCallback<AuthenticationResult>() {
            @Override
            public void onSuccess(AuthenticationResult result) {
                responseAuthenticationResult(result);
            }

            @Override
            public void onError(Exception exc) {
                Log.e("ContentValues", "Authentication failed: " + exc.toString());
                errorServiceADAL(exc);
            }
        };
    }

    public void errorServiceADAL(Exception exc){
        // Any ADAL error logs the user out fully before a message is chosen. Only an
        // AuthenticationException shows a dialog; other errors are just logged by the callback.
        getView().hideProgressDialog();
        logOut();
        if (exc instanceof AuthenticationException){
            validateError(exc);
        }
        sIntSignInInvoked.set(false);
    }

    /**
     * Se validan los errores que se reciben a través del servicio de ADFS
     */
    public void validateError(Exception exc){
        // Precondition: exc must be an AuthenticationException, or this cast throws
        // ClassCastException.
        AuthenticationException ae = (AuthenticationException) exc;
        ADALError error = ae.getCode();
        // Lost connection is detected either by the error code or by the text in the message. A
        // cancel by the user shows nothing.
        if (error == ADALError.DEVICE_INTERNET_IS_NOT_AVAILABLE || validateMessageInternet(ae.getMessage())){
            getView().showAlertDialogGeneralInformation(R.string.title_information, R.string.text_internet_off);
        }else if (error == ADALError.AUTH_FAILED_CANCELLED){
            Log.d("canceled", "FAILED");
        }else{
            getView().showAlertDialogGeneralInformation(R.string.title_information, "Ha ocurrido un error, inténtalo en unos minutos.");
        }
    }

    public boolean validateMessageInternet(String message){
        // A null or empty message never counts as a connection error.
        if(!Strings.isNullOrEmpty(message))
            return message.contains("ERR_INTERNET_DISCONNECTED");
        else
            return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Activity results must be forwarded here so that ADAL can finish the interactive
        // acquireToken and call back.
        mAuthContext.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Se guarda un preference en las SharedPreferences con el token de donde se consultan los datos
     * del usuario
     */
    public void saveToken(String AccessToken){
        // The token is stored with the "Bearer " prefix. validateLogin only checks that this value
        // is not empty.
        customSharedPreferences.addString("Authorization", "Bearer " + AccessToken);
    }
}
