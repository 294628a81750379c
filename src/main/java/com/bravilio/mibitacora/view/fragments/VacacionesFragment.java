/*
 * Shows a vacation projection for a chosen date. The fragment fills a
 * ParametrosConsultarVacaciones object from a date and, optionally, a number of working days, then
 * asks the presenter to check connectivity and query. The presenter gets the current parameters
 * from getParametrosConsultarVacaciones and learns from isTheFirstTime whether this is the first
 * query. The VacacionesView callbacks then render the result or an error. Three areas take turns
 * being visible: the scroll view with the results, the progress bar, and the error layout. A new
 * query always shows the progress bar first. The fragment injects itself into the presenter in
 * onCreate, before onCreateView starts the first query.
 */
package com.bravilio.mibitacora.view.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.InformacionVacaciones;
import com.bravilio.mibitacora.domain.businessModule.ParametrosConsultarVacaciones;
import com.bravilio.mibitacora.pesenters.VacacionesPresenter;
import com.bravilio.mibitacora.utilities.helpers.CustomAnimation;
import com.bravilio.mibitacora.utilities.utilities.EMonths;
import com.bravilio.mibitacora.view.activities_views.VacacionesView;

import java.util.Calendar;

/**
 * Acts as both the presenter's view and the listener for the start-date DatePickerDialog, so
 * onDateSet below is where a picked date comes back.
 */
public class VacacionesFragment extends BaseFragment<VacacionesPresenter> implements VacacionesView, DatePickerDialog.OnDateSetListener {
    private TextView vacaciones_tvFechaConDescripcion, vacaciones_tvDiasVacacionesConDescripcion, vacaciones_tvFechaPrincipal, vacaciones_tvDiasHabiles,
    vacaciones_tvFechaInicio, vacaciones_tvFechaFinal, vacaciones_tvDiasTotales, vacaciones_tvNetoAPagar, vacaciones_tvVacaciones,
    vacaciones_tvPrima, vacaciones_tvBonificacion, vacaciones_tvMensajeGeneral, vacaciones_tvErrorMessage, vacaciones_tvLoadAgain;
    private LinearLayout vacaciones_llNetoAPagar, vacaciones_llDetalleNetoAPagar, vacaciones_llDetalleVacaciones, vacaciones_llMensajeGeneral,
            vacaciones_llErrorMessage;
    private ImageView vacaciones_ivMasMenos;
    private CardView vacaciones_cvFechaInicio, vacaciones_cvDiasHabiles;
    private DatePickerDialog datePickerDialog;
    private ScrollView vacaciones_svVacaciones;
    private ProgressBar vacaciones_progressBar;
    /**
     * One shared query object, created by the first query and then changed in place by every later
     * query, so whatever it returns always reflects the latest date and working days.
     */
    private ParametrosConsultarVacaciones parametrosConsultarVacaciones;
    /**
     * Starts as the current moment in onCreateView and is then moved by onDateSet. The result
     * descriptions and the working-days dialog both read this date.
     */
    private Calendar calendarSelected;
    /**
     * Cached so that repeated results attach the same listener instead of building a new lambda
     * each time.
     */
    private View.OnClickListener onClickListenerVacacionesCvDiasHabiles;
    /**
     * Kept from onCreateView because the working-days dialog inflates its layout later, on a
     * click.
     */
    private LayoutInflater inflater;
    /**
     * True from the first query until showTheFirstTimeInformacionVacaciones runs; isTheFirstTime
     * returns it.
     */
    private boolean fistTime;

    public static VacacionesFragment newInstance() {
        return new VacacionesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before injectView, and both run before onCreateView, so the presenter
        // already holds this view when the first query starts.
        getDependency().getBuilder().build().inject(this);
        getPresenter().injectView(this, getValidateInternet());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With the instance retained, onCreate is not called again after a configuration change,
        // but onCreateView is, so the view references and the first query are set up again on each
        // new view.
        setRetainInstance(true);
        View view = inflater.inflate(R.layout.fragment_vacaciones, container, false);
        this.inflater = inflater;
        // Views and listeners must exist before the first query, because its callbacks write into
        // these views.
        loadViews(view);
        calendarSelected = Calendar.getInstance();
        loadDatePickerDialog();
        loadFirstDataToGetInformacionVacaciones();
        return view;
    }

