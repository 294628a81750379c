/*
 * Shows the home grid of cards, each of which opens a module screen or a dialog, and relays the
 * dialog input to MiEpmPresenter. onCreate reads the arguments and hands the presenter this
 * fragment as its view, and onCreateView sizes the cards and may open the access-code dialog
 * straight away. Every launch goes through the overridden startActivityForResult, which uses the
 * shared doubleClick flag to drop repeated taps until onResume or a dialog button clears it.
 * Results come back through the MiEpmView methods, which either open the approvals screen, show an
 * error dialog or start the time-report dashboard.
 */
package com.bravilio.mibitacora.view.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.bravilio.dominio.modelonegocio.DatosUsuario;
import com.bravilio.dominio.modelonegocio.TokenAplicacion;
import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.RequestUsuarioAprobaciones;
import com.bravilio.mibitacora.domain.businessModule.UsuarioAprobaciones;
import com.bravilio.mibitacora.helpers.SingletonHelper;
import com.bravilio.mibitacora.pesenters.MiEpmPresenter;
import com.bravilio.mibitacora.utilities.controls.CustomAlertDialog;
import com.bravilio.mibitacora.utilities.controls.CustomEditTextNormal;
import com.bravilio.mibitacora.utilities.helpers.CustomSharedPreferences;
import com.bravilio.mibitacora.utilities.helpers.ICustomSharedPreferences;
import com.bravilio.mibitacora.view.activities.AprobacionesActivity;
import com.bravilio.mibitacora.view.activities.AvisosClasificadosActivity;
import com.bravilio.mibitacora.view.activities.BeneficiosActivity;
import com.bravilio.mibitacora.view.activities.BusquedaPersonasActivity;
import com.bravilio.mibitacora.view.activities.ConsultaPersonalActivity;
import com.bravilio.mibitacora.view.activities.EnterateActivity;
import com.bravilio.mibitacora.view.activities.TuIdeaExpresActivity;
import com.bravilio.mibitacora.view.activities_views.MiEpmView;
import com.bravilio.presentacion.view.activities.DashBoardActivity;

import java.io.Serializable;

public class MiEpmFragment extends BaseFragment<MiEpmPresenter> implements View.OnClickListener, MiEpmView {
    /**
     * Bundle keys shared by newInstance and onCreate. Renaming one side alone makes onCreate read
     * defaults: 0 width, null user and false.
     */
    private static final String SCREEN_WIDTH = "screenWidth";
    private static final String USER = "user";
    private static final String OPEN_ALERT_REPORTE_TIEMPO = "openAlertReporteTiempo";

    private LayoutInflater inflater;
    private GridLayout miEpmGridLayout;
    private int screenWidth;
    private NestedScrollView miEpmNestedScrollView;
    private CustomEditTextNormal templateCodigoAccesoEtCodigo;
    private AlertDialog alertDialog;
    /**
     * Set when a screen launch or the approvals dialog starts. onResume, the approvals dialog
     * buttons and nothing else reset it, so a second tap in between is ignored.
     */
    private boolean doubleClick;
    private ICustomSharedPreferences customSharedPreferences;
    private String userName;
    private AlertDialog alertDialogAprobaciones;
    EditText templateResetPasswordEtEmail;
    /**
     * Held so that onResume can reopen the approvals screen after the presenter's login callback
     * has run once.
     */
    private UsuarioAprobaciones usuarioAprobaciones;
    private boolean openAlertReporteTiempo;

    public MiEpmFragment() {
        // Required empty constructor
    }

    public static MiEpmFragment newInstance(int screenWidth, String user, boolean openAlertReporteTiempo) {
        MiEpmFragment fragment = new MiEpmFragment();
        Bundle args = new Bundle();
        args.putInt(SCREEN_WIDTH, screenWidth);
        args.putString(USER, user);
        args.putBoolean(OPEN_ALERT_REPORTE_TIEMPO, openAlertReporteTiempo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            screenWidth = getArguments().getInt(SCREEN_WIDTH);
            userName = getArguments().getString(USER);
            openAlertReporteTiempo = getArguments().getBoolean(OPEN_ALERT_REPORTE_TIEMPO);
        }
        // Injection runs before getPresenter() is used on the next lines.
        getDependency().getBuilder().build().inject(this);
        customSharedPreferences = new CustomSharedPreferences(getBaseActivity());
        getPresenter().injectView(this, getValidateInternet(),customSharedPreferences);
        createProgressDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // The cards are sized and listeners attached right after inflation, so the view returned
        // is already wired.
        View view = inflater.inflate(R.layout.fragment_mi_epm, container, false);
        loadViews(view);
        loadCardView();
        openAlertReporteTiempos();
        return view;
    }

