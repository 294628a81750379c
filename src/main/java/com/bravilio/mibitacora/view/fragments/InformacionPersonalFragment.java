/*
 * Shows one person's profile data in five collapsible sections: general information, social
 * security, severance (cesantías), income and rents, and tax details. onCreate injects
 * dependencies and binds the presenter to this view. onCreateView inflates the layout, looks up
 * every view, wires the click listeners, and only then asks the presenter to check connectivity
 * and fetch the data. The presenter answers through loadInformacionPersonalData or
 * showViewLoadAgain, which post their work to the UI thread. Each answer switches which one of
 * three areas is visible: the scroll view with content, the progress bar, or the error panel with
 * a retry link.
 */
package com.bravilio.mibitacora.view.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.Cesantias;
import com.bravilio.mibitacora.domain.businessModule.InformacionGeneral;
import com.bravilio.mibitacora.domain.businessModule.InformacionPersonal;
import com.bravilio.mibitacora.domain.businessModule.InformacionTributaria;
import com.bravilio.mibitacora.domain.businessModule.IngresosYRentas;
import com.bravilio.mibitacora.domain.businessModule.SeguridadSocial;
import com.bravilio.mibitacora.pesenters.InformacionPersonalPresenter;
import com.bravilio.mibitacora.utilities.helpers.CustomAnimation;
import com.bravilio.mibitacora.utilities.helpers.Formats;
import com.bravilio.mibitacora.view.activities_views.InformacionPersonalView;

import java.util.Calendar;
import java.util.Date;

/**
 * Acts as the presenter's view: it fills the text views from the domain sections and manages the
 * loading, content and error states. It holds no data of its own beyond the view references found
 * in loadViews.
 */
public class InformacionPersonalFragment extends BaseFragment<InformacionPersonalPresenter> implements InformacionPersonalView {

    /**
     * Value fields, one per displayed attribute, grouped by section in the same order as the
     * loader methods that write them; all are assigned in loadTextViews.
     */
    private TextView informacionPersonalTvNombre;
    private TextView informacionPersonalTvRegistro;
    private TextView informacionPersonalTvDocumentoIdentidad;
    private TextView informacionPersonalTvVinculacion;
    private TextView informacionPersonalTvFechaIngreso;
    private TextView informacionPersonalTvFechaNacimiento;
    private TextView informacionPersonalTvCentroActividad;
    private TextView informacionPersonalTvDependencia;
    private TextView informacionPersonalTvCodigoOficio;
    private TextView informacionPersonalTvCargo;
    private TextView informacionPersonalTvSalarioHora;
    private TextView informacionPersonalTvSalarioMes;
    private TextView informacionPersonalTvCategoria;
    private TextView informacionPersonalTvJornada;
    private TextView informacionPersonalTvEntidadSalud;
    private TextView informacionPersonalTvEntidadPension;
    private TextView informacionPersonalTvEntidadSaludAnterior;
    private TextView informacionPersonalTvEntidadPensionAnterior;
    private TextView informacionPersonalTvSaldoCesantias;
    private TextView informacionPersonalTvUltimaLiquidacionCesantias;
    private TextView informacionPersonalTvEntidadCesantias;
    private TextView informacionPersonalTvAnticipoCesantiasVida;
    private TextView informacionPersonalTvAnticipoCesantiasAnio;
    private TextView informacionPersonalTvFechaNoRetroactividadCesantias;
    private TextView informacionPersonalTvAnioIngresosYRentas;
    private TextView informacionPersonalTvSalarioIngresosLaborales;
    private TextView informacionPersonalTvRentasExcentas;
    private TextView informacionPersonalTvCesantiasIntereses;
    private TextView informacionPersonalTvOtrosIngresos;
    private TextView informacionPersonalTvMetodoRetefuente;
    private TextView informacionPersonalTvPorcentajeRetefuente;
    private TextView informacionPersonalTvDependiente;
    private TextView informacionPersonalTvDisminucionBaseGravable;
    private TextView informacionPersonalTvDeclaracionRenta;
    private TextView informacionPersonalTvAsalariado;
    private TextView informacionPersonalTvIngresosSuperiores;

    /**
     * Error text and retry link inside the error panel; showViewLoadAgain writes the first, and
     * the second restarts the fetch when tapped.
     */
    private TextView informacionPersonalTvErrorMessage;
    private TextView informacionPersonalTvLoadAgain;