    private void loadDatePickerDialog() {
        //Set today as the min date
        final Calendar calendar = Calendar.getInstance();
        // The dialog opens on today. Calendar months are zero-based, which is what
        // DatePickerDialog expects, so no adjustment is needed.
        datePickerDialog = new DatePickerDialog(getBaseActivity(), this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        //Set the max date five years ahead
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 5);
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
    }

    /**
     * Reachable only after showInformacionVacaciones has written an integer into
     * vacaciones_tvDiasHabiles and attached the card listener. The picker starts on that value,
     * and confirming re-queries with the chosen count.
     */
    private void loadBuilderNumberPicker() {
        /*Create the number picker and its container*/
        final AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
        // The root is null because the AlertDialog provides the parent once setView is called.
        View view = inflater.inflate(R.layout.template_number_picker, null);
        final NumberPicker numberPicker = view.findViewById(R.id.template_numberPicker);
        //Set the min and max values
        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(99);
        //Set the current value, based to the current value selected in vacaciones_tvDiasHabiles
        numberPicker.setValue(Integer.parseInt(vacaciones_tvDiasHabiles.getText().toString()));
        //Set the container of the number picker to the alert dialog
        builder.setView(view);
        //Set the Positive Button
        builder.setPositiveButton(R.string.text_define, (dialog, which) -> {
            //Set the new value, based in the number picker dialog
            vacaciones_tvDiasHabiles.setText(String.valueOf(numberPicker.getValue()));
            dialog.dismiss(); //Close the dialog
            // Re-queries with the date already chosen and the new count; the date itself does not
            // change here.
            prepareDataToGetInformacionVacaciones(calendarSelected, numberPicker.getValue());
        });
        //Set the negative button
        builder.setNegativeButton(R.string.text_cancel, (dialog, which) -> dialog.cancel());
        builder.show(); //Show the alert dialog
    }

    /**
     * Shows only the progress bar, overwrites the date fields, and sets the working days. A null
     * diasHabiles, as sent from onDateSet, clears any count picked earlier.
     */
    private void prepareDataToGetInformacionVacaciones(Calendar calendarSelected, Integer diasHabiles) {
        setVisibilityToTheViews(View.GONE, View.VISIBLE, View.GONE);
        parametrosConsultarVacaciones = getParametrosConsultarVacacionesWithDateLoaded(parametrosConsultarVacaciones, calendarSelected);
        parametrosConsultarVacaciones.setDiasHabiles(diasHabiles);
        getPresenter().validateInternetToGetInformacionVacaciones();
    }

    /**
     * Unlike later queries, this one does not change visibility, so the layout's initial
     * visibility stays in place until a callback arrives. The date used is the current moment.
     */
    private void loadFirstDataToGetInformacionVacaciones() {
        fistTime = true;
        parametrosConsultarVacaciones = new ParametrosConsultarVacaciones();
        Calendar calendarNow = Calendar.getInstance();
        parametrosConsultarVacaciones = getParametrosConsultarVacacionesWithDateLoaded(parametrosConsultarVacaciones, calendarNow);
        getPresenter().validateInternetToGetInformacionVacaciones();
    }

    /**
     * Writes the date into the given object and returns that same object. Example: Calendar.MONTH
     * 0 (January) is stored as mesProyeccion 1, and 11 as 12.
     */
    private ParametrosConsultarVacaciones getParametrosConsultarVacacionesWithDateLoaded(
            ParametrosConsultarVacaciones parametrosConsultarVacaciones, Calendar calendarNow) {
        parametrosConsultarVacaciones.setAnioProyeccion(calendarNow.get(Calendar.YEAR));
        parametrosConsultarVacaciones.setDiaProyeccion(calendarNow.get(Calendar.DAY_OF_MONTH));
        parametrosConsultarVacaciones.setMesProyeccion(calendarNow.get(Calendar.MONTH) + 1); //+1 because the month is zero-based
        return parametrosConsultarVacaciones;
    }

