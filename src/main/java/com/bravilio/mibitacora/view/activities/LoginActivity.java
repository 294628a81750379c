/*
 * Drives the login screen. On creation it wires the presenter with this view, the internet
 * checker, app information, an ADAL authentication context and preferences. It then logs out any
 * earlier session, loads the version label and, after 1.5 seconds, slides the logo up while the
 * splash container gives way to the login container. Pressing the enter button asks the presenter
 * to check connectivity and start the login. The presenter calls back through LoginView:
 * onCallPromptAuto posts a message to a main-looper Handler that returns it to the presenter, and
 * startDashBoard opens the dashboard with the token data. Preference flags "logOut" and
 * "Unauthorized" are checked on every resume.
 */
package com.bravilio.mibitacora.view.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravilio.mibitacora.App;
import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.TokenResponse;
import com.bravilio.mibitacora.pesenters.LoginADALPresenter;
import com.bravilio.mibitacora.utilities.helpers.AppInformation;
import com.bravilio.mibitacora.utilities.helpers.CustomSharedPreferences;
import com.bravilio.mibitacora.utilities.helpers.IAppInformation;
import com.bravilio.mibitacora.utilities.helpers.ICustomNotificationHelper;
import com.bravilio.mibitacora.view.activities_views.LoginView;
import com.microsoft.aad.adal.AuthenticationContext;
import com.onesignal.OneSignal;

import java.util.concurrent.ExecutionException;

public class LoginActivity extends BaseActivity<LoginADALPresenter> implements LoginView, View.OnClickListener {
    private IAppInformation appInformation;
    /**
     * Written on a background thread by getVersionAppPlayStore and read on the UI thread by
     * validateVersionsApp; it stays null until the store lookup succeeds, and null skips the
     * update prompt.
     */
    private String appVersionPlayStore;
    /**
     * Installed versionName, set on the UI thread by getVersionApp and compared as text with
     * appVersionPlayStore.
     */
    private String appVersion;
    private TextView login_description;
    private ConstraintLayout login_llInfoSplashContainer;
    private LinearLayout login_llLoginContainer;
    private TextView login_tvAppVersion;
    private ImageView login_ivLogoEpm;
    private ImageView login_ivLogoEpmReference;
    private CustomSharedPreferences customSharedPreferences;
    /**
     * Created in access(); onCallPromptAuto dereferences it, so access() must have run before the
     * presenter asks for the prompt.
     */
    private Handler mAcquireTokenHandler;
    /**
     * The no-argument Handler binds to the looper of the thread building the activity, the main
     * thread, so the delayed version check and retry run there.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences and app information are built before the presenter injection because the
        // presenter receives them; the presenter gets its own new CustomSharedPreferences, not
        // this field.
        customSharedPreferences = new CustomSharedPreferences(this);
        appInformation = new AppInformation(this);
        getDependency().getBuilder().build().inject(this);
        getPresenter().injectView(this, getiValidateInternet(), appInformation, getAutContext(), new CustomSharedPreferences(this));
        // The layout must be set before loadViews looks up views, and loadInformation needs
        // login_description from loadViews.
        setContentView(R.layout.activity_login);
        createProgressDialog();
        loadViews();
        loadInformation();
        getRegistrationIdOneSignal();
        // Creates mAcquireTokenHandler before the presenter's logOut and loadAppVersion run, so
        // any prompt request finds the handler ready.
        access();
        getPresenter().logOut();
        getPresenter().loadAppVersion();
        loadPostDelayedToStartTransition();
    }

    /**
     * Populate the Texts of the activity.
     */
    private void loadInformation(){
        // Html.fromHtml turns the markup in the string resource into styled text instead of
        // showing the tags.
        login_description.setText(Html.fromHtml(getResources().getString(R.string.text_login_description)));
    }

