/*
 * Base for activities driven by a presenter of type T. onCreate builds the Dependency container,
 * the analytics tracker, the internet validator and the preferences, and the presenter arrives
 * through the @Inject setter. Dialogs, toasts and snackbars post themselves to the UI thread; the
 * progress dialog needs createProgressDialog first, and the snackbar needs setCoordinatorLayout.
 * Results for request code 1 are passed up by setting the same result and finishing, which carries
 * a 401 logout or result 3 back through the activities. A doubleClick flag, cleared in onResume,
 * limits startActivityForResult to one launch per resume.
 */
package com.bravilio.mibitacora.view.activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bravilio.mibitacora.App;
import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.Usuario;
import com.bravilio.mibitacora.helpers.RateApp;
import com.bravilio.mibitacora.pesenters.AbstractBasePresenter;
import com.bravilio.mibitacora.util.Dependency;
import com.bravilio.mibitacora.utilities.helpers.CustomSharedPreferences;
import com.bravilio.mibitacora.utilities.helpers.GoogleAnalytics;
import com.bravilio.mibitacora.utilities.helpers.ICustomNotificationHelper;
import com.bravilio.mibitacora.utilities.helpers.ICustomSharedPreferences;
import com.bravilio.mibitacora.utilities.helpers.IValidateInternet;
import com.bravilio.mibitacora.utilities.helpers.ValidateInternet;
import com.bravilio.mibitacora.view.activities_views.BaseView;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import java.net.HttpURLConnection;

import javax.inject.Inject;

public class BaseActivity<T extends AbstractBasePresenter> extends AppCompatActivity implements BaseView, ICustomNotificationHelper
{
    //Utils
    protected T presenter;
    /**
     * Null until createProgressDialog runs; showProgressDialog and hideProgressDialog both use it.
     */
    private ProgressDialog progressDialog;
    private Dependency dependency;
    private Tracker tracker;
    private IValidateInternet iValidateInternet;
    private ICustomSharedPreferences customSharedPreferences;
    private Usuario usuario;

    /**
     * Set by the first startActivityForResult and cleared in onResume, so a second launch before
     * this activity resumes again is dropped.
     */
    private boolean doubleClick;
    //SnackBar
    private CoordinatorLayout coordinatorLayout;

    public Usuario getUsuario() {
        return usuario;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The cast requires the application class to be App or a subclass of it.
        App application   =   (App) getApplication();
        // setDefaultNightMode applies to the whole app, so every activity built on this class
        // stays in light mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        customSharedPreferences     =   new CustomSharedPreferences(this);
        // Subclasses may call getDependency() only after super.onCreate, because the Dependency is
        // created here.
        this.dependency             =   new Dependency(application);
        this.tracker                =   application.getDefaultTracker();
        this.iValidateInternet      =   new ValidateInternet(this);
    }