    private void loadViews(View view) {
        vacaciones_tvFechaConDescripcion = view.findViewById(R.id.vacaciones_tvFechaConDescripcion);
        vacaciones_tvDiasVacacionesConDescripcion = view.findViewById(R.id.vacaciones_tvDiasVacacionesConDescripcion);
        vacaciones_tvFechaPrincipal = view.findViewById(R.id.vacaciones_tvFechaPrincipal);
        vacaciones_tvDiasHabiles = view.findViewById(R.id.vacaciones_tvDiasHabiles);
        vacaciones_tvFechaInicio = view.findViewById(R.id.vacaciones_tvFechaInicio);
        vacaciones_tvFechaFinal = view.findViewById(R.id.vacaciones_tvFechaFinal);
        vacaciones_tvDiasTotales = view.findViewById(R.id.vacaciones_tvDiasTotales);
        vacaciones_tvNetoAPagar = view.findViewById(R.id.vacaciones_tvNetoAPagar);
        vacaciones_tvVacaciones = view.findViewById(R.id.vacaciones_tvVacaciones);
        vacaciones_tvPrima = view.findViewById(R.id.vacaciones_tvPrima);
        vacaciones_tvBonificacion = view.findViewById(R.id.vacaciones_tvBonificacion);
        vacaciones_tvMensajeGeneral = view.findViewById(R.id.vacaciones_tvMensajeGeneral);
        vacaciones_tvErrorMessage = view.findViewById(R.id.vacaciones_tvErrorMessage);
        vacaciones_tvLoadAgain = view.findViewById(R.id.vacaciones_tvLoadAgain);
        vacaciones_llNetoAPagar = view.findViewById(R.id.vacaciones_llNetoAPagar);
        vacaciones_llDetalleNetoAPagar = view.findViewById(R.id.vacaciones_llDetalleNetoAPagar);
        vacaciones_llDetalleVacaciones = view.findViewById(R.id.vacaciones_llDetalleVacaciones);
        vacaciones_llMensajeGeneral = view.findViewById(R.id.vacaciones_llMensajeGeneral);
        vacaciones_llErrorMessage = view.findViewById(R.id.vacaciones_llErrorMessage);
        vacaciones_ivMasMenos = view.findViewById(R.id.vacaciones_ivMasMenos);
        vacaciones_cvFechaInicio = view.findViewById(R.id.vacaciones_cvFechaInicio);
        vacaciones_cvDiasHabiles = view.findViewById(R.id.vacaciones_cvDiasHabiles);
        vacaciones_progressBar = view.findViewById(R.id.vacaciones_progressBar);
        vacaciones_svVacaciones = view.findViewById(R.id.vacaciones_svVacaciones);
        loadListenerToTheControls();
    }

    private void loadListenerToTheControls() {
        loadOnClickListenerVacacionesLlDetalleNetoAPagar();
        loadOnClickListenerVacacionesTvErrorMessage();
        loadOnClickListenerVacacionesCvFechaInicio();
    }

    private void loadOnClickListenerVacacionesCvFechaInicio() {
        // The lambda reads datePickerDialog at click time, so it works even though
        // loadDatePickerDialog runs after the listeners are attached.
        vacaciones_cvFechaInicio.setOnClickListener(v -> datePickerDialog.show());
    }

    private void loadOnClickListenerVacacionesTvErrorMessage() {
        // Retries with the parameters exactly as they stood, so the failed query's date and
        // working days are sent again.
        vacaciones_tvLoadAgain.setOnClickListener(v -> {
            //Set the visibility to the views
            setVisibilityToTheViews(View.GONE, View.VISIBLE, View.GONE);
            //Call the Webservices
            getPresenter().validateInternetToGetInformacionVacaciones();
        });
    }

    private void loadOnClickListenerVacacionesLlDetalleNetoAPagar() {
        // Toggles on the detail's current visibility: a visible detail collapses and shows the
        // plus icon, anything else expands and shows the minus icon.
        vacaciones_llNetoAPagar.setOnClickListener(v -> {
            if (vacaciones_llDetalleNetoAPagar.getVisibility() == View.VISIBLE) {
                CustomAnimation.collapseView(vacaciones_llDetalleNetoAPagar);
                vacaciones_ivMasMenos.setImageResource(R.mipmap.icon_mas);
            }
            else {
                CustomAnimation.expandView(vacaciones_llDetalleNetoAPagar);
                vacaciones_ivMasMenos.setImageResource(R.mipmap.icon_menos);
            }
        });
    }

