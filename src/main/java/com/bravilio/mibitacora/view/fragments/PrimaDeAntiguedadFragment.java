/*
 * Shows a fragment screen for a PrimaAntiguedad record, switching among three states: a progress
 * bar, an error panel with a retry link, and a scrollable content area. In onCreate the fragment
 * injects its dependencies and hands itself to the presenter. onCreateView then inflates the
 * layout, caches every control, wires the expand and collapse headers, and asks the presenter to
 * check connectivity and fetch the data. The presenter answers through the two
 * PrimaDeAntiguedadView callbacks: showViewLoadAgain shows the error panel, and
 * loadPrimaAntiguedadData fills the summary fields, formats dates as day/month/year and inflates
 * one row per Vinculacion and per PrimaAntiguedadPagada into collapsible detail containers.
 */
package com.bravilio.mibitacora.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.PrimaAntiguedad;
import com.bravilio.mibitacora.domain.businessModule.PrimaAntiguedadPagada;
import com.bravilio.mibitacora.domain.businessModule.Vinculacion;
import com.bravilio.mibitacora.pesenters.PrimaDeAntiguedadPresenter;
import com.bravilio.mibitacora.utilities.helpers.CustomAnimation;
import com.bravilio.mibitacora.utilities.helpers.Formats;
import com.bravilio.mibitacora.view.activities_views.PrimaDeAntiguedadView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * Generic over PrimaDeAntiguedadPresenter so getPresenter() yields the presenter type. Implements
 * PrimaDeAntiguedadView, whose callbacks the presenter invokes to push either data or an error
 * message into this screen.
 */
public class PrimaDeAntiguedadFragment extends BaseFragment<PrimaDeAntiguedadPresenter> implements PrimaDeAntiguedadView {

    /**
     * Cached in loadViews before the first request, so every callback below can assume these
     * references are already bound.
     */
    private TextView primaDeAntiguedad_tvProximoPago, primaDeAntiguedad_tvVinculaciones,
            primaDeAntiguedad_tvPrimasPagadas, primaDeAntiguedad_tvTiempoServicio,
            primaDeAntiguedad_tvDiasPrima, primaDeAntiguedad_tvFaltaPorCumplir,
            primaDeAntiguedad_tvFechaCumplimiento, primaDeAntiguedad_tvFechaPago,
            primaDeAntiguedad_tvErrorMessage, primaDeAntiguedad_tvLoadAgain;

    /**
     * Clickable headers: a tap expands or collapses the matching LinearLayout detail container and
     * swaps the plus or minus icon in the matching ImageView.
     */
    private RelativeLayout primaDeAntiguedad_rlMasMenosProximoPago, primaDeAntiguedad_rlMasMenosVinculaciones,
            primaDeAntiguedad_rlMasMenosPrimasPagadas;

    private LinearLayout primaDeAntiguedad_llDetalleProximoPago, primaDeAntiguedad_llDetalleVinculaciones,
            primaDeAntiguedad_llDetallePrimasPagadas, primaDeAntiguedad_llErrorMessage;

    private ImageView primaDeAntiguedad_ivMasMenosProximoPago, primaDeAntiguedad_ivMasMenosVinculaciones,
            primaDeAntiguedad_ivMasMenosPrimasPagadas;

    private ProgressBar primaDeAntiguedad_progressBar;

    private ScrollView primaDeAntiguedad_scrollView;

    /**
     * Kept from onCreateView so the row templates can be inflated later, when data arrives; it
     * must be set before loadPrimaAntiguedadData runs.
     */
    private LayoutInflater inflater;

    /**
     * Factory that attaches an empty arguments Bundle; the screen needs no parameters.
     */
    public static PrimaDeAntiguedadFragment newInstance() {
        PrimaDeAntiguedadFragment fragment = new PrimaDeAntiguedadFragment();

        Bundle args = new Bundle();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The DI component injects this fragment first, and only then is the presenter given this
        // view and the connectivity checker. Both steps happen before onCreateView issues the
        // first request, so any callback has a target.
        super.onCreate(savedInstanceState);

        // Component for DI
        getDependency().getBuilder().build().inject(this);
        ((PrimaDeAntiguedadPresenter)getPresenter()).injectView(this, getValidateInternet());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        this.setRetainInstance(true);
        // Stored for later row inflation in getTemplateVinculacion and
        // getTemplatePrimaAntiguedadPagada.
        this.inflater = inflater;
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_prima_de_antiguedad, container, false);

        // Views and listeners are bound before the request below, so a callback never finds null
        // fields.
        loadViews(view);