    /**
     * Tappable section headers; each one toggles the matching detail panel below it.
     */
    private RelativeLayout informacionPersonalRlMasMenosInformacionGeneral;
    private RelativeLayout informacionPersonalRlMasMenosSeguridadSocial;
    private RelativeLayout informacionPersonalRlMasMenosCesantias;
    private RelativeLayout informacionPersonalRlMasMenosIngresosRentas;
    private RelativeLayout informacionPersonalRlMasMenosInformacionTributaria;

    /**
     * Profile photo, the info icon for exempt rents, and the plus/minus indicators, which show
     * whether each section is expanded.
     */
    private ImageView informacionPersonalIvFoto;
    private ImageView informacionPersonalIvDetalleRentasExcentas;
    private ImageView informacionPersonalIvMasMenosInformacionGeneral;
    private ImageView informacionPersonalIvMasMenosSeguridadSocial;
    private ImageView informacionPersonalIvMasMenosCesantias;
    private ImageView informacionPersonalIvMasMenosIngresosRentas;
    private ImageView informacionPersonalIvMasMenosInformacionTributaria;
    
    /**
     * The progress bar and the scroll view are two of the three areas that
     * setVisibilityToTheControls switches between.
     */
    private ProgressBar informacionPersonalProgressBar;
    private ScrollView informacionPersonalScrollView;

    /**
     * Detail panels that expandOrCollapseView animates; their visibility at tap time decides
     * whether a tap expands or collapses.
     */
    private LinearLayout informacionPersonalLlDetalleInformacionGeneral;
    private LinearLayout informacionPersonalLlDetalleSeguridadSocial;
    private LinearLayout informacionPersonalLlDetalleCesantias;
    private LinearLayout informacionPersonalLlDetalleIngresosRentas;
    private LinearLayout informacionPersonalLlDetalleInformacionTributaria;
    /**
     * Error panel holding the message and the retry link; it is the third area handled by
     * setVisibilityToTheControls.
     */
    private LinearLayout informacionPersonalLlErrorMessage;


    /**
     * Factory that attaches an empty arguments Bundle; the fragment reads no arguments, so every
     * instance starts the same way.
     */
    public static InformacionPersonalFragment newInstance() {
        InformacionPersonalFragment fragment = new InformacionPersonalFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets up dependencies before any view exists, so the presenter is ready when onCreateView
     * triggers the first load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Injection runs before injectView, so the presenter fetched next comes from the component
        // built here.
        getDependency().getBuilder().build().inject(this);
        // Binds this fragment, together with the base class's internet validator, to the presenter
        // so it can call back into this view.
        getPresenter().injectView(this, getValidateInternet());
    }