    @Override
    public void showViewToLoadAgain(int message) {
        // Resolves the string resource and delegates to the String overload, which handles the UI
        // thread.
        showViewToLoadAgain(getBaseActivity().getResources().getString(message));
    }

    @Override
    public void showViewToLoadAgain(String message) {
        // Callbacks may come from a thread other than the UI thread, so the view updates are
        // posted to it.
        getBaseActivity().runOnUiThread(() -> {
            vacaciones_tvErrorMessage.setText(message);
            setVisibilityToTheViews(View.GONE, View.GONE, View.VISIBLE);
        });
    }

    @Override
    public ParametrosConsultarVacaciones getParametrosConsultarVacaciones() {
        return parametrosConsultarVacaciones;
    }

    @Override
    public boolean isTheFirstTime() {
        return fistTime;
    }

    @Override
    public void showTheFirstTimeInformacionVacaciones(InformacionVacaciones informacionVacaciones) {
        getBaseActivity().runOnUiThread(() -> {
            // Clearing the flag here means every later result counts as a normal one for
            // isTheFirstTime.
            fistTime = false;
            loadTextInTextViewFechaConDescripcion(calendarSelected);
            loadtextInTextViewDiashabilesConDescripcion(informacionVacaciones.getDiasHabilesConDecimales());
            setVisibilityToTheViews(View.VISIBLE, View.GONE, View.GONE);
        });
    }

