/*
 * Builds the home screen and, when it is opened with a login token, drives device registration for
 * push notifications and then the promotional space through the presenter. The presenter reports
 * each step back through the view callbacks here, and each callback starts the next step. First it
 * checks whether the device is registered. If not, it registers the device with the OneSignal id
 * and the token's user data. Once the device is registered, it fetches the promotional space,
 * which opens only if it is new or was last shown on an earlier day. A failed step offers a dialog
 * that re-runs that same step.
 */
package com.bravilio.mibitacora.view.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.InformacionEspacioPromocional;
import com.bravilio.mibitacora.domain.businessModule.TokenResponse;
import com.bravilio.mibitacora.domain.businessModule.UsuariosPorDispositivo;
import com.bravilio.mibitacora.pesenters.DashBoardPresenter;
import com.bravilio.mibitacora.utilities.helpers.CustomSharedPreferences;
import com.bravilio.mibitacora.view.activities_views.DashBoardView;
import com.bravilio.mibitacora.view.adapters.DashBoardTabsAdapter;
import com.google.android.material.tabs.TabLayout;
import com.onesignal.OneSignal;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Pantalla de inicio (pestaña "Mi EPM"). Al llegar desde el inicio de sesión registra el dispositivo para las
 * notificaciones y luego muestra el espacio promocional cuando corresponde.
 */
public class DashBoardActivity extends BaseActivity<DashBoardPresenter> implements DashBoardView {