    /**
     * Setter injection point; BaseActivity_MembersInjector.injectSetPresenter calls it.
     */
    @Inject
    public void setPresenter(T presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResume(){
        super.onResume();
        App application   =   (App) getApplication();
        // Registers this activity with App on every resume, so App holds the most recently resumed
        // activity as its notification helper.
        loadCustomNotification(application, this);

        // Coming back to this activity allows startActivityForResult to launch again.
        doubleClick = false;
    }

    public void loadCustomNotification(App application, ICustomNotificationHelper customNotificationHelper){
        application.setCustomNotificationHelper(customNotificationHelper);
    }

    @Override
    public void showAlertDialogGeneralInformation(final int idTitle, final int idMessage) {
        showAlertDialogGeneralInformation(idTitle, getResources().getString(idMessage));
    }

    @Override
    public void showAlertDialogGeneralInformation(final int idTitle, final String message) {
        // The dialog is built inside runOnUiThread, so this can be called from any thread.
        runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
            builder.setTitle(idTitle);
            builder.setMessage(message);

            builder.setPositiveButton(R.string.text_accept, (dialog, which) -> dialog.dismiss());

            builder.show();
        });


    }

    @Override
    public void showProgressDialog() {
        showProgressDialog(R.string.text_wait_please);
    }

    @Override
    public void hideProgressDialog() {
        // Dismissal is posted to the UI thread; createProgressDialog must have run first, or
        // progressDialog is null here.
        runOnUiThread(() -> progressDialog.dismiss());
    }

    @Override
    public void showMessageInSnackBar(final int idMessage) {
        showMessageInSnackBar(getResources().getString(idMessage));
    }

    @Override
    public void showMessageInSnackBar(final String message) {
        // Needs setCoordinatorLayout to have been called, because the snackbar is anchored to that
        // layout.
        runOnUiThread(() -> Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_SHORT).show());
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /************************************************************/
    /****************** Implementación del BaseView ***************/
    /***********************************************************/


    @Override
    public void showMessageInToast(final int idMessage) {
        showMessageInToast(getResources().getString(idMessage));
    }

    @Override
    public void showMessageInToast(final String message) {
        runOnUiThread(() -> Toast
                .makeText(BaseActivity.this, message, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void showAlertDialogUnauthorized(){
        runOnUiThread(this::createAlertDialogUnauthorized);
    }

    private void createAlertDialogUnauthorized() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so accepting is the only way out; accepting clears the
        // session values and finishes with HTTP 401.
        builder.setCancelable(false);
        builder.setTitle(R.string.title_information);
        builder.setMessage(R.string.text_unauthorized);

        builder.setPositiveButton(R.string.text_accept, (dialog, which) -> {
            customSharedPreferences.addBoolean("Unauthorized", true);
            customSharedPreferences.addBoolean("logOut", true);
            customSharedPreferences.deleteValue("Authorization");
            // HTTP_UNAUTHORIZED is 401. A caller that started this activity with request code 1
            // sees it in onActivityResult, sets the same result and finishes, so the logout climbs
            // the back stack one activity at a time.
            setResult(HttpURLConnection.HTTP_UNAUTHORIZED);
            finish();
        });

        builder.show();
    }

    /**
     * Does the same session cleanup and 401 result as the dialog's accept button, without asking.
     */
    public void closeSessionToken() {
        customSharedPreferences.addBoolean("Unauthorized", true);
        customSharedPreferences.addBoolean("logOut", true);
        customSharedPreferences.deleteValue("Authorization");
        setResult(HttpURLConnection.HTTP_UNAUTHORIZED);
        finish();
    }
    //Funciones que se sobrecargan/sobrecontrolan(Implementan/reimplementan) en los activities hijos
    //region public Methods
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled: 401 is passed on with its data, and 3 goes to
        // manageActionFromOneSignal. Any other code is ignored here, and super is always called.
        switch (requestCode) {
            case 1: //BaseActivity
                switch (resultCode) {
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        setResult(HttpURLConnection.HTTP_UNAUTHORIZED, data);
                        finish();
                        break;
                    case 3: //Acción desde OneSignal
                        manageActionFromOneSignal(data);
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void manageActionFromOneSignal(Intent data){
        // Result 3 carries the Intent data to the caller, which repeats this step through its own
        // onActivityResult.
        setResult(3, data);
        finish();
    }

    public void startActivityForResult(Intent intent, int codigo)
    {
       // Launches only when nothing was launched since the last onResume; a double tap on a button
       // opens one activity, not two.
       if(!doubleClick)
       {
           doubleClick =    true;
           super.startActivityForResult(intent, codigo);
       }
    }

    public Dependency getDependency() {
        return dependency;
    }

    public IValidateInternet getiValidateInternet() {
        return iValidateInternet;
    }

    public void setCoordinatorLayout(CoordinatorLayout coordinatorLayout) {
        this.coordinatorLayout = coordinatorLayout;
    }

    public T getPresenter() {
        return presenter;
    }
    //endregion

    //Crea el ProgressDialog
    public void createProgressDialog()
    {
        // The dialog cannot be cancelled, so back cannot dismiss it and hideProgressDialog is
        // needed.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
    }

    public void showProgressDialog(final int idMessage)
    {
        // Reuses the single dialog and replaces its message each time.
        progressDialog.setMessage(getResources().getString(idMessage));
        progressDialog.show();
    }

    //Analytics

    public void sendReportToGoogleAnalytics(String clase){
        GoogleAnalytics.sendReportString(tracker, clase);
    }

    public void sendEventToGoogleAnalytics(String clase){
        GoogleAnalytics.sendEvent(tracker, clase);
    }

    @Override
    public void notifyFromOneSignal() {
        // Reads the pending action from shared preferences under "AccionARealizar".
        String actionToExecute  =   customSharedPreferences.getString("AccionARealizar");
        if (actionToExecute != null) {
            // Only "PagosYDeducciones" has an action; any other value is ignored.
            switch (actionToExecute) {
                case "PagosYDeducciones":
                    manageActionPagosYDeducciones();
                    break;
            }
        }
        // Overwritten with null after every call, matched or not, so a stored action is handled
        // once.
        customSharedPreferences.addString("AccionARealizar", null);
    }

    public void manageActionPagosYDeducciones(){
        // When the isAssignableFrom check against ConsultaPersonalActivity passes, this is cast
        // and shows fragment 0 in place. Otherwise this activity finishes and opens
        // ConsultaPersonalActivity.
        if (this.getClass().isAssignableFrom(ConsultaPersonalActivity.class)) {
            ((ConsultaPersonalActivity) this).showFragment(0);
        }else{
            finish();
            Intent intent   =   new Intent(this, ConsultaPersonalActivity.class);
            // Goes through the overridden startActivityForResult, so it is skipped while
            // doubleClick is true.
            startActivityForResult(intent, 1);
        }
    }
    //Invoca la función cuando se abre la aplicación para poder mostrar o no el alert dialog de calificar la aplicación
    public void validateShowAlertRateApp() {
        // RateApp decides from the preferences whether the prompt is due.
        if (RateApp.validateShowAlertQualifyApp(customSharedPreferences))
            showAlertQualifyApp();
    }

    //Carga una imagen
    public void loadImageURL(final ProgressBar progressBar, final ImageView imageView, String url){
        // Loading with the application context ties the request to the app's lifecycle rather than
        // this activity's. DiskCacheStrategy.ALL caches both the fetched image and the transformed
        // one.
        Glide.with(getApplicationContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returns isFirstResource, so for the first resource Glide treats the
                        // failure as handled and does not pass it on to the ImageView target.
                        return isFirstResource;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The image is set as the view's background. When isFirstResource is true
                        // the listener returns true, so Glide does not also put it into the
                        // ImageView.
                        imageView.setBackground(resource);
                        progressBar.setVisibility(View.GONE);
                        return isFirstResource;
                    }
                })
                .into(imageView);
    }

    public void addToolbarToAppBar(AppBarLayout appBarLayout, Toolbar toolbar){
        try{
            // addView throws IllegalStateException when the toolbar already has a parent; the
            // exception is logged, and setFitsSystemWindows still runs.
            appBarLayout.addView(toolbar);
        }catch (Exception e){
            Log.e("loadImage", e.getMessage());
        }
        appBarLayout.setFitsSystemWindows(false);
    }

    //Private Methods
    //Muestra el alert dialog de calificar la aplicación
    private void showAlertQualifyApp(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(R.string.text_rate_app);
        alertDialog.setCancelable(false);

        // Each button stores a different value under "openQualifyApp" (later 1, no thanks 3, go to
        // store 12), in the preferences that RateApp.validateShowAlertQualifyApp is given.
        alertDialog.setNeutralButton(R.string.text_later, (dialog, which) -> {
            customSharedPreferences.addInt("openQualifyApp", 1);
            dialog.dismiss();
        });

        alertDialog.setNegativeButton(R.string.text_no_thanks, (dialog, which) -> {
            customSharedPreferences.addInt("openQualifyApp", 3);
            dialog.dismiss();
        });

        alertDialog.setPositiveButton(R.string.text_go_store, (dialog, which) -> {
            customSharedPreferences.addInt("openQualifyApp", 12);
            openPlayStore();
        });

        alertDialog.show();
    }

    //Abre la playStore
    private void openPlayStore(){
        String packageName =   this.getPackageName();
        try {
            // The market: URI opens the Play Store app. When no activity handles it,
            // ActivityNotFoundException switches to the web store page for the same package.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException ex) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public Context getContext() {
        // BaseView callers get the activity itself as their Context.
        return this;
    }

}