    @Override
    public void showInformacionVacaciones(InformacionVacaciones informacionVacaciones) {
        getBaseActivity().runOnUiThread(() -> {
            loadTextInTextViewFechaConDescripcion(calendarSelected);
            loadtextInTextViewDiashabilesConDescripcion(informacionVacaciones.getDiasHabilesConDecimales());
            // Each normal result turns the working-days card white, writes the integer day count
            // that the number picker later parses, and makes the card clickable.
            vacaciones_cvDiasHabiles.setCardBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.white));
            vacaciones_tvDiasHabiles.setText(String.valueOf(informacionVacaciones.getDiasHabiles()));
            loadOnClickListenerVacacionesCvDiasHabiles();
            showDetailControls(informacionVacaciones);
            setVisibilityToTheViews(View.VISIBLE, View.GONE, View.GONE);
        });
    }

    private void loadOnClickListenerVacacionesCvDiasHabiles() {
        //Allow to define the working days to affect the amount
        if (onClickListenerVacacionesCvDiasHabiles == null) {
            onClickListenerVacacionesCvDiasHabiles = getOnClickListenerVacacionesCvDiasHabiles();
        }
        vacaciones_cvDiasHabiles.setOnClickListener(onClickListenerVacacionesCvDiasHabiles);
    }

    private View.OnClickListener getOnClickListenerVacacionesCvDiasHabiles() {
        return view -> loadBuilderNumberPicker();
    }

    private void loadtextInTextViewDiashabilesConDescripcion(String diasHabilesConDecimales) {
        //Concat the vacation days with their description
        String diasHabilesConDescripcion = String.format("%1$s días de vacaciones", diasHabilesConDecimales);
        vacaciones_tvDiasVacacionesConDescripcion.setText(diasHabilesConDescripcion);
    }

    private void loadTextInTextViewFechaConDescripcion(Calendar calendar) {
        // The presenter picks the format string by comparing the current date with the queried
        // one. That format is then filled with the day, the lowercased month name, and the year,
        // in that order. EMonths receives the zero-based Calendar month unchanged.
        String fechaConDescripcion = String.format(getPresenter().getTextToShowInTextViewDateWithDescription(
                Calendar.getInstance(), calendar), //Fecha Actual, Fecha Consultada
                calendar.get(Calendar.DAY_OF_MONTH),
                EMonths.getMonthString(calendar.get(Calendar.MONTH)).toLowerCase(),
                calendar.get(Calendar.YEAR)
        );
        vacaciones_tvFechaConDescripcion.setText(fechaConDescripcion);
    }

    private void showDetailControls(InformacionVacaciones informacionVacaciones) {
        // A null message means there is a full breakdown to show. Otherwise only the message is
        // shown and the detail layout is hidden.
        if (informacionVacaciones.getMensaje() == null) {
            setVisibilityToTheViewsDetail(View.GONE, View.VISIBLE);
            loadInformacionVacacionesDetail(informacionVacaciones);
        }
        else {
            setVisibilityToTheViewsDetail(View.VISIBLE, View.GONE);
            vacaciones_tvMensajeGeneral.setText(informacionVacaciones.getMensaje());
        }
    }

    private void loadInformacionVacacionesDetail(InformacionVacaciones informacionVacaciones) {
        // One Calendar is reused for both dates. Each format reads its fields right after setTime,
        // so the start date is formatted before the end date replaces it.
        Calendar calendar = Calendar.getInstance();
        /*Fecha inicio*/
        calendar.setTime(informacionVacaciones.getFechaInicio());
        // Day, month name and year become "D de Mes de AAAA". Unlike the description above, the
        // month name keeps the case EMonths returns.
        String fechaInicio = String.format("%1$s de %2$s de %3$s", String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)),
                EMonths.getMonthString(calendar.get(Calendar.MONTH)), String.valueOf(calendar.get(Calendar.YEAR)));
        vacaciones_tvFechaInicio.setText(fechaInicio);
        /*Fecha final*/
        calendar.setTime(informacionVacaciones.getFechaFinal());
        String fechaFinal = String.format("%1$s de %2$s de %3$s", String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)),
                EMonths.getMonthString(calendar.get(Calendar.MONTH)), String.valueOf(calendar.get(Calendar.YEAR)));
        vacaciones_tvFechaFinal.setText(fechaFinal);
        /*Total días*/
        String totalDias = informacionVacaciones.getTotalDias().concat(" días");
        vacaciones_tvDiasTotales.setText(totalDias);
        /*Valor al neto a pagar*/
        vacaciones_tvNetoAPagar.setText(informacionVacaciones.getValorNetoAPagar());
        /*Valor a vacaciones*/
        vacaciones_tvVacaciones.setText(informacionVacaciones.getValorVacaciones());
        /*Valor a prima*/
        vacaciones_tvPrima.setText(informacionVacaciones.getValorPrima());
        /*Valor a bonificación*/
        vacaciones_tvBonificacion.setText(informacionVacaciones.getValorBonificacionRecreacion());
    }

    /**
     * The two arguments are expected to be opposites, so exactly one of message or detail shows.
     */
    private void setVisibilityToTheViewsDetail(int layoutMessageVisibility, int vacacionesVisibility) {
        vacaciones_llMensajeGeneral.setVisibility(layoutMessageVisibility);
        //Only if the vacation information has detail
        vacaciones_llDetalleVacaciones.setVisibility(vacacionesVisibility);
    }

    /*Controls the visibility of the views*/
    private void setVisibilityToTheViews(int svVisibility, int pbVisibility, int llErrorMessageVisibility) {
        // Posting to the UI thread makes this callable from any thread. runOnUiThread runs the
        // block at once when the caller is already on the UI thread, as in the result callbacks.
        getBaseActivity().runOnUiThread(() -> {
            vacaciones_svVacaciones.setVisibility(svVisibility);
            vacaciones_progressBar.setVisibility(pbVisibility);
            vacaciones_llErrorMessage.setVisibility(llErrorMessageVisibility);
        });
    }

    /*Method when the user select one date*/
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Only year, month and day change; the time-of-day fields left from the earlier
        // Calendar.getInstance() stay as they were. The month is zero-based, as Calendar expects.
        calendarSelected.set(year, month, day);
        /*Show with format the date selected*/
        String vacaciones_tvFechaPrincipalText = String.format("%1$s de %2$s de %3$s", String.valueOf(day), EMonths.getMonthString(month), String.valueOf(year));
        // After showing the date, the query below passes null as the working-days count, which
        // replaces any value chosen earlier with the number picker.
        vacaciones_tvFechaPrincipal.setText(vacaciones_tvFechaPrincipalText);
        //Prepare the data and parameters to call the webservice
        prepareDataToGetInformacionVacaciones(calendarSelected, null);
    }
}