    /**
     * Builds the screen and starts the first load on every view creation.
     */
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Keeps this fragment instance across configuration changes, so the injected presenter and
        // its binding survive rotation; the view itself is still rebuilt here.
        setRetainInstance(true);
        View view = inflater.inflate(R.layout.fragment_informacion_personal, container, false);
        // Views must be looked up before the fetch starts, because the presenter's callbacks write
        // straight into these fields.
        loadViews(view);
        getPresenter().validateInternetToGetInformacionPersonal();
        return view;
    }

    /**
     * Resolves the string resource through the activity's resources and forwards it to the String
     * overload, so both paths share one UI update.
     */
    @Override
    public void showViewLoadAgain(int textId){
        showViewLoadAgain(getBaseActivity().getResources().getString(textId));
    }

    /**
     * Shows the error state with the given message; the retry link stays available to start over.
     */
    @Override
    public void showViewLoadAgain(String text){
        // Posted with runOnUiThread so the presenter may call this from any thread; the text is
        // set before the panel becomes visible.
        getBaseActivity().runOnUiThread(() -> {
            informacionPersonalTvErrorMessage.setText(text);
            // Error state: content and progress are hidden, and only the error panel is shown.
            setVisibilityToTheControls(View.GONE, View.GONE, View.VISIBLE);
        });
    }

    /**
     * Fills all five sections from one InformacionPersonal, then reveals the content. Each section
     * getter is dereferenced directly, so the object and all five sections are expected to be
     * non-null.
     */
    @Override
    public void loadInformacionPersonalData(InformacionPersonal informacionPersonal){
        // All view writes run on the UI thread, because the call can come from a background
        // callback.
        getBaseActivity().runOnUiThread(() -> {
            loadInformacionGeneral(informacionPersonal.getInformacionGeneral());
            loadSeguridadSocial(informacionPersonal.getSeguridadSocial());
            loadCesantias(informacionPersonal.getCesantias());
            loadIngresosYRentas(informacionPersonal.getIngresosYRentas());
            loadInformacionTributaria(informacionPersonal.getInformacionTributaria());
            // Content state: the scroll view is shown, and progress and error are hidden only
            // after every section has been written.
            setVisibilityToTheControls(View.VISIBLE, View.GONE, View.GONE);
        });
    }

    /**
     * Copies each tax attribute from the model straight into its text view, with no formatting
     * applied here.
     */
    private void loadInformacionTributaria(InformacionTributaria informacionTributaria){
        informacionPersonalTvMetodoRetefuente.setText(informacionTributaria.getMetodoRetefuente());
        informacionPersonalTvPorcentajeRetefuente.setText(informacionTributaria.getPorcentajeRetefuente());
        informacionPersonalTvDependiente.setText(informacionTributaria.getDependiente());
        informacionPersonalTvDisminucionBaseGravable.setText(informacionTributaria.getDisminucionBaseGravable());
        informacionPersonalTvDeclaracionRenta.setText(informacionTributaria.getTieneDeclaracionDeRenta());
        informacionPersonalTvAsalariado.setText(informacionTributaria.getEsAsalariado());
        informacionPersonalTvIngresosSuperiores.setText(informacionTributaria.getTieneIngresosSuperiores());
    }

    /**
     * Income values are shown as the model gives them; only the section title is built here.
     */
    private void loadIngresosYRentas(IngresosYRentas ingresosYRentas){
        // The title joins a localized string resource, a space and the year; for a year of 2020,
        // the text becomes the resource's text followed by " 2020".
        informacionPersonalTvAnioIngresosYRentas.setText(getBaseActivity().getResources().getString(R.string.text_ingresos_rentas).concat(" "+ingresosYRentas.getAnioIngresosYRentas()));
        informacionPersonalTvSalarioIngresosLaborales.setText(ingresosYRentas.getSalariosIngresosLaborales());
        informacionPersonalTvRentasExcentas.setText(ingresosYRentas.getRentasExcentas());
        informacionPersonalTvCesantiasIntereses.setText(ingresosYRentas.getCesantiasIntereses());
        informacionPersonalTvOtrosIngresos.setText(ingresosYRentas.getOtrosIngresos());
    }

    /**
     * Copies severance values from the model; the two dates go through loadDate, so a null date
     * leaves that field's current text unchanged.
     */
    private void loadCesantias(Cesantias cesantias){
        informacionPersonalTvSaldoCesantias.setText(cesantias.getSaldoCesantias());
        loadDate(informacionPersonalTvUltimaLiquidacionCesantias, cesantias.getFechaUltimaLiquidacionCesantias());
        informacionPersonalTvEntidadCesantias.setText(cesantias.getEntidadCesantias());
        informacionPersonalTvAnticipoCesantiasVida.setText(cesantias.getAnticipioCesantiasVida());
        informacionPersonalTvAnticipoCesantiasAnio.setText(cesantias.getAnticipioCesantiasAnio());
        loadDate(informacionPersonalTvFechaNoRetroactividadCesantias, cesantias.getFechaNoRetroActividadCesantias());

    }

    /**
     * Shows current and previous health and pension entities exactly as given by the model.
     */
    private void loadSeguridadSocial(SeguridadSocial seguridadSocial){
        informacionPersonalTvEntidadSalud.setText(seguridadSocial.getEntidadSalud());
        informacionPersonalTvEntidadPension.setText(seguridadSocial.getEntidadPension());
        informacionPersonalTvEntidadSaludAnterior.setText(seguridadSocial.getEntidadSaludAnterior());
        informacionPersonalTvEntidadPensionAnterior.setText(seguridadSocial.getEntidadPensionAnterior());
    }

    /**
     * Starts the asynchronous photo load first, then fills the identity, job and salary fields.
     */
    private void loadInformacionGeneral(InformacionGeneral informacionGeneral){
        loadFoto(informacionGeneral.getFoto());
        informacionPersonalTvNombre.setText(informacionGeneral.getNombre());
        // String.valueOf makes the registro value into text, so a numeric value is shown as digits
        // instead of going to the setText overload that takes a resource id.
        informacionPersonalTvRegistro.setText(String.valueOf(informacionGeneral.getRegistro()));
        informacionPersonalTvDocumentoIdentidad.setText(informacionGeneral.getDocumentoIdentidad());
        informacionPersonalTvVinculacion.setText(informacionGeneral.getVinculacion());
        // Entry and birth dates use loadDate, so a null date keeps whatever text the layout or an
        // earlier load left.
        loadDate(informacionPersonalTvFechaIngreso, informacionGeneral.getFechaIngreso());
        loadDate(informacionPersonalTvFechaNacimiento, informacionGeneral.getFechaNacimiento());
        informacionPersonalTvCentroActividad.setText(informacionGeneral.getCentroActividad());
        informacionPersonalTvDependencia.setText(informacionGeneral.getDependencia());
        informacionPersonalTvCodigoOficio.setText(informacionGeneral.getCodigoOficio());
        informacionPersonalTvCargo.setText(informacionGeneral.getCargo());
        informacionPersonalTvSalarioHora.setText(informacionGeneral.getSalarioHora());
        informacionPersonalTvSalarioMes.setText(informacionGeneral.getSalarioMes());
        informacionPersonalTvCategoria.setText(informacionGeneral.getCategoria());
        informacionPersonalTvJornada.setText(informacionGeneral.getJornada());
    }

    /**
     * Formats a date as day/month/year using a default-locale Calendar in the device time zone.
     * When the date is null, it skips the update entirely instead of clearing the text.
     */
    private void loadDate(TextView textView, Date date){
        if(date != null){
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.MONTH is zero-based, so 1 is added: 5 March 2021 gives day 5, month 2 + 1 =
            // 3 and year 2021. Day and month go through Formats.formatDayOrMonthInTwoLength, and
            // the year is inserted unchanged.
            textView.setText(String.format("%1$s/%2$s/%3$s", Formats.formatDayOrMonthInTwoLength(calendar.get(Calendar.DAY_OF_MONTH)),
                    Formats.formatDayOrMonthInTwoLength(calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.YEAR)));
        }
    }

    /**
     * Chooses the photo source: a null photo loads the bundled user mipmap, and otherwise the
     * Base64 text is decoded to bytes that Glide decodes as a bitmap.
     */
    private void loadFoto(String foto){
        if(foto == null){
            // Uses the application context, so Glide does not tie the request to this fragment's
            // lifecycle; the result still goes through the circular-crop target.
            Glide.with(getBaseActivity().getApplicationContext()).asBitmap().load(R.mipmap.user).into(getBitmapImageViewTarget());
        }else{
            // Base64.DEFAULT decodes standard Base64 and tolerates line breaks; input that is not
            // valid Base64 makes Base64.decode throw IllegalArgumentException.
            byte[] decodedString = Base64.decode(foto, Base64.DEFAULT);
            Glide.with(getBaseActivity().getApplicationContext()).asBitmap().load(decodedString).into(getBitmapImageViewTarget());
        }
    }

    /**
     * Builds a new Glide target for the photo view on every load; it replaces the default bitmap
     * handling with a circular drawable.
     */
    private BitmapImageViewTarget getBitmapImageViewTarget(){
        return new BitmapImageViewTarget(informacionPersonalIvFoto) {
            @Override
            protected void setResource(Bitmap resource){
                RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getBaseActivity().getResources(), resource);
                roundedBitmapDrawable.setCircular(true);
                // The circle is set as the view's background rather than its image source, so any
                // src set in the layout is left as it is.
                informacionPersonalIvFoto.setBackground(roundedBitmapDrawable);
            }
        };
    }

    /**
     * Looks up every view reference, then attaches listeners. The order matters, because
     * loadListenerToTheControls uses the header, image, text and panel fields, and would hit null
     * fields if it ran earlier.
     */
    private void loadViews(View view){
        loadTextViews(view);
        loadRelativeLayouts(view);
        laodImageViews(view);
        loadLinearLayouts(view);
        informacionPersonalScrollView = view.findViewById(R.id.informacionPersonal_ScrollView);
        informacionPersonalProgressBar = view.findViewById(R.id.informacionPersonal_progressBar);
        loadListenerToTheControls();
    }

    /**
     * Finds the five detail panels toggled by the headers, plus the error panel used by
     * setVisibilityToTheControls.
     */
    private void loadLinearLayouts(View view) {
        informacionPersonalLlDetalleInformacionGeneral = view.findViewById(R.id.informacionPersonal_llDetalleInformacionGeneral);
        informacionPersonalLlDetalleSeguridadSocial = view.findViewById(R.id.informacionPersonal_llDetalleSeguridadSocial);
        informacionPersonalLlDetalleCesantias = view.findViewById(R.id.informacionPersonal_llDetalleCesantias);
        informacionPersonalLlDetalleIngresosRentas = view.findViewById(R.id.informacionPersonal_llDetalleIngresosRentas);
        informacionPersonalLlDetalleInformacionTributaria = view.findViewById(R.id.informacionPersonal_llDetalleInformacionTributaria);
        informacionPersonalLlErrorMessage = view.findViewById(R.id.informacionPersonal_llErrorMessage);
    }

    /**
     * Finds the photo, the exempt-rents info icon and the five plus/minus indicators, one for each
     * section header.
     */
    private void laodImageViews(View view) {
        informacionPersonalIvFoto = view.findViewById(R.id.informacionPersonal_ivFoto);
        informacionPersonalIvDetalleRentasExcentas = view.findViewById(R.id.informacionPersonal_ivDetalleRentasExcentas);
        informacionPersonalIvMasMenosInformacionGeneral = view.findViewById(R.id.informacionPersonal_ivMasMenosInformacionGeneral);
        informacionPersonalIvMasMenosSeguridadSocial = view.findViewById(R.id.informacionPersonal_ivMasMenosSeguridadSocial);
        informacionPersonalIvMasMenosCesantias = view.findViewById(R.id.informacionPersonal_ivMasMenosCesantias);
        informacionPersonalIvMasMenosIngresosRentas = view.findViewById(R.id.informacionPersonal_ivMasMenosIngresosRentas);
        informacionPersonalIvMasMenosInformacionTributaria = view.findViewById(R.id.informacionPersonal_ivMasMenosnInformacionTributaria);

    }

    /**
     * Finds the five tappable section headers that receive click listeners in
     * loadListenerToTheControls.
     */
    private void loadRelativeLayouts(View view) {
        informacionPersonalRlMasMenosInformacionGeneral = view.findViewById(R.id.informacionPersonal_rlMasMenosInformacionGeneral);
        informacionPersonalRlMasMenosSeguridadSocial = view.findViewById(R.id.informacionPersonal_rlMasMenosSeguridadSocial);
        informacionPersonalRlMasMenosCesantias = view.findViewById(R.id.informacionPersonal_rlMasMenosCesantias);
        informacionPersonalRlMasMenosIngresosRentas = view.findViewById(R.id.informacionPersonal_rlMasMenosIngresosRentas);
        informacionPersonalRlMasMenosInformacionTributaria = view.findViewById(R.id.informacionPersonal_rlMasMenosInformacionTributaria);
    }

    /**
     * Finds every value text view, plus the error message and the retry link, by their layout ids.
     */
    private void loadTextViews(View view) {
        informacionPersonalTvNombre = view.findViewById(R.id.informacionPersonal_tvNombre);
        informacionPersonalTvRegistro = view.findViewById(R.id.informacionPersonal_tvRegistro);
        informacionPersonalTvDocumentoIdentidad = view.findViewById(R.id.informacionPersonal_tvDocumentoIdentidad);
        informacionPersonalTvVinculacion = view.findViewById(R.id.informacionPersonal_tvVinculacion);
        informacionPersonalTvFechaIngreso = view.findViewById(R.id.informacionPersonal_tvFechaIngreso);
        informacionPersonalTvFechaNacimiento = view.findViewById(R.id.informacionPersonal_tvFechaNacimiento);
        informacionPersonalTvCentroActividad = view.findViewById(R.id.informacionPersonal_tvCentroActividad);
        informacionPersonalTvDependencia = view.findViewById(R.id.informacionPersonal_tvDependencia);
        informacionPersonalTvCodigoOficio = view.findViewById(R.id.informacionPersonal_tvCodigoOficio);
        informacionPersonalTvCargo = view.findViewById(R.id.informacionPersonal_tvCargo);
        informacionPersonalTvSalarioHora = view.findViewById(R.id.informacionPersonal_tvSalarioHora);
        informacionPersonalTvSalarioMes = view.findViewById(R.id.informacionPersonal_tvSalarioMes);
        informacionPersonalTvCategoria = view.findViewById(R.id.informacionPersonal_tvCategoria);
        informacionPersonalTvJornada = view.findViewById(R.id.informacionPersonal_tvJornada);
        informacionPersonalTvEntidadSalud = view.findViewById(R.id.informacionPersonal_tvEntidadSalud);
        informacionPersonalTvEntidadPension = view.findViewById(R.id.informacionPersonal_tvEntidadPension);
        informacionPersonalTvEntidadSaludAnterior = view.findViewById(R.id.informacionPersonal_tvEntidadSaludAnterior);
        informacionPersonalTvEntidadPensionAnterior = view.findViewById(R.id.informacionPersonal_tvEntidadPensionAnterior);
        informacionPersonalTvSaldoCesantias = view.findViewById(R.id.informacionPersonal_tvSaldoCesantias);
        informacionPersonalTvUltimaLiquidacionCesantias = view.findViewById(R.id.informacionPersonal_tvUltimaLiquidacionCesantias);
        informacionPersonalTvEntidadCesantias = view.findViewById(R.id.informacionPersonal_tvEntidadCesantias);
        informacionPersonalTvAnticipoCesantiasVida = view.findViewById(R.id.informacionPersonal_tvAnticipoCesantiasVida);
        informacionPersonalTvAnticipoCesantiasAnio = view.findViewById(R.id.informacionPersonal_tvAnticipoCesantiasAnio);
        informacionPersonalTvFechaNoRetroactividadCesantias = view.findViewById(R.id.informacionPersonal_tvFechaNoRetroactividadCesantias);
        informacionPersonalTvAnioIngresosYRentas = view.findViewById(R.id.informacionPersonal_tvAnioIngresosYRentas);
        informacionPersonalTvSalarioIngresosLaborales = view.findViewById(R.id.informacionPersonal_tvSalarioIngresosLaborales);
        informacionPersonalTvRentasExcentas = view.findViewById(R.id.informacionPersonal_tvRentasExcentas);
        informacionPersonalTvCesantiasIntereses = view.findViewById(R.id.informacionPersonal_tvCesantiasIntereses);
        informacionPersonalTvOtrosIngresos = view.findViewById(R.id.informacionPersonal_tvOtrosIngresos);
        informacionPersonalTvMetodoRetefuente = view.findViewById(R.id.informacionPersonal_tvMetodoRetefuente);
        informacionPersonalTvPorcentajeRetefuente = view.findViewById(R.id.informacionPersonal_tvPorcentajeRetefuente);
        informacionPersonalTvErrorMessage = view.findViewById(R.id.informacionPersonal_tvErrorMessage);
        informacionPersonalTvLoadAgain = view.findViewById(R.id.informacionPersonal_tvLoadAgain);
        informacionPersonalTvDependiente = view.findViewById(R.id.informacionPersonal_tvDependiente);
        informacionPersonalTvDisminucionBaseGravable = view.findViewById(R.id.informacionPersonal_tvDisminucionBaseGravable);
        informacionPersonalTvDeclaracionRenta = view.findViewById(R.id.informacionPersonal_tvDeclaracionRenta);
        informacionPersonalTvAsalariado = view.findViewById(R.id.informacionPersonal_tvAsalariado);
        informacionPersonalTvIngresosSuperiores = view.findViewById(R.id.informacionPersonal_tvIngresosSuperiores);
    }

    /**
     * Sets the three areas in a fixed parameter order: scroll view, progress bar, error panel.
     * Three combinations are used: content (VISIBLE, GONE, GONE), loading (GONE, VISIBLE, GONE)
     * and error (GONE, GONE, VISIBLE).
     */
    private void setVisibilityToTheControls(int scrollViewVisibility, int progessBarVisibility, int linearLayoutErrorMessageVisibility){
        informacionPersonalScrollView.setVisibility(scrollViewVisibility);
        informacionPersonalProgressBar.setVisibility(progessBarVisibility);
        informacionPersonalLlErrorMessage.setVisibility(linearLayoutErrorMessageVisibility);
    }

    /**
     * Attaches seven listeners: five section toggles, the retry link and the exempt-rents info
     * icon.
     */
    private void loadListenerToTheControls() {
        loadOnClickListenerInformacionPersonalRlMasMenosInformacionGeneral();
        loadOnClickListenerInformacionPersonalRlMasMenosSeguridadSocial();
        loadOnClickListenerInformacionPersonalRlMasMenosCesantias();
        loadOnClickListenerInformacionPersonalRlMasMenosIngresosRentas();
        loadOnClickListenerInformacionPersonalRlMasMenosInformacionTributaria();
        loadOnClickListenerInformacionPersonalTvLoadAgain();
        loadOnClickListenerInformacionPersonalIvDetalleRentasExcentas();
    }

    /**
     * Tapping the info icon opens a dialog, provided by the base class, with the exempt-rents
     * title and detail string resources.
     */
    private void loadOnClickListenerInformacionPersonalIvDetalleRentasExcentas() {
        informacionPersonalIvDetalleRentasExcentas.setOnClickListener(view -> showAlertDialogGeneralInformation(R.string.text_rentas_exentas, R.string.text_rentas_exentas_detail));
    }

    /**
     * Retry switches to the loading state before asking the presenter again, so the progress bar
     * stays visible until a callback replaces it with content or an error.
     */
    private void loadOnClickListenerInformacionPersonalTvLoadAgain() {
        informacionPersonalTvLoadAgain.setOnClickListener((view) -> {
            setVisibilityToTheControls(View.GONE, View.VISIBLE, View.GONE);
            getPresenter().validateInternetToGetInformacionPersonal();
        });
    }

    /**
     * Each header listener passes its own panel and indicator pair to the shared toggle, so the
     * five sections expand and collapse independently.
     */
    private void loadOnClickListenerInformacionPersonalRlMasMenosInformacionTributaria(){
        informacionPersonalRlMasMenosInformacionTributaria.setOnClickListener((view) -> expandOrCollapseView(informacionPersonalLlDetalleInformacionTributaria, informacionPersonalIvMasMenosInformacionTributaria));
    }

    private void loadOnClickListenerInformacionPersonalRlMasMenosIngresosRentas() {
        informacionPersonalRlMasMenosIngresosRentas.setOnClickListener((view) -> expandOrCollapseView(informacionPersonalLlDetalleIngresosRentas, informacionPersonalIvMasMenosIngresosRentas));
    }

    private void loadOnClickListenerInformacionPersonalRlMasMenosCesantias() {
        informacionPersonalRlMasMenosCesantias.setOnClickListener((view) -> expandOrCollapseView(informacionPersonalLlDetalleCesantias, informacionPersonalIvMasMenosCesantias));
    }

    private void loadOnClickListenerInformacionPersonalRlMasMenosSeguridadSocial() {
        informacionPersonalRlMasMenosSeguridadSocial.setOnClickListener((view) -> expandOrCollapseView(informacionPersonalLlDetalleSeguridadSocial, informacionPersonalIvMasMenosSeguridadSocial));
    }

    private void loadOnClickListenerInformacionPersonalRlMasMenosInformacionGeneral() {
        informacionPersonalRlMasMenosInformacionGeneral.setOnClickListener((view) -> expandOrCollapseView(informacionPersonalLlDetalleInformacionGeneral, informacionPersonalIvMasMenosInformacionGeneral));
    }

    /**
     * The current visibility of the panel is the only state used for the toggle. VISIBLE collapses
     * the panel and shows the plus icon, while GONE or INVISIBLE expands it and shows the minus
     * icon.
     */
    private void expandOrCollapseView(LinearLayout linearLayoutDetalle, ImageView imageViewMasMenos) {
        if (linearLayoutDetalle.getVisibility() == View.VISIBLE) {
            CustomAnimation.collapseView(linearLayoutDetalle);
            // The icon changes right away, without waiting for the collapse animation to finish.
            imageViewMasMenos.setImageResource(R.mipmap.icon_mas);
        } else {
            CustomAnimation.expandView(linearLayoutDetalle);
            // The minus icon marks the section as expanded, so the next tap on its header will
            // collapse it.
            imageViewMasMenos.setImageResource(R.mipmap.icon_menos);
        }
    }
}
