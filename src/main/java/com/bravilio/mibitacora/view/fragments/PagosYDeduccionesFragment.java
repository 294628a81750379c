/*
 * Shows one pay week's earnings and deductions, and lets the user choose the week by year, by week
 * number or by a calendar date. Each choice writes the year and week into a shared request object,
 * sets the loading flag and asks the presenter to check connectivity and fetch. The presenter
 * answers through the view interface: it fills totals and detail rows, hides the spinner, shows a
 * retry panel with an error text, or clears the loading flag through setLoading. The first fetch
 * sends empty year and week strings, and the returned week then fills the year and week fields.
 */
package com.bravilio.mibitacora.view.fragments;

import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.DetalleDevengadoDeducciones;
import com.bravilio.mibitacora.domain.businessModule.PagosDeducciones;
import com.bravilio.mibitacora.domain.businessModule.PagosDeduccionesRequest;
import com.bravilio.mibitacora.pesenters.PagosYDeduccionesFragmentPresenter;
import com.bravilio.mibitacora.utilities.helpers.CustomAnimation;
import com.bravilio.mibitacora.utilities.utilities.EMonths;
import com.bravilio.mibitacora.view.activities_views.PagosYDeduccionesView;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PagosYDeduccionesFragment extends BaseFragment<PagosYDeduccionesFragmentPresenter> implements PagosYDeduccionesView, DatePickerDialog.OnDateSetListener {

    /**
     * Holds the year and week of the latest fetch and is handed out through
     * getPagosDeduccionesRequest, so it must be filled before each
     * validateInternetToGetPagosYDeducciones call.
     */
    private PagosDeduccionesRequest pagosDeduccionesRequest;
    /**
     * Kept from onCreateView so that the picker dialog and the detail rows can be inflated later,
     * outside that callback.
     */
    private LayoutInflater inflater;

    private RelativeLayout
            pagosYDeducciones_rlTotalDevengado,
            pagosYDeducciones_rlTotalDeducciones,
            pagosYDeducciones_rlLoading;

    private LinearLayout
            pagosYDeducciones_llTotalDevengadoContainer,
            pagosYDeducciones_llTotalDeduccionesContainer,
            pagosYDeducciones_llNetoAPagar,
            pagosYDeducciones_llContainerDetail,
            pagosYDeducciones_llLoadAgain,
            pagosYDeducciones_llDate, pagosYDeducciones_llYear,
            pagosYDeducciones_llWeek;

    private TextView pagosYDeducciones_tvDate, pagosYDeducciones_tvWeek, pagosYDeducciones_tvYear,
            pagosYDeducciones_tvEndeudamiento, pagosYDeducciones_tvSaldoRojo,
            pagosYDeducciones_tvProveeduria, pagosYDeducciones_tvNetoAPagar,
            templatePagosYDeducciones_tvTotalDevengado,
            templatePagosYDeducciones_tvTotalDeducciones,
            pagosYDeducciones_tvLoadAgain, pagosYDeducciones_tvError;

    private ImageView pagosYDeducciones_ivMoreLessAccrued,
            pagosYDeducciones_ivMoreLessDeductions;

    /**
     * Set true at the start of every fetch and changed otherwise only through setLoading; while it
     * is true, taps on the date, week and year controls do nothing.
     */
    private boolean isLoading;

    public static PagosYDeduccionesFragment newInstance() {
        return new PagosYDeduccionesFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to run before the next line, because getPresenter is used there to bind
        // this view.
        getDependency().getBuilder().build().inject(this);

        getPresenter().injectView(this, getValidateInternet());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A retained fragment keeps its fields across configuration changes, but onCreateView
        // still runs again, so the views are looked up again, a new request is built and a fresh
        // fetch starts.
        setRetainInstance(true);

        this.inflater = inflater;

        View view = inflater.inflate(R.layout.fragment_pagos_y_deducciones, container, false);

        loadViews(view);

        // Built before the first fetch, because startProcessToGetPagosYDeducciones writes into it.
        pagosDeduccionesRequest = new PagosDeduccionesRequest();

        // Empty year and week strings make the first fetch carry no explicit week; loadData then
        // writes the year and week the response reports into the fields.
        startProcessToGetPagosYDeducciones("", "");

        return view;
    }

    /**
     * An empty field yields 0, which showAlertNumberPicker reads as "nothing to preselect".
     */
    private int getIntFromTextView(TextView textView) {

        String textItem = textView.getText().toString();

        if (!textItem.isEmpty())
            return Integer.parseInt(textItem);

        return 0;
    }

    /**
     * On confirm, writes the picked number into the given field, clears the date text and fetches
     * with whatever the year and week fields now hold. Cancel only closes the dialog.
     */
    private void showAlertNumberPicker(int min, int max, final TextView text, int itemSelected) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getBaseActivity());

        View view = inflater.inflate(R.layout.template_number_picker, null);

        final NumberPicker numberPicker = view.findViewById(R.id.template_numberPicker);

        numberPicker.setMinValue(min);
        numberPicker.setMaxValue(max);

        // A 0 from an empty field leaves the picker at its own default instead of setting a value
        // outside min..max.
        if (itemSelected != 0)
            numberPicker.setValue(itemSelected);

        alertDialog.setView(view);

        alertDialog.setPositiveButton(R.string.text_define, (dialog, which) -> {

            text.setText(String.valueOf(numberPicker.getValue()));
            // The date no longer matches a week or year picked by number, so it is blanked;
            // getDateInControls then falls back to today for the next date picker.
            pagosYDeducciones_tvDate.setText("");

            dialog.dismiss();

            prepareDataToGetPagosYDeducciones();

        });

        alertDialog.setNegativeButton(R.string.text_cancel, (dialog, which) -> dialog.cancel());

        alertDialog.show();
    }

    /**
     * Sends the text of both fields as shown; after any completed load both hold the numbers
     * written by loadData.
     */
    private void prepareDataToGetPagosYDeducciones() {

        prepareViewsToGetPagosYDeducciones(pagosYDeducciones_tvYear.getText().toString(),
                pagosYDeducciones_tvWeek.getText().toString());
    }

    @Override
    public void showViewLoadAgain(int messageResources) {

        // Resolves the string resource, then uses the String overload so both paths show the panel
        // the same way.
        Resources resources = getBaseActivity().getResources();

        showViewLoadAgain(resources.getString(messageResources));
    }

    @Override
    public void showViewLoadAgain(String messageError) {

        // Posted to the UI thread so that the view can be updated whichever thread calls this
        // method.
        getBaseActivity().runOnUiThread(() -> {

            pagosYDeducciones_llLoadAgain.setVisibility(View.VISIBLE);

            pagosYDeducciones_tvError.setText(messageError);
        });
    }

    @Override
    public void loadDataInControls(PagosDeducciones pagosDeducciones) {

        // Shows the detail and net-pay panels and hides the retry panel; the spinner is hidden
        // separately through hideProgressBar.
        getBaseActivity().runOnUiThread(() -> {

            pagosYDeducciones_llContainerDetail.setVisibility(View.VISIBLE);

            pagosYDeducciones_llNetoAPagar.setVisibility(View.VISIBLE);

            pagosYDeducciones_llLoadAgain.setVisibility(View.GONE);

            loadData(pagosDeducciones);
        });
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

        // A German-locale calendar numbers weeks from Monday, and week 1 is the first week with at
        // least four days in the new year. The week number can therefore belong to a neighbouring
        // year. For example, 1 Jan 2021 is a Friday in week 53 of 2020, so the first branch below
        // stores 2020. 31 Dec 2024 is a Tuesday in week 1 of 2025, so the second branch stores
        // 2025.
        Calendar calendar = Calendar.getInstance(Locale.GERMAN);
        calendar.set(year, month, dayOfMonth);

        int week = calendar.get(Calendar.WEEK_OF_YEAR);

        if (month == 0 && week > 50) {

            pagosYDeducciones_tvYear.setText(String.valueOf(year - 1));
        } else if (month == 11 && week == 1) {

            pagosYDeducciones_tvYear.setText(String.valueOf(year + 1));
        } else {

            pagosYDeducciones_tvYear.setText(String.valueOf(year));
        }

        pagosYDeducciones_tvWeek.setText(String.valueOf(week));

        // Stored as "<short month>/<day>" with no year; getDateInControls splits this text on "/"
        // and reads the year from the year field.
        String date = EMonths.getMonthStringShort(month) + "/" + dayOfMonth;

        pagosYDeducciones_tvDate.setText(date);

        prepareDataToGetPagosYDeducciones();
    }


    @Override
    public void hideProgressBar() {

        getBaseActivity().runOnUiThread(() -> pagosYDeducciones_rlLoading.setVisibility(View.GONE));
    }

    /**
     * Hides the old results and shows the spinner before the fetch, so stale figures are never
     * shown next to the new year and week.
     */
    @Override
    public void prepareViewsToGetPagosYDeducciones(String anio, String semana) {

        pagosYDeducciones_rlLoading.setVisibility(View.VISIBLE);

        pagosYDeducciones_llContainerDetail.setVisibility(View.GONE);

        pagosYDeducciones_llNetoAPagar.setVisibility(View.GONE);

        startProcessToGetPagosYDeducciones(anio, semana);
    }

    @Override
    public void setLoading(boolean loading) {

        isLoading = loading;
    }

    @Override
    public PagosDeduccionesRequest getPagosDeduccionesRequest() {
        return pagosDeduccionesRequest;
    }

    /**
     * Clears old rows first, so that reloading replaces rows and does not add to them. One row is
     * inflated per item, in list order, and an empty list leaves the container empty.
     */
    private void loadDevengadoDeduccionesDetail(LinearLayout linearLayout, List<DetalleDevengadoDeducciones> devengadoDeduccions) {

        linearLayout.removeAllViews();

        for (int i = 0; i < devengadoDeduccions.size(); i++) {

            View view = inflater.inflate(R.layout.template_detail_pagos_y_deducciones, null);

            view = loadDataDetail(view, devengadoDeduccions.get(i));

            linearLayout.addView(view, i);
        }
    }

    /**
     * A null hours value selects the quota layout, which shows value and balance. Any hours value
     * selects the hours layout, which shows value and hours. The description is set in both cases.
     */
    private View loadDataDetail(View view, DetalleDevengadoDeducciones devengadoDeduccion) {

        if (devengadoDeduccion.getHoras() == null) {

            view.findViewById(R.id.templateDetailPagosYDeducciones_llHoras).setVisibility(View.GONE);
            view.findViewById(R.id.templateDetailPagosYDeducciones_rlCuota).setVisibility(View.VISIBLE);

            ((TextView) view.findViewById(R.id.templateDetailPagosYDeducciones_tvValorCuota)).setText(String.valueOf(devengadoDeduccion.getValor()));
            ((TextView) view.findViewById(R.id.templateDetailPagosYDeducciones_tvValorSaldo)).setText(String.valueOf(devengadoDeduccion.getSaldo()));
        } else {

            view.findViewById(R.id.templateDetailPagosYDeducciones_llHoras).setVisibility(View.VISIBLE);
            view.findViewById(R.id.templateDetailPagosYDeducciones_rlCuota).setVisibility(View.GONE);

            ((TextView) view.findViewById(R.id.templateDetailPagosYDeducciones_tvValue)).setText(String.valueOf(devengadoDeduccion.getValor()));
            ((TextView) view.findViewById(R.id.templateDetailPagosYDeducciones_tvHours)).setText(String.valueOf(devengadoDeduccion.getHoras()));
        }

        ((TextView) view.findViewById(R.id.templateDetailPagosYDeducciones_tvDescription)).setText(devengadoDeduccion.getDescripcion());

        return view;
    }

    /**
     * Only GONE counts as closed and expands the container with the minus icon; any other
     * visibility collapses it and shows the plus icon.
     */
    private void animateLayout(LinearLayout container, ImageView imageView) {

        if (container.getVisibility() == View.GONE) {

            CustomAnimation.expandView(container);

            imageView.setImageResource(R.mipmap.icon_menos);
        } else {

            CustomAnimation.collapseView(container);

            imageView.setImageResource(R.mipmap.icon_mas);
        }
    }

    /**
     * Opens on the date in the fields, or on today when no date is shown. The earliest selectable
     * day is 1 Jan 1998, which matches the lower bound of the year picker.
     */
    private void showDatePicker() {

        Calendar calendar = getDateInControls(Calendar.getInstance());

        DatePickerDialog datePickerDialog =
                new DatePickerDialog(getBaseActivity(), this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));

        // The calendar is reused for the minimum date only after its year, month and day have
        // already been passed to the dialog.
        calendar.set(1998, Calendar.JANUARY, 1, 0, 0, 0);
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

        // The date row stays unclickable while the dialog is open, so repeated taps cannot open a
        // second dialog; dismissing the dialog makes it clickable again.
        datePickerDialog.setOnDismissListener(dialog -> pagosYDeducciones_llDate.setClickable(true));

        pagosYDeducciones_llDate.setClickable(false);

        datePickerDialog.show();
    }

    /**
     * Parses "<month>/<day>" from the date text, with the year from the year field or from the
     * given calendar when that field is empty. For example, with the date text showing the short
     * form of March, "/5", and a year of 2022, the calendar is set to 5 March 2022. An empty date
     * returns the calendar untouched.
     */
    private Calendar getDateInControls(Calendar calendar) {

        String date = pagosYDeducciones_tvDate.getText().toString();

        if (date.isEmpty())
            return calendar;

        String[] arrayDate = date.split("/");

        int month = EMonths.getMonthInt(arrayDate[0]);

        int day = Integer.parseInt(arrayDate[1]);

        date = pagosYDeducciones_tvYear.getText().toString();

        int year = date.isEmpty() ? calendar.get(Calendar.YEAR) : Integer.parseInt(date);

        calendar.set(year, month, day);

        return calendar;
    }

    /**
     * Retries with the request exactly as last filled, so the same year and week are asked for
     * again. Unlike prepareViewsToGetPagosYDeducciones, it does not hide the detail panels.
     */
    private void startProcessToGetPagosYDeduccionesAgain() {

        pagosYDeducciones_llLoadAgain.setVisibility(View.GONE);

        pagosYDeducciones_rlLoading.setVisibility(View.VISIBLE);

        setLoading(true);

        getPresenter().validateInternetToGetPagosYDeducciones();
    }

    /**
     * Only the indebtedness percentage goes through the presenter for formatting; the other
     * amounts are shown as the model gives them. The year and week fields are overwritten with the
     * week the response reports.
     */
    private void loadData(PagosDeducciones pagosDeducciones) {

        String endeudamiento = getPresenter().getParsePorcentajeEndeudamiento(pagosDeducciones.getPorcentajeEndeudamiento());

        pagosYDeducciones_tvEndeudamiento.setText(endeudamiento);

        pagosYDeducciones_tvSaldoRojo.setText(pagosDeducciones.getSaldoRojo());

        pagosYDeducciones_tvProveeduria.setText(pagosDeducciones.getCupoProveeduria());

        templatePagosYDeducciones_tvTotalDevengado.setText(pagosDeducciones.getTotalDevengado());

        templatePagosYDeducciones_tvTotalDeducciones.setText(
                pagosDeducciones.getTotalDeducciones());

        pagosYDeducciones_tvNetoAPagar.setText(pagosDeducciones.getNetoAPagar());

        pagosYDeducciones_tvYear.setText(String.valueOf(pagosDeducciones.getSemanaPago().getAnio()));

        pagosYDeducciones_tvWeek.setText(String.valueOf(pagosDeducciones.getSemanaPago().getSemana()));

        loadDevengadoDeduccionesDetail(pagosYDeducciones_llTotalDevengadoContainer, pagosDeducciones.getDetalleDevengados());

        loadDevengadoDeduccionesDetail(pagosYDeducciones_llTotalDeduccionesContainer, pagosDeducciones.getDetalleDeducciones());
    }

    /**
     * Both values go into the shared request before the presenter is called, so
     * getPagosDeduccionesRequest already returns them when the fetch starts.
     */
    private void startProcessToGetPagosYDeducciones(String year, String week) {

        pagosDeduccionesRequest.setAnio(year);

        pagosDeduccionesRequest.setSemana(week);

        setLoading(true);

        getPresenter().validateInternetToGetPagosYDeducciones();
    }

    /**
     * Must run before any listener or presenter callback touches these fields; it ends by wiring
     * the click listeners to the views it has just found.
     */
    private void loadViews(View view) {

        pagosYDeducciones_llTotalDevengadoContainer = view.findViewById(R.id.pagosYDeducciones_llTotalDevengadoContainer);

        pagosYDeducciones_llTotalDeduccionesContainer = view.findViewById(R.id.pagosYDeducciones_llTotalDeduccionesContainer);

        pagosYDeducciones_ivMoreLessAccrued = view.findViewById(R.id.pagosYDeducciones_ivMoreLessAccrued);

        pagosYDeducciones_ivMoreLessDeductions = view.findViewById(R.id.pagosYDeducciones_ivMoreLessDeductions);

        pagosYDeducciones_llNetoAPagar = view.findViewById(R.id.pagosYDeducciones_llNetoAPagar);

        pagosYDeducciones_llDate = view.findViewById(R.id.pagosYDeducciones_llDate);

        pagosYDeducciones_llWeek = view.findViewById(R.id.pagosYDeducciones_llWeek);

        pagosYDeducciones_llYear = view.findViewById(R.id.pagosYDeducciones_llYear);

        pagosYDeducciones_rlTotalDevengado = view.findViewById(R.id.pagosYDeducciones_rlTotalDevengado);

        pagosYDeducciones_rlTotalDeducciones = view.findViewById(R.id.pagosYDeducciones_rlTotalDeducciones);

        pagosYDeducciones_tvDate = view.findViewById(R.id.pagosYDeducciones_tvDate);

        pagosYDeducciones_tvWeek = view.findViewById(R.id.pagosYDeducciones_tvWeek);

        pagosYDeducciones_tvYear = view.findViewById(R.id.pagosYDeducciones_tvYear);

        pagosYDeducciones_rlLoading = view.findViewById(R.id.pagosYDeducciones_rlLoading);

        pagosYDeducciones_llContainerDetail = view.findViewById(R.id.pagosYDeducciones_llContainerDetail);

        pagosYDeducciones_llLoadAgain = view.findViewById(R.id.pagosYDeducciones_llLoadAgain);

        pagosYDeducciones_tvError = view.findViewById(R.id.pagosYDeducciones_tvError);

        pagosYDeducciones_tvEndeudamiento = view.findViewById(R.id.pagosYDeducciones_tvEndeudamiento);

        pagosYDeducciones_tvSaldoRojo = view.findViewById(R.id.pagosYDeducciones_tvSaldoRojo);

        pagosYDeducciones_tvProveeduria = view.findViewById(R.id.pagosYDeducciones_tvProveeduria);

        pagosYDeducciones_tvNetoAPagar = view.findViewById(R.id.pagosYDeducciones_tvNetoAPagar);

        templatePagosYDeducciones_tvTotalDevengado = view.findViewById(R.id.templatePagosYDeducciones_tvTotalDevengado);

        templatePagosYDeducciones_tvTotalDeducciones = view.findViewById(R.id.templatePagosYDeducciones_tvTotalDeducciones);

        pagosYDeducciones_tvLoadAgain = view.findViewById(R.id.pagosYDeducciones_tvLoadAgain);

        setOnClickListenerToTheControls();
    }

    private void setOnClickListenerToTheControls() {

        setonClickListenerPagosYDeduccionesLlDate();

        setonClickListenerPagosYDeduccionesLlWeek();

        setonClickListenerPagosYDeduccionesLlYear();

        setonClickListenerPagosYDeduccionesRlTotalDevengado();

        setonClickListenerPagosYDeduccionesRlTotalDeducciones();

        setonClickListenerPagosYDeduccionesTvLoadAgain();
    }

    private void setonClickListenerPagosYDeduccionesTvLoadAgain() {
        // The retry link refetches with the last request rather than reading the pickers again.
        pagosYDeducciones_tvLoadAgain.setOnClickListener(v -> startProcessToGetPagosYDeduccionesAgain());
    }

    private void setonClickListenerPagosYDeduccionesRlTotalDeducciones() {
        pagosYDeducciones_rlTotalDeducciones
                .setOnClickListener(v -> {

                    // The analytics event is sent on every tap, whether the tap expands the
                    // section or collapses it.
                    sendEventToGoogleAnalytics("Se visualiza Detalle de Deducciones");

                    animateLayout(pagosYDeducciones_llTotalDeduccionesContainer, pagosYDeducciones_ivMoreLessDeductions);
                });
    }

    private void setonClickListenerPagosYDeduccionesRlTotalDevengado() {
        pagosYDeducciones_rlTotalDevengado
                .setOnClickListener(v -> {

                    sendEventToGoogleAnalytics("Se visualiza Detalle de Devengados");

                    // Toggles the earnings detail and its plus/minus icon, as the deductions
                    // handler does for its own section.
                    animateLayout(pagosYDeducciones_llTotalDevengadoContainer, pagosYDeducciones_ivMoreLessAccrued);
                });
    }

    private void setonClickListenerPagosYDeduccionesLlYear() {
        pagosYDeducciones_llYear
                .setOnClickListener(v -> {

                    if (!isLoading) {

                        int itemSelected = getIntFromTextView(pagosYDeducciones_tvYear);

                        // Years run from 1998, the same floor as the date picker, to the current
                        // year.
                        showAlertNumberPicker(1998, Calendar.getInstance().get(Calendar.YEAR),
                                pagosYDeducciones_tvYear, itemSelected);
                    }
                });
    }

    private void setonClickListenerPagosYDeduccionesLlWeek() {
        pagosYDeducciones_llWeek
                .setOnClickListener(v -> {

                    if (!isLoading) {

                        int itemSelected = getIntFromTextView(pagosYDeducciones_tvWeek);

                        // The range goes up to 53 because a week-numbered year can have 53 weeks,
                        // as 2020 does in the example above.
                        showAlertNumberPicker(
                                1,
                                53,
                                pagosYDeducciones_tvWeek,
                                itemSelected);
                    }
                });
    }

    private void setonClickListenerPagosYDeduccionesLlDate() {
        pagosYDeducciones_llDate
                .setOnClickListener(v -> {

                    // Ignored while loading, like the week and year controls, so a new date cannot
                    // start a second fetch during one already in progress.
                    if (!isLoading) {

                        showDatePicker();
                    }
                });
    }
}