    /**
     * Reopens approvals on every resume while the singleton flag set in startAprobacionesActivity
     * stays true.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Clears the guard set by startActivityForResult so the cards respond again after
        // returning from a launched screen.
        doubleClick = false;
        if(SingletonHelper.getInstance().isLoginToModuleAprobaciones()){
            goToActivityAprobaciones(usuarioAprobaciones);
        }

    }

    private void openAlertReporteTiempos(){
        if(openAlertReporteTiempo){
            // The scroll is posted so it runs after layout, when the scroll view knows its content
            // height.
            miEpmNestedScrollView.post(() -> miEpmNestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN));
            showAlertdialogToEnterOTP();
        }
    }


    /**
     * Acts only when the field has focus, which fits the OTP field after a tap on its accept
     * button.
     */
    private void hideKeyBoard(CustomEditTextNormal editText) {
        if (editText.isFocused()) {
            InputMethodManager inputMethodManager = (InputMethodManager) getBaseActivity()
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);

            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View view) {
        // Card ids are distinct, so at most one branch matches a click even where no return
        // follows.
        if (view.getId() == R.id.miEpm_cvPasaLaVoz) {
            startEnterateActivity();
            return;
        }

        if (view.getId() == R.id.miEpm_cvConsultaPersonal) {
            startConsultaPersonalActivity();
            return;
        }

        if (view.getId() == R.id.miEpm_cvBeneficios) {
            startBeneficiosActivity();
        }

        if (view.getId() == R.id.miEpm_cvReporteTiempo) {
            startValidateUser();
        }


        if (view.getId() == R.id.miEpm_cvClasificados) {
            startAvisosClasificadosActivity();
        }

        if (view.getId() == R.id.miEpm_cvBusquedaPersonas) {
            startBusquedaPersonasActivity();
        }

        if (view.getId() == R.id.miEpm_cvTuIdeaExpres) {
            startTuIdeaExpresActivity();
        }

        if (view.getId() == R.id.miEpm_cvAprobaciones) {
            validateShowAlertAprobaciones();
        }


    }

    /**
     * Time-report access is decided by the presenter. On success,
     * startDashBoardReporteTiempoOnUiThread is the callback that opens the dashboard.
     */
    private void startValidateUser(){
        getPresenter().validateInternetToGetUserValidador();
    }

    @Override
    public void startAprobacionesActivity(UsuarioAprobaciones usuarioAprobaciones){
        // Stores the user and raises the singleton flag so later resumes of this fragment can go
        // straight to approvals.
        this.usuarioAprobaciones = usuarioAprobaciones;
        SingletonHelper.getInstance().setLoginToModuleAprobaciones(true);
        goToActivityAprobaciones(usuarioAprobaciones);
    }

    private void goToActivityAprobaciones(UsuarioAprobaciones user){
            Intent goToAprobaciones = new Intent(getActivity(), AprobacionesActivity.class);
            // AprobacionesActivity reads these two extras by the keys "user" and
            // "CODIGO_APROBADOR".
            goToAprobaciones.putExtra("user", user.getUsuario());
            goToAprobaciones.putExtra("CODIGO_APROBADOR", user.getCodigoAprobador());
            // This passes through the doubleClick guard. The dialog's accept button has already
            // reset the flag, so the launch is not swallowed.
            startActivityForResult(goToAprobaciones, 1);

    }

    private void validateShowAlertAprobaciones() {
        // Stops a quick double tap from stacking two password dialogs. Cancel or accept sets the
        // flag back to false.
        if (!doubleClick) {
            doubleClick = true;
            showAlertDialogAprobaciones();
        }
    }

    private void showAlertDialogAprobaciones() {
        // A new view and EditText are inflated on each show. templateResetPasswordEtEmail
        // therefore always points at the field of the latest dialog.
        View view = getLayoutInflater().inflate(R.layout.template_aprobaciones, null);
        templateResetPasswordEtEmail = view.findViewById(R.id.templateLogin);
        // The watcher is attached before alertDialogAprobaciones is assigned below. It only fires
        // on typing, and by then the field is set.
        listenerPassword();
        DialogInterface.OnClickListener positiveButtonOnClickListener =
                getPositiveButtonOnClickListenerPassword();
        DialogInterface.OnClickListener negativeButtonOnClickListener =
                getNegativeButtonCancel();
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(getBaseActivity());
        customAlertDialog
                .showAlertDialog(R.string.title_description_aprobaciones, R.string.text_description_aprobaciones,
                        false,
                        R.string.text_accept,
                        positiveButtonOnClickListener,
                        R.string.text_cancel,
                        negativeButtonOnClickListener,
                        view);
        // Accept starts disabled and listenerPassword enables it once at least one character is
        // typed, so an empty password cannot be submitted from here.
        customAlertDialog.getDialog().getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        alertDialogAprobaciones = customAlertDialog.getDialog();
    }