    private CustomSharedPreferences customSharedPreferences;
    private TokenResponse tokenResponse;
    private ProgressDialog customProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        // Injection runs before the presenter is used on the next line.
        getDependency().getBuilder().build().inject(this);
        getPresenter().injectView(this, getiValidateInternet());
        // Created before loadTabs and before any presenter callback, since both read these
        // preferences.
        customSharedPreferences = new CustomSharedPreferences(this);
        // The token is null when the screen is not opened from login, and then the registration
        // flow at the end of onCreate is skipped.
        tokenResponse = (TokenResponse) getIntent().getSerializableExtra("Data");
        sendReportToGoogleAnalytics("Se ingresa a Mi EPM");
        createCustomProgressDialog();
        loadToolbar();
        loadTabs();
        if (getIntent().getStringExtra("AccionARealizar") != null) {
            notifyFromOneSignal();
        }
        if (tokenResponse != null) {
            // getUsuariosPorDispositivo dereferences tokenResponse, so the registration steps are
            // reached only through this guarded start.
            getPresenter().validateInternetToDeviceConfigured();
        }
    }

    private void loadToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    }

    /**
     * Carga la pestaña "Mi EPM"; el usuario viene del inicio de sesión o, si se abre desde el espacio
     * promocional, de las preferencias.
     */
    private void loadTabs() {
        // Prefers the "user" extra and falls back to the stored "user" preference; the report flag
        // defaults to false when absent.
        String user = getIntent().hasExtra("user") ? getIntent().getStringExtra("user") : customSharedPreferences.getString("user");
        boolean openAlertReporteTiempo = getIntent().getBooleanExtra("OpenReporteTiempo", false);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        ViewPager viewPager = findViewById(R.id.dashBoard_viewPager);
        TabLayout tabLayout = findViewById(R.id.dashBoard_tabLayout);
        viewPager.setAdapter(new DashBoardTabsAdapter(getSupportFragmentManager(), screenWidth, user, openAlertReporteTiempo));
        // Runs after the adapter is set, so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Desde la pantalla de inicio la notificación de pagos y deducciones abre la consulta personal sin cerrarla.
     */
    @Override
    public void manageActionPagosYDeducciones() {
        // Uses the same request code 1 as the promotional space launch.
        startActivityForResult(new Intent(this, ConsultaPersonalActivity.class), 1);
    }

    @Override
    public String getIdOneSignal() {
        // OneSignal.idsAvailable reports the id through a callback, so the return below reads
        // whatever value is stored at the time of the call.
        if (customSharedPreferences.getString("registrationIdOneSignal") == null) {
            OneSignal.idsAvailable((userId, registrationId) -> customSharedPreferences.putRegistrationIdOneSignal(userId));
        }
        return customSharedPreferences.getString("registrationIdOneSignal");
    }

    /**
     * Diálogo de espera propio del registro del dispositivo y del espacio promocional (el de BaseActivity lo
     * reemplaza MiEpmFragment al crearse).
     */
    private void createCustomProgressDialog() {
        customProgressDialog = new ProgressDialog(this);
        customProgressDialog.setCancelable(false);
        customProgressDialog.setMessage(getString(R.string.text_wait_please));
    }

    @Override
    public void showCustomProgressDialog() {
        // Can be called from any thread; showing the dialog is posted to the UI thread.
        runOnUiThread(customProgressDialog::show);
    }

    @Override
    public void hideCustomProgressDialog() {
        runOnUiThread(customProgressDialog::dismiss);
    }

    /**
     * Si el dispositivo no está registrado para las notificaciones se registra para el usuario del token;
     * luego sigue con el espacio promocional.
     */
    @Override
    public void showAlertDialogToDeviceConfigureOnUiThread(boolean isRegistered) {
        // Hides the wait dialog left from the registration check before choosing the next step.
        runOnUiThread(() -> {
            hideCustomProgressDialog();
            if (isRegistered) {
                getPresenter().validateInternetToGetEspacioPromocional();
            } else if (customSharedPreferences.getString("registrationIdOneSignal") == null) {
                // Registration waits for OneSignal to supply the id, which is stored first, so
                // getIdOneSignal inside getUsuariosPorDispositivo reads the stored value.
                OneSignal.idsAvailable((userId, registrationId) -> {
                    customSharedPreferences.putRegistrationIdOneSignal(userId);
                    getPresenter().validateInternetToDashBoard(getUsuariosPorDispositivo());
                });
            } else {
                getPresenter().validateInternetToDashBoard(getUsuariosPorDispositivo());
            }
        });
    }

    /**
     * Builds the registration record from the OneSignal id, the token's account and names, and the
     * stored "Authorization" value, and marks the device as configured.
     */
    private UsuariosPorDispositivo getUsuariosPorDispositivo() {
        UsuariosPorDispositivo usuariosPorDispositivo = new UsuariosPorDispositivo();
        usuariosPorDispositivo.setIdentificadorDelDispositivo(getIdOneSignal());
        usuariosPorDispositivo.setCuentaDelUsuario(tokenResponse.getUsuario());
        usuariosPorDispositivo.setNombres(tokenResponse.getNombres());
        usuariosPorDispositivo.setApellidos(tokenResponse.getApellidos());
        usuariosPorDispositivo.setPlataformaDelDispositivo("Android");
        usuariosPorDispositivo.setTokenDeAutenticacion(customSharedPreferences.getString("Authorization"));
        usuariosPorDispositivo.setDispositivoConfigurado(true);
        return usuariosPorDispositivo;
    }

    @Override
    public void showAlertDialogToLoadAgainDeviceConfigureOnUiThread(int title, int message) {
        // Resolves the message resource and delegates to the String overload.
        showAlertDialogToLoadAgainDeviceConfigureOnUiThread(title, getString(message));
    }

    @Override
    public void showAlertDialogToLoadAgainDeviceConfigureOnUiThread(int title, String message) {
        // Retry re-runs the registration check from the start.
        showAlertDialogToLoadAgain(title, message, () -> getPresenter().validateInternetToDeviceConfigured());
    }

    @Override
    public void showAlertDialogToLoadAgainNotificationsOnUiThread(int title, int message) {
        showAlertDialogToLoadAgainNotificationsOnUiThread(title, getString(message));
    }

    @Override
    public void showAlertDialogToLoadAgainNotificationsOnUiThread(int title, String message) {
        // Retry rebuilds the registration record and sends it again.
        showAlertDialogToLoadAgain(title, message, () -> getPresenter().validateInternetToDashBoard(getUsuariosPorDispositivo()));
    }

    /**
     * Cancel only dismisses the dialog, so the flow stops there and the promotional space is not
     * requested.
     */
    private void showAlertDialogToLoadAgain(int title, String message, Runnable tryAgain) {
        runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.text_try_again, (dialog, which) -> tryAgain.run());
            builder.setNegativeButton(R.string.text_cancel, (dialog, which) -> dialog.dismiss());
            builder.show();
        });
    }

    @Override
    public void startProcessToOpenEspacioPromocionalOnUiThread() {
        runOnUiThread(() -> getPresenter().validateInternetToGetEspacioPromocional());
    }

    @Override
    public void startEspacioPromocionalOnUiThread(InformacionEspacioPromocional informacionEspacioPromocional) {
        runOnUiThread(() -> startEspacioPromocional(informacionEspacioPromocional));
    }

    /**
     * Un espacio promocional nuevo se muestra enseguida (openPromotionalSpace = 1); uno ya visto se vuelve a
     * mostrar a lo sumo una vez al día después de dateActivityPromotionalSpace (openPromotionalSpace = 2: al
     * cerrarlo EspacioPromocionalActivity lo pospone una semana).
     */
    private void startEspacioPromocional(InformacionEspacioPromocional informacionEspacioPromocional) {
        hideCustomProgressDialog();
        // With nothing stored, equals(null) is false, so the first promotional space counts as
        // new. If the stored image is "a.png" and "b.png" arrives, it is also new and is opened
        // with mode 1.
        boolean nuevo = !informacionEspacioPromocional.getImagen().equals(customSharedPreferences.getString("imagenEspacioPromocional"));
        String fechaEspacioPromocional = customSharedPreferences.getString("dateActivityPromotionalSpace");
        // Today's date is formatted with the default time zone, in the same yyyy-MM-dd shape that
        // is compared below.
        String hoy = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The first ten characters of the stored value are its yyyy-MM-dd part, and fixed-width
        // dates of that shape compare correctly as strings. A stored day before today gives a
        // negative result and shows the space again. The same day gives 0, so it is skipped.
        if (nuevo || fechaEspacioPromocional == null || fechaEspacioPromocional.substring(0, 10).compareTo(hoy) < 0) {
            customSharedPreferences.addString("imagenEspacioPromocional", informacionEspacioPromocional.getImagen());
            customSharedPreferences.addString("nameModulePromotionalSpace", informacionEspacioPromocional.getNombreModulo());
            // Stores the image and module first, so the launched activity can read them along with
            // the mode.
            customSharedPreferences.addInt("openPromotionalSpace", nuevo ? 1 : 2);
            startActivityForResult(new Intent(this, EspacioPromocionalActivity.class), 1);
        }
    }
}