        // Starts the connectivity check and data fetch; the result comes back through one of the
        // view callbacks.
        getPresenter().validateInternetToGetPrimaDeAntiguedad();

        return view;
    }

    @Override
    public void showViewLoadAgain(int resourceIdStringError) {
        // Resolves the string resource through the activity's resources, then delegates to the
        // String overload so both paths share one UI update.
        showViewLoadAgain(getBaseActivity().getResources().getString(resourceIdStringError));
    }

    @Override
    public void showViewLoadAgain(final String message) {
        // Posts to the UI thread because views may only be touched on the main thread and the
        // presenter may call back from a worker. The error panel becomes the only visible area.
        getBaseActivity().runOnUiThread(() -> {
            //Set error message
            primaDeAntiguedad_tvErrorMessage.setText(message);
            // Visibility in the contain controls
            setVisibilityToTheControls(GONE, GONE, VISIBLE);
        });
    }

    @Override
    public void loadPrimaAntiguedadData(final PrimaAntiguedad primaAntiguedad) {
        // Same threading rule as the error path: the whole fill-in runs inside one UI-thread task.
        getBaseActivity().runOnUiThread(() -> loadPrimaAntiguedadInThread(primaAntiguedad));
    }

    /**
     * Switches to the content state first, then fills each field. Text fields take strings
     * directly, dates go through loadDate, and the two lists become inflated rows.
     */
    private void loadPrimaAntiguedadInThread(final PrimaAntiguedad primaAntiguedad) {
        // Visibility in the contain controls
        setVisibilityToTheControls(VISIBLE, GONE, GONE);

        String proximoPago = primaAntiguedad.getProximoPago();
        primaDeAntiguedad_tvProximoPago.setText(proximoPago);

        String tiempoServicio = primaAntiguedad.getTiempoServicio();
        primaDeAntiguedad_tvTiempoServicio.setText(tiempoServicio);

        int diasPrima = primaAntiguedad.getDiasPrima();
        // String.valueOf is needed because TextView.setText(int) would treat the number as a
        // string resource id and fail to find it.
        primaDeAntiguedad_tvDiasPrima.setText(String.valueOf(diasPrima));

        int diasFaltaPorCumplir = primaAntiguedad.getDiasFaltaPorCumplir();
        primaDeAntiguedad_tvFaltaPorCumplir.setText(String.valueOf(diasFaltaPorCumplir));

        // Both dates must be non-null, because loadDate passes them to Calendar.setTime.
        Date fechaCumplimiento = primaAntiguedad.getFechaCumplimiento();
        loadDate(fechaCumplimiento, primaDeAntiguedad_tvFechaCumplimiento);

        Date fechaPago = primaAntiguedad.getFechaPago();
        loadDate(fechaPago, primaDeAntiguedad_tvFechaPago);

        List<Vinculacion> vinculacionList = primaAntiguedad.getVinculacionList();
        loadVinculaciones(vinculacionList);

        List<PrimaAntiguedadPagada> primaAntiguedadPagadaList = primaAntiguedad.getPrimaAntiguedadPagadaList();
        loadPrimasPagadas(primaAntiguedadPagadaList);
    }

    /**
     * The header shows only the count. For example, a list of 3 payments shows "3", and its detail
     * rows are added below.
     */
    private void loadPrimasPagadas(List<PrimaAntiguedadPagada> primaAntiguedadPagadaList) {
        int cantidad = primaAntiguedadPagadaList.size();

        // Set Información of Pagadas
        primaDeAntiguedad_tvPrimasPagadas.setText(String.valueOf(cantidad));

        validateCantidadPrimasPagadasToAddOnClickListener(primaAntiguedadPagadaList);
    }

    /**
     * Only a non-empty list gets a click listener and rows. An empty list gets the grey plus icon
     * and no listener, so that header stays inert. The vinculaciones header, by contrast, is
     * always wired in loadListenerToTheControls.
     */
    private void validateCantidadPrimasPagadasToAddOnClickListener(List<PrimaAntiguedadPagada> primaAntiguedadPagadaList) {
        if(primaAntiguedadPagadaList.size()>0){
            // DetailsView of the items of PrimasPagadas
            loadOnClickListenerPrimaDeAntiguedadRlMasMenosPrimasPagadas();
            loadItemsPrimasPagadas(primaAntiguedadPagadaList);
        }else{
            primaDeAntiguedad_ivMasMenosPrimasPagadas.setImageResource(R.mipmap.icon_mas_gris);
        }
    }

    private void loadItemsPrimasPagadas(List<PrimaAntiguedadPagada> primaAntiguedadPagadaList) {
        // The index is passed along so the first row can hide its separator; rows are appended in
        // list order.
        for (int i=0;i<primaAntiguedadPagadaList.size();i++){
            View view = getTemplatePrimaAntiguedadPagada(primaAntiguedadPagadaList.get(i), i);
            primaDeAntiguedad_llDetallePrimasPagadas.addView(view);
        }
    }

    private View getTemplatePrimaAntiguedadPagada(PrimaAntiguedadPagada primaAntiguedadPagada, int position) {
        // Inflated without a parent; the caller attaches it with addView.
        View templatePrimaPagada = inflater.inflate(R.layout.template_prima_pagada, null);

        // Only the first row hides its top divider line, so dividers appear only between rows. For
        // example, 3 payments give 2 visible dividers.
        if(position==0){
            View templatePrimaPagada_viewLine = templatePrimaPagada.findViewById(R.id.templatePrimaPagada_viewLine);
            templatePrimaPagada_viewLine.setVisibility(GONE);
        }

        TextView templatePrimaPagada_tvPeriodo = (TextView)templatePrimaPagada.findViewById(R.id.templatePrimaPagada_tvPeriodo);
        templatePrimaPagada_tvPeriodo.setText(primaAntiguedadPagada.getPeriodo());

        TextView templatePrimaPagada_tvValorPagado = (TextView)templatePrimaPagada.findViewById(R.id.templatePrimaPagada_tvValorPagado);
        templatePrimaPagada_tvValorPagado.setText(primaAntiguedadPagada.getValorPagado());

        return templatePrimaPagada;
    }

    /**
     * Unlike paid primas, the count and rows are produced even for an empty list, which shows "0"
     * and adds no rows.
     */
    private void loadVinculaciones(List<Vinculacion> vinculacionList) {
        int cantidad = vinculacionList.size();

        // Set Información of Vinculaciones
        primaDeAntiguedad_tvVinculaciones.setText(String.valueOf(cantidad));

        // DetailsView of the items of Vinculaciones
        loadItemsVinculaciones(vinculacionList);
    }

    /**
     * Mirrors loadItemsPrimasPagadas: one template per element, the index deciding the divider,
     * appended in order.
     */
    private void loadItemsVinculaciones(List<Vinculacion> vinculacionList) {
        for (int i=0;i<vinculacionList.size();i++){
            View view = getTemplateVinculacion(vinculacionList.get(i), i);
            primaDeAntiguedad_llDetalleVinculaciones.addView(view);
        }
    }

    /**
     * Builds one row for a Vinculacion and hides the divider for position 0.
     */
    private View getTemplateVinculacion(Vinculacion vinculacion, int position) {
        View templateVinculacion = inflater.inflate(R.layout.template_vinculacion, null);

        if(position==0){
            View templateVinculacion_viewLine = templateVinculacion.findViewById(R.id.templateVinculacion_viewLine);
            templateVinculacion_viewLine.setVisibility(GONE);
        }

        TextView templateVinculacion_tvRegistro = (TextView)templateVinculacion.findViewById(R.id.templateVinculacion_tvRegistro);
        // getRegistro is converted with String.valueOf before setText, while ausencias and
        // diasLaborados are passed to setText directly.
        templateVinculacion_tvRegistro.setText(String.valueOf(vinculacion.getRegistro()));

        TextView templateVinculacion_tvAusencias = (TextView)templateVinculacion.findViewById(R.id.templateVinculacion_tvAusencias);
        templateVinculacion_tvAusencias.setText(vinculacion.getAusencias());

        TextView templateVinculacion_tvDiasLaborados = (TextView)templateVinculacion.findViewById(R.id.templateVinculacion_tvDiasLaborados);
        templateVinculacion_tvDiasLaborados.setText(vinculacion.getDiasLaborados());

        // Both ingreso and retiro go through loadDate, so each needs a non-null Date.
        TextView templateVinculacion_tvFechaIngreso = (TextView)templateVinculacion.findViewById(R.id.templateVinculacion_tvFechaIngreso);
        Date fechaIngreso = vinculacion.getFechaIngreso();
        loadDate(fechaIngreso, templateVinculacion_tvFechaIngreso);

        TextView templateVinculacion_tvFechaRetiro = (TextView)templateVinculacion.findViewById(R.id.templateVinculacion_tvFechaRetiro);
        Date fechaRetiro = vinculacion.getFechaRetiro();
        loadDate(fechaRetiro, templateVinculacion_tvFechaRetiro);

        return templateVinculacion;
    }

    /**
     * Formats a Date as day/month/year in the default time zone of Calendar.getInstance. A null
     * date throws inside Calendar.setTime.
     */
    private void loadDate(Date date, TextView tvControl){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        String day = Formats.formatDayOrMonthInTwoLength(calendar.get(Calendar.DAY_OF_MONTH));
        // Calendar.MONTH is zero-based, so 1 is added: March has index 2 and is passed on as 3.
        // Day and month both go through the two-length formatter.
        String month = Formats.formatDayOrMonthInTwoLength(calendar.get(Calendar.MONTH)+1);
        String year = String.valueOf(calendar.get(Calendar.YEAR));

        // Positional arguments fix the order: 1 is day, 2 is month, 3 is year. For example, day
        // "05", month "03" and year "2021" give "05/03/2021".
        String formatoFecha = "%1$s/%2$s/%3$s";
        tvControl.setText(String.format(formatoFecha, day, month, year));
    }

    /**
     * Looks up every control once by id, then attaches the listeners that do not depend on the
     * data.
     */
    private void loadViews(View view) {
        primaDeAntiguedad_tvProximoPago = (TextView)view.findViewById(R.id.primaDeAntiguedad_tvProximoPago);

        primaDeAntiguedad_tvVinculaciones = (TextView)view.findViewById(R.id.primaDeAntiguedad_tvVinculaciones);

        primaDeAntiguedad_tvPrimasPagadas = (TextView)view.findViewById(R.id.primaDeAntiguedad_tvPrimasPagadas);

        primaDeAntiguedad_tvTiempoServicio = (TextView)view.findViewById(R.id.primaDeAntiguedad_tvTiempoServicio);

        primaDeAntiguedad_tvDiasPrima = (TextView)view.findViewById(R.id.primaDeAntiguedad_tvDiasPrima);

        primaDeAntiguedad_tvFaltaPorCumplir = (TextView)view.findViewById(R.id.primaDeAntiguedad_tvFaltaPorCumplir);

        primaDeAntiguedad_tvFechaCumplimiento = (TextView)view.findViewById(R.id.primaDeAntiguedad_tvFechaCumplimiento);

        primaDeAntiguedad_tvFechaPago = (TextView)view.findViewById(R.id.primaDeAntiguedad_tvFechaPago);

        primaDeAntiguedad_tvErrorMessage = (TextView)view.findViewById(R.id.primaDeAntiguedad_tvErrorMessage);

        primaDeAntiguedad_tvLoadAgain = (TextView) view.findViewById(R.id.primaDeAntiguedad_tvLoadAgain);

        primaDeAntiguedad_rlMasMenosProximoPago = (RelativeLayout)view.findViewById(R.id.primaDeAntiguedad_rlMasMenosProximoPago);

        primaDeAntiguedad_rlMasMenosVinculaciones = (RelativeLayout)view.findViewById(R.id.primaDeAntiguedad_rlMasMenosVinculaciones);

        primaDeAntiguedad_rlMasMenosPrimasPagadas = (RelativeLayout)view.findViewById(R.id.primaDeAntiguedad_rlMasMenosPrimasPagadas);

        primaDeAntiguedad_llDetalleProximoPago = (LinearLayout)view.findViewById(R.id.primaDeAntiguedad_llDetalleProximoPago);

        primaDeAntiguedad_llDetalleVinculaciones = (LinearLayout)view.findViewById(R.id.primaDeAntiguedad_llDetalleVinculaciones);

        primaDeAntiguedad_llDetallePrimasPagadas = (LinearLayout)view.findViewById(R.id.primaDeAntiguedad_llDetallePrimasPagadas);

        primaDeAntiguedad_llErrorMessage = (LinearLayout) view.findViewById(R.id.primaDeAntiguedad_llErrorMessage);

        primaDeAntiguedad_ivMasMenosProximoPago = (ImageView)view.findViewById(R.id.primaDeAntiguedad_ivMasMenosProximoPago);

        primaDeAntiguedad_ivMasMenosVinculaciones = (ImageView)view.findViewById(R.id.primaDeAntiguedad_ivMasMenosVinculaciones);

        primaDeAntiguedad_ivMasMenosPrimasPagadas = (ImageView)view.findViewById(R.id.primaDeAntiguedad_ivMasMenosPrimasPagadas);

        primaDeAntiguedad_progressBar = (ProgressBar)view.findViewById(R.id.primaDeAntiguedad_progressBar);

        primaDeAntiguedad_scrollView = (ScrollView)view.findViewById(R.id.primaDeAntiguedad_scrollView);

        // Must run after the lookups above, because the listeners are set on these fields.
        loadListenerToTheControls();
    }

    /**
     * Wires the próximo pago and vinculaciones headers and the retry link. The primas pagadas
     * header is wired only when data with at least one payment arrives.
     */
    private void loadListenerToTheControls() {
        loadOnClickListenerPrimaDeAntiguedadRlMasMenosProximoPago();
        loadOnClickListenerPrimaDeAntiguedadRlMasMenosVinculaciones();
        loadOnClickListenerPrimaDeAntiguedadTvLoadAgain();
    }

    private void loadOnClickListenerPrimaDeAntiguedadTvLoadAgain() {
        // Retry switches to the loading state, hiding both the error panel and the content, and
        // then repeats the same connectivity check and fetch as onCreateView.
        primaDeAntiguedad_tvLoadAgain.setOnClickListener(v -> {
            // Visibility in the contain controls
            setVisibilityToTheControls(GONE, VISIBLE, GONE);

            getPresenter().validateInternetToGetPrimaDeAntiguedad();
        });
    }

    private void loadOnClickListenerPrimaDeAntiguedadRlMasMenosPrimasPagadas(){
        // The container's current visibility decides the direction: a visible container collapses
        // and shows the plus icon, any other state expands it and shows the minus icon.
        primaDeAntiguedad_rlMasMenosPrimasPagadas.setOnClickListener(view -> {
            if(primaDeAntiguedad_llDetallePrimasPagadas.getVisibility() == VISIBLE){
                // Close details
                CustomAnimation.collapseView(primaDeAntiguedad_llDetallePrimasPagadas);
                primaDeAntiguedad_ivMasMenosPrimasPagadas.setImageResource(R.mipmap.icon_mas);
            }else{
                // Expand details
                CustomAnimation.expandView(primaDeAntiguedad_llDetallePrimasPagadas);
                primaDeAntiguedad_ivMasMenosPrimasPagadas.setImageResource(R.mipmap.icon_menos);
            }
        });
    }

    private void loadOnClickListenerPrimaDeAntiguedadRlMasMenosVinculaciones(){
        // Same toggle as for primas pagadas, applied to the vinculaciones container and icon.
        primaDeAntiguedad_rlMasMenosVinculaciones.setOnClickListener(view -> {
            if(primaDeAntiguedad_llDetalleVinculaciones.getVisibility() == VISIBLE){
                // Close details
                CustomAnimation.collapseView(primaDeAntiguedad_llDetalleVinculaciones);
                primaDeAntiguedad_ivMasMenosVinculaciones.setImageResource(R.mipmap.icon_mas);
            }else{
                // Expand details
                CustomAnimation.expandView(primaDeAntiguedad_llDetalleVinculaciones);
                primaDeAntiguedad_ivMasMenosVinculaciones.setImageResource(R.mipmap.icon_menos);
            }
        });
    }

    private void loadOnClickListenerPrimaDeAntiguedadRlMasMenosProximoPago(){
        // Same toggle, applied to the próximo pago detail container and its icon.
        primaDeAntiguedad_rlMasMenosProximoPago.setOnClickListener(view -> {
            if(primaDeAntiguedad_llDetalleProximoPago.getVisibility() == VISIBLE){
                // Close details
                CustomAnimation.collapseView(primaDeAntiguedad_llDetalleProximoPago);
                primaDeAntiguedad_ivMasMenosProximoPago.setImageResource(R.mipmap.icon_mas);
            }else{
                // Expand details
                CustomAnimation.expandView(primaDeAntiguedad_llDetalleProximoPago);
                primaDeAntiguedad_ivMasMenosProximoPago.setImageResource(R.mipmap.icon_menos);
            }
        });
    }

    // Visibility in the contain controls
    private void setVisibilityToTheControls(int visibilityOfTheScroll, int visibilityOfTheProgress, int visibilityOfTheErrorMessage) {
        // The argument order is scroll, progress, error. The callers use (VISIBLE, GONE, GONE) for
        // content, (GONE, VISIBLE, GONE) for loading and (GONE, GONE, VISIBLE) for the error
        // panel, so exactly one area shows at a time.
        primaDeAntiguedad_scrollView.setVisibility(visibilityOfTheScroll);
        primaDeAntiguedad_progressBar.setVisibility(visibilityOfTheProgress);
        primaDeAntiguedad_llErrorMessage.setVisibility(visibilityOfTheErrorMessage);
    }
}