    private DialogInterface.OnClickListener getNegativeButtonCancel() {
        return (dialog, which) -> {
            doubleClick = false;
            dialog.dismiss();
        };
    }

    private DialogInterface.OnClickListener getPositiveButtonOnClickListenerPassword() {
        return (dialog, id) -> {
            // The flag is reset before the presenter call so that a successful login can still
            // launch AprobacionesActivity through the guarded startActivityForResult.
            doubleClick = false;
            hideSoftKeyboard(templateResetPasswordEtEmail);
            getPresenter().validateIsEmptyOrNullPassword(loadData());
        };
    }

    /**
     * Unlike hideKeyBoard, this accepts any view and only checks for null, not for focus.
     */
    public void hideSoftKeyboard(View view) {
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showAlertDialogUnauthorizedUser(final String title, final String message) {
        // Posted to the UI thread because the dialog is built from this callback, which may run on
        // another thread.
        getBaseActivity().runOnUiThread(()->{
            AlertDialog.Builder build =
                    new AlertDialog.Builder(getBaseActivity());
            build.setTitle(title);
            build.setMessage(message);
            build.setCancelable(false);
            build.setPositiveButton(R.string.text_accept, (dialog, which) -> {
                // On accept, the password dialog reopens so the user can retry, except when the
                // message is this exact disabled-user text. Any other wording, even slightly
                // changed, reopens it.
                if(!message.equals("Tu usuario ha sido deshabilitado, por favor contacta a tu analista funcional.")){
                    showAlertDialogAprobaciones();
                }

            });
            build.show();
        });

    }


    /**
     * Builds the login request from the user name passed in the fragment arguments and the
     * password as typed, with no trimming.
     */
    private RequestUsuarioAprobaciones loadData() {
        RequestUsuarioAprobaciones user = new RequestUsuarioAprobaciones();
        user.setUsuario(userName);
        user.setContrasenia(templateResetPasswordEtEmail.getText().toString());
        return user;
    }

    private void listenerPassword(){
        templateResetPasswordEtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "a" enables accept, and deleting it back to empty disables it
                // again.
                alertDialogAprobaciones.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(!TextUtils.isEmpty(s));
            }
        });
    }



    private void startTuIdeaExpresActivity() {
        Intent goToTuIdea = new Intent(getActivity(), TuIdeaExpresActivity.class);
        startActivityForResult(goToTuIdea, 1);
    }

    private void startBusquedaPersonasActivity() {
        Intent goToBusquedaGente = new Intent(getActivity(), BusquedaPersonasActivity.class);
        startActivityForResult(goToBusquedaGente, 1);
    }

    private void startAvisosClasificadosActivity() {
        Intent goToAvisos = new Intent(getActivity(), AvisosClasificadosActivity.class);
        startActivityForResult(goToAvisos, 1);
    }

    private void showAlertdialogToEnterOTP() {
        // The dialog is built lazily once and reused. Its field is cleared on each show so no
        // previous code is left in it.
        if (alertDialog == null) createAlertDialogToEnterOTP();
        if (templateCodigoAccesoEtCodigo != null) templateCodigoAccesoEtCodigo.setText("");
        // The message view exists only after show(). LinkMovementMethod makes links in the message
        // text clickable.
        alertDialog.show();
        ((TextView) alertDialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Diálogo del código de acceso a Reporte de tiempos: aceptar valida el código ingresado
     */
    private void createAlertDialogToEnterOTP() {
        templateCodigoAccesoEtCodigo = new CustomEditTextNormal(getBaseActivity());
        alertDialog = new AlertDialog.Builder(getBaseActivity())
                .setTitle(R.string.title_validacion_codigo_acceso)
                .setMessage(R.string.text_description_codigo_acceso)
                .setView(templateCodigoAccesoEtCodigo)
                .setPositiveButton(R.string.text_accept, (dialog, which) -> {
                    // The code is trimmed before the presenter's empty check, so input of only
                    // spaces counts as empty.
                    hideKeyBoard(templateCodigoAccesoEtCodigo);
                    getPresenter().validateEmptySecurityCode(templateCodigoAccesoEtCodigo.getText().toString().trim());
                })
                .setNegativeButton(R.string.text_cancel, null)
                .create();
    }

    private void startBeneficiosActivity() {
        Intent goToBeneficios = new Intent(getActivity(), BeneficiosActivity.class);
        startActivityForResult(goToBeneficios, 1);
    }

    private void startEnterateActivity() {
        Intent goToEnterate = new Intent(getActivity(), EnterateActivity.class);
        startActivityForResult(goToEnterate, 1);
    }

    private void loadViews(View view) {
        miEpmGridLayout = view.findViewById(R.id.miEpm_GridLayout);
        miEpmNestedScrollView = view.findViewById(R.id.miEpm_nestedScrollView);
        // Every card uses this fragment as its click listener, and onClick routes by view id. A
        // card added to the layout also needs an onClick branch.
        CardView miEpmCvPasaLaVoz = view.findViewById(R.id.miEpm_cvPasaLaVoz);
        miEpmCvPasaLaVoz.setOnClickListener(this);

        CardView miEpmCvConsultaPersonal = view.findViewById(R.id.miEpm_cvConsultaPersonal);
        miEpmCvConsultaPersonal.setOnClickListener(this);

        CardView miEpmBeneficios = view.findViewById(R.id.miEpm_cvBeneficios);
        miEpmBeneficios.setOnClickListener(this);

        CardView miEpmCvReporteTiempo = view.findViewById(R.id.miEpm_cvReporteTiempo);
        miEpmCvReporteTiempo.setOnClickListener(this);


        CardView miEpmCvClasificados = view.findViewById(R.id.miEpm_cvClasificados);
        miEpmCvClasificados.setOnClickListener(this);

        CardView miEpmCvBusquedaPersonas = view.findViewById(R.id.miEpm_cvBusquedaPersonas);
        miEpmCvBusquedaPersonas.setOnClickListener(this);

        CardView miEpmCvTuIdeaExpres = view.findViewById(R.id.miEpm_cvTuIdeaExpres);
        miEpmCvTuIdeaExpres.setOnClickListener(this);

        CardView miEpmCvAprobaciones = view.findViewById(R.id.miEpm_cvAprobaciones);
        miEpmCvAprobaciones.setOnClickListener(this);
    }

    private void loadCardView() {

        // Example: screenWidth 1080 gives 540. With 16 px margins on each side and 24 px left grid
        // padding, width is 540-16-16-24 = 484 and height is (int)(484*1.7) = 822.
        int widthCardView = screenWidth / 2;
        int paddingGrid = miEpmGridLayout.getPaddingLeft();

        // Each child of the grid is resized, so every child needs margin layout params or the cast
        // throws ClassCastException.
        for (int i = 0; i < miEpmGridLayout.getChildCount(); i++) {
            View cardView = miEpmGridLayout.getChildAt(i);
            ViewGroup.LayoutParams params = cardView.getLayoutParams();
            ViewGroup.MarginLayoutParams mlp =
                    (ViewGroup.MarginLayoutParams) params;
            params.width = widthCardView - mlp.leftMargin - mlp.rightMargin - paddingGrid;
            // Cards are 1.7 times taller than wide. The cast truncates, so the height is rounded
            // down.
            params.height = (int) (params.width * 1.7);
            cardView.setLayoutParams(params);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // All launches in this fragment go through here. Once one has started, further launches
        // are dropped until onResume clears the flag.
        if (!doubleClick) {
            doubleClick = true;
            super.startActivityForResult(intent, requestCode);
        }
    }

    public void startConsultaPersonalActivity() {
        Intent goToMiConsultaPersonal = new Intent(getActivity(), ConsultaPersonalActivity.class);
        startActivityForResult(goToMiConsultaPersonal, 1);
    }

    @Override
    public void startDashBoardReporteTiempoOnUiThread(DatosUsuario user) {
        // Hops to the UI thread because this callback may arrive off the main thread and the
        // launch needs the UI thread.
        getBaseActivity().runOnUiThread(()->startDashBoardReporteTiempo(user));
    }

    private void startDashBoardReporteTiempo(DatosUsuario user) {
        // The token is stored before the dashboard opens, so the new screen can read it from
        // shared preferences.
        saveTokenAplicacion(user.getTokenAplicacion());
        Intent goToMiDashBoard = new Intent(getBaseActivity(), DashBoardActivity.class);
        // The validator team list is passed as a Serializable extra, so its runtime type must be
        // serializable or putting the extras fails.
        goToMiDashBoard.putExtra("equiposValidador", (Serializable) user.getEquiposValidador());
        goToMiDashBoard.putExtra("idValidador",user.getIdValidador());
        // The user name comes from this fragment's arguments, not from DatosUsuario.
        goToMiDashBoard.putExtra("nombreUsuario",userName);
        startActivityForResult(goToMiDashBoard,1);
    }

    private void saveTokenAplicacion(TokenAplicacion tokenAplicacion) {
        // When the token is null nothing is written, and any previously stored guidAplicacion and
        // guidToken stay in place.
        if(tokenAplicacion!=null){
            customSharedPreferences.addString("guidAplicacion",tokenAplicacion.getGuidAplicacion());
            customSharedPreferences.addString("guidToken",tokenAplicacion.getGuidToken());
        }
    }
}