    /**
     * Método encargado de programar el inicio de la animacion
     */
    public void loadPostDelayedToStartTransition() {
        // startTransition reads the logos' Y positions, which hold real values only once the
        // layout has been measured; the 1500 ms delay also keeps the splash on screen that long.
        new Handler().postDelayed(this::startTransition, 1500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another screen, so flags that other
        // screens leave in preferences take effect here.
        validateLogOut();
    }

    /**
     * This method validates if the user's session has been closed.
     */
    private void validateLogOut(){
        // The flag is deleted after handling so the logout and the cleared notification helper
        // happen once per request, not on every later resume.
        if(customSharedPreferences.getBoolean("logOut")) {
            getPresenter().logOut();
            ((App) getApplication()).setCustomNotificationHelper(null);
            customSharedPreferences.deleteValue("logOut");
        }
        // Restarts the login through the presenter's connectivity check, then clears the flag so
        // it fires only once.
        if(customSharedPreferences.getBoolean("Unauthorized")) {
            getPresenter().validateInternetToGetLogin();
            customSharedPreferences.deleteValue("Unauthorized");
        }
    }

    /**
     * Generate an autentication context to call the prompt
     */
    private AuthenticationContext getAutContext() {
        String authorith = "https://fs.auth.example/adfs/ls/";
        // The false argument turns off ADAL authority validation, which ADAL supports only for
        // Azure AD authorities, so an ADFS authority like this one needs it off.
        return new AuthenticationContext(getApplicationContext(), authorith, false);
    }

    /**
     * We validate a connection with the Internet and we compare if it coincides with the version of Play Store
     */
    private void validateConnectionVersionApp(){
        // Wrapped in runOnUiThread because it shows dialogs. When connected, it starts both
        // version lookups and compares them after a fixed 6000 ms. If the store lookup has not
        // finished by then, appVersionPlayStore is still null and no prompt appears.
        runOnUiThread(() -> {
            showProgressDialog();
            if (getiValidateInternet().isConnected()) {
                getVersionAppPlayStore();
                getVersionApp();
                handler.postDelayed(this::validateVersionsApp, 6000);
            } else {
                alertDialogConnectionToInternet();
            }
        });
    }

    /**
     * Alerta the Internet connection was not found
     */
    private void alertDialogConnectionToInternet(){
        runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
            builder.setCancelable(false);
            builder.setTitle(R.string.title_information);
            builder.setMessage(R.string.text_internet_off);
            // Try again waits 300 ms, then reruns the version check and the login start;
            // setCancelable(false) forces the user to pick a button.
            builder.setPositiveButton(R.string.text_try_again, (dialogInterface, i) ->
                    handler.postDelayed(() -> {
                        validateConnectionVersionApp();
                        startProcessToLogin();
                    }, 300));
            // finishAffinity closes this activity and the ones below it in the task.
            builder.setNegativeButton(R.string.text_quit, (dialogInterface, i) -> finishAffinity());
            builder.show();
        });
    }

    /**
     * Validate if it is necessary to update the app
     */
    private void validateVersionsApp(){
        runOnUiThread(() -> {
            hideProgressDialog();
            // Prompts only for a non-null store version that differs as text; for example, store
            // "2.1" against installed "2.0" prompts, and so does any other textual difference,
            // whichever is newer.
            if(appVersionPlayStore != null && (!appVersionPlayStore.equals(appVersion))){
                AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                // Cancelable, so dismissing the dialog leaves the user on the login screen.
                builder.setCancelable(true);
                builder.setTitle(R.string.title_updated_app);
                builder.setMessage(R.string.text_updated_app);
                builder.setPositiveButton(R.string.text_accept, (dialogInterface, i) -> startPlayStore());
                builder.show();
            }
        });

    }

    /**
     * Enable Play Store to update the app
     */
    private void startPlayStore(){
        String url = getPackageName();
        try{
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ url)));
        }catch (ActivityNotFoundException anfe){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+ url)));
        }
        finish();
    }

    /**
     * Loads the version of the application of the PlayStore
     */
    private void getVersionAppPlayStore(){
        // get() waits for the lookup result, so the call runs on its own thread to keep the UI
        // thread free.
        new Thread(() -> {
            ObtenerVersionApp obtenerVersionApp = new ObtenerVersionApp();
            try {
                appVersionPlayStore = obtenerVersionApp.execute().get();
            } catch (InterruptedException ex) {
                Log.e("Exception", ex.toString());
                // Catching InterruptedException clears the thread's interrupt flag, so it is set
                // again here.
                Thread.currentThread().interrupt();
            } catch (ExecutionException ex) {
                Log.e("Exception", ex.toString());
            }
        }).start();
    }

    /**
     * Loads the version of the current application
     */
    private void getVersionApp(){
        runOnUiThread(() -> {
            try {
                // Flag 0 asks for basic package info only; looking up the app's own package name
                // should always be found.
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(),0);
                appVersion = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException ex) {
                Log.e("Exception", ex.toString());
            }
        });
    }

    /*
      Método encargado de Guardar el OneSignal ID en CustomSharedPreferences
     */
    private void saveRegistrationIdOneSignal(String userId){
        customSharedPreferences.putRegistrationIdOneSignal(userId);
    }

    /*
      Método encargado de Consultar el OneSignal ID
     */
    public void getRegistrationIdOneSignal() {
        // OneSignal delivers the ids asynchronously; only userId is stored, and registrationId is
        // ignored.
        OneSignal.idsAvailable((userId, registrationId) -> saveRegistrationIdOneSignal(userId));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Only the enter button is handled; other view ids fall through.
            case R.id.login_btnGetInto:
                startProcessToLogin();
                break;
            default:
                break;
        }
    }

    @Override
    public void showAlertConnectionToInternet() {
        runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
            builder.setCancelable(false);
            builder.setTitle(R.string.title_information);
            builder.setMessage(R.string.text_internet_off);
            // Retry goes back to the presenter's connectivity check, which calls this method again
            // if the connection is still off.
            builder.setPositiveButton(R.string.text_try_again, (dialogInterface, i) -> getPresenter().validateInternetToGetLogin());
            builder.setNegativeButton(R.string.text_quit, (dialogInterface, i) -> finishAffinity());
            builder.show();
        });
    }

    /**
     * Activity update the version application number
     * @param appVersion Application version
     */
    @Override
    public void showAppVersion(String appVersion) {
        login_tvAppVersion.setText(appVersion);
    }

    @Override
    public void startTransition() {
        float imageSlageY = login_ivLogoEpmReference.getY();
        float imgLoadingY = login_ivLogoEpm.getY();
        // Distance between the logo and its reference. For example, with the logo at 800 px and
        // the reference at 200 px, this gives 600, so the translate moves the logo up 600 px onto
        // the reference's spot.
        float imgDesplazamiento = imgLoadingY - imageSlageY;
        TranslateAnimation translate = new TranslateAnimation(0, 0, 0, -imgDesplazamiento);
        // setFillAfter keeps the logo at its translated position after the 1000 ms animation ends,
        // instead of snapping back.
        translate.setFillAfter(true);
        translate.setDuration(1000);
        Animation animationIn = AnimationUtils.loadAnimation(this, R.anim.translate_in);
        Animation animationOut = AnimationUtils.loadAnimation(this, R.anim.translate_aout);
        login_ivLogoEpm.startAnimation(translate);
        login_llLoginContainer.startAnimation(animationIn);
        login_llInfoSplashContainer.startAnimation(animationOut);
        // Visibility is switched right after the animations are started.
        login_llInfoSplashContainer.setVisibility(View.GONE);
        login_ivLogoEpmReference.setVisibility(View.GONE);
        login_llLoginContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void startDashBoard(TokenResponse data) {
        runOnUiThread(() -> {
            Intent intent = new Intent(LoginActivity.this, DashBoardActivity.class);
            // The user name is lowercased both in the extra and in preferences; getUsuario must
            // not return null or this throws.
            intent.putExtra("user", data.getUsuario().toLowerCase());
            intent.putExtra("AccionARealizar", customSharedPreferences.getString("AccionARealizar"));
            intent.putExtra("Data", data);
            customSharedPreferences.addString("user", data.getUsuario().toLowerCase());
            // A negative request code makes startActivityForResult behave like startActivity, so
            // this launch sends no result back to onActivityResult.
            startActivityForResult(intent, -1);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the presenter after the base class handles it.
        getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loadCustomNotification(App ap, ICustomNotificationHelper ICustomNotificationHelper) {
    }

    @Override
    public void notifyFromOneSignal() {
    }

    @Override
    public Activity getActivity() {
        return LoginActivity.this;
    }

    private void access(){
        // Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends
        // the message.
        mAcquireTokenHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                getPresenter().handleMessage(msg);
            }
        };
    }

    @Override
    public void onCallPromptAuto() {
        // The what value 1 is passed unchanged to the presenter's handleMessage, which decides
        // what it means.
        mAcquireTokenHandler.sendEmptyMessage(1);
    }

    /**
     * We load the visual components of the activity
     */
    private void loadViews(){
        login_description       = findViewById(R.id.descriptionLogin);
        login_llInfoSplashContainer = findViewById(R.id.login_llInfoSplashContainer);
        login_llLoginContainer  = findViewById(R.id.login_llLoginContainer);
        login_tvAppVersion      = findViewById(R.id.login_tvAppVersion);
        login_ivLogoEpm         = findViewById(R.id.login_ivLogoEpm);
        login_ivLogoEpmReference = findViewById(R.id.login_ivLogoEpmReference);
        // This activity is the click listener; onClick dispatches on the view id.
        findViewById(R.id.login_btnGetInto).setOnClickListener(this);
    }


    /**
     * This method send a petition to Adal prompt if there is Internet.
     */
    private void startProcessToLogin(){
        getPresenter().validateInternetToGetLogin();
    }


}
