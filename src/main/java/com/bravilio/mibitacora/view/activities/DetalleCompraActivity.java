/*
 * Shows one purchase order's header and line items and lets the user search the lines, open a
 * line's details and approve or reject the whole order. onCreate reads the order and company code
 * from the intent, fills the header, asks the presenter for the lines and wires the listeners. The
 * presenter answers through the view interface methods, which post their work with runOnUiThread
 * and either fill the list or show dialogs. The doubleClick flag is shared by the approve button,
 * the reject button and list item clicks, so only one popup opens at a time. The shared dialog
 * field always holds the most recently built dialog, and several listeners act on it.
 */
package com.bravilio.mibitacora.view.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.CompraPendienteRequest;
import com.bravilio.mibitacora.domain.businessModule.DetalleOrdenCompras;
import com.bravilio.mibitacora.domain.businessModule.Mensaje;
import com.bravilio.mibitacora.domain.businessModule.OrdenDeCompra;
import com.bravilio.mibitacora.domain.businessModule.OrdenesDeCompra;
import com.bravilio.mibitacora.helpers.CustomString;
import com.bravilio.mibitacora.pesenters.DetalleDeCompraPresenter;
import com.bravilio.mibitacora.utilities.helpers.CustomSharedPreferences;
import com.bravilio.mibitacora.utilities.helpers.ICustomSharedPreferences;
import com.bravilio.mibitacora.view.activities_views.DetalleDeCompraView;
import com.bravilio.mibitacora.view.adapters.DetalleCompraAprovacionesRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the presenter's view and as the click listener for the adapter's rows, so the
 * adapter and the presenter both call back into this one activity.
 */
public class DetalleCompraActivity extends BaseActivity<DetalleDeCompraPresenter> implements DetalleDeCompraView, DetalleCompraAprovacionesRecyclerViewAdapter.OnDetalleCompraListener {

    /**
     * Serves as the empty log message, the blank toolbar title and the value that clears the
     * search box.
     */
    private static final String TEXTO_VACIO = "";
    private final String LOG = DetalleCompraActivity.class.getSimpleName();

    private RecyclerView recyclerView;
    private DetalleCompraAprovacionesRecyclerViewAdapter recyclerViewAdapter;

    private TextView tvCompania;
    private TextView tvFecha;
    private TextView tvNumeroOrden;
    private TextView tvFuncionario;
    private TextView tvProveedor;
    private TextView tvTotal;
    private TextView tvRegistrosTotal;
    private EditText textViewDetalle;
    private LinearLayout emptyState;
    private ConstraintLayout encabezadoRecycler;
    private ImageView iconoBuscar;
    private ImageView iconoCerrar;
    private TextView tvRegistrosTotales;
    /**
     * Set to true when a popup opens and cleared by that popup's buttons or by onRestart/onResume.
     * While it is true, button and row clicks are ignored.
     */
    private boolean doubleClick;
    private Button btnAprobarCompra;
    private Button btnRechazarCompra;
    /**
     * Latest text typed into the reject popup's comment box, kept in step by activeButomPopUp and
     * sent with the rejection.
     */
    private String comentario;
    /**
     * Replaced by each call to either showAlertDialog overload. The listeners that dismiss it or
     * enable its send button therefore act on whichever dialog was built last.
     */
    private AlertDialog dialog;
    /**
     * Comment box of the last reject popup, kept so its keyboard can be hidden when the rejection
     * is sent.
     */
    EditText tvComentario;
    ICustomSharedPreferences customSharedPreferences;

    /**
     * Order header passed in by the caller. It stays null when the intent's extras lack it, and
     * loadParametersInViews and loadServicesBuy check for that.
     */
    private OrdenesDeCompra orden;
    private String empresa;
    /**
     * Full set of lines the search filters from. It starts empty and is replaced when the
     * presenter delivers the order, while filtered results go only to the adapter.
     */
    private List<DetalleOrdenCompras> ordenesDeCompra = new ArrayList<>();
    /**
     * Chosen from the total's text in validarMonedaDelTotal. The detail popup reads it to pick
     * local or foreign currency costs.
     */
    private boolean isMonedaCOP = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_compra);
        // Dependency injection runs before getPresenter() is used on the next lines.
        getDependency().getBuilder().build().inject(this);
        customSharedPreferences = new CustomSharedPreferences(this);
        // Gives the presenter this view, the connectivity checker from the base activity and the
        // preferences wrapper it needs for its requests.
        getPresenter().injectView(this,getiValidateInternet(),customSharedPreferences);
        createProgressDialog();
        loadToolbar();
        // Views are looked up first because the header fill, the recycler setup and the listeners
        // all use these fields.
        loadViews();
        // Intent extras must be read before loadParametersInViews and loadServicesBuy, which both
        // depend on orden and empresa.
        getIntentParemeters();
        loadParametersInViews();
        loadServicesBuy();
        loadRecyclerBuy();
        listeners();
    }

    private void listeners() {

        // Only afterTextChanged does real work. The other two callbacks just log an empty message.
        textViewDetalle.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                Log.e(LOG, TEXTO_VACIO);
            }

            @Override
            public void beforeTextChanged(CharSequence cs, int start, int end, int aft) {
                Log.e(LOG, TEXTO_VACIO);
            }

            @Override
            public void afterTextChanged(Editable ed) {
                // Filters on the full text after each edit, then swaps the search and clear icons
                // to match.
                filter(ed.toString());
                showAndHideIcons(ed.toString());
            }
        });

        // Clearing the text fires afterTextChanged with an empty string. Every field contains "",
        // so the full list comes back and the search icon returns.
        iconoCerrar.setOnClickListener(v -> textViewDetalle.setText(TEXTO_VACIO));

        // Both buttons check and set the same flag, so a fast second tap, or a tap on the other
        // button, cannot open a second popup.
        btnAprobarCompra.setOnClickListener(v2 -> {
            if (!doubleClick) {
                doubleClick = true;
                mostrarPopUpAprobarCompra();
            }
        });

        btnRechazarCompra.setOnClickListener(v2 -> {
            if (!doubleClick) {
                doubleClick = true;
                mostrarPopUpRechazarCompra();
            }
        });

    }

    /**
     * Shows the clear icon while there is search text and the search icon when the box is empty.
     */
    private void showAndHideIcons(String value) {
        if (value.length() > 0) {
            iconoBuscar.setVisibility(View.GONE);
            iconoCerrar.setVisibility(View.VISIBLE);
        } else {
            iconoBuscar.setVisibility(View.VISIBLE);
            iconoCerrar.setVisibility(View.GONE);
        }
    }


    /**
     * Keeps a line when the lower-cased query is a substring of any of its 17 lower-cased fields.
     * For example, "kg" keeps a line whose unit of measure is "KG", and "2023" keeps any line
     * whose date or amounts contain those digits.
     */
    private void filter(String text) {
        ArrayList<DetalleOrdenCompras> filteredList = new ArrayList<>();
        String textLowerCase = text.toLowerCase();

        for (DetalleOrdenCompras orden : ordenesDeCompra) {
            if (orden.getLinea().toLowerCase().contains(textLowerCase) || orden.getArticulo().toLowerCase().contains(textLowerCase)
                    || orden.getCostoExtendido().toLowerCase().contains(textLowerCase)
                    || orden.getCostoMonedaExtranjera().toLowerCase().contains(textLowerCase)
                    || orden.getCostoUnitario().toLowerCase().contains(textLowerCase)
                    || orden.getCostoUnitarioMonedaExtranjera().toLowerCase().contains(textLowerCase)
                    || orden.getDescripcionUno().toLowerCase().contains(textLowerCase)
                    || orden.getDescripcionDos().toLowerCase().contains(textLowerCase)
                    || orden.getFechaOrden().toLowerCase().contains(textLowerCase)
                    || orden.getCantidad().toLowerCase().contains(textLowerCase)
                    || orden.getSubLibro().toLowerCase().contains(textLowerCase)
                    || orden.getTipoSubLibro().toLowerCase().contains(textLowerCase)
                    || orden.getSufijoOrden().toLowerCase().contains(textLowerCase)
                    || orden.getTipoLinea().toLowerCase().contains(textLowerCase)
                    || orden.getUnidadMedida().toLowerCase().contains(textLowerCase)
                    || orden.getNumeroDeCuenta().toLowerCase().contains(textLowerCase)
                    || orden.getNumeroActivo().toLowerCase().contains(textLowerCase)) {
                filteredList.add(orden);
            }
        }

        // Only the adapter gets the filtered subset. ordenesDeCompra stays whole, so each new
        // query is matched against every line and not against the last result.
        recyclerViewAdapter.filter(filteredList);
        String cantidadLista = String.valueOf(filteredList.size());
        // The record counter shows how many lines match, not the order's total count.
        tvRegistrosTotal.setText(cantidadLista);
    }

    private void loadRecyclerBuy() {
        // Starts the adapter on the current, still empty list, with this activity as both context
        // and row-click listener.
        recyclerViewAdapter = new DetalleCompraAprovacionesRecyclerViewAdapter(ordenesDeCompra, this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    /**
     * Builds the request for the order's lines from the header fields. It does nothing when the
     * order or company code is missing. It is also the retry action of showTryAgain.
     */
    private void loadServicesBuy() {
        if (orden != null && empresa != null) {
            CompraPendienteRequest ordenesRequest = new CompraPendienteRequest();
            ordenesRequest.setTipoOrden(orden.getTipoOrden());
            ordenesRequest.setNumeroOrden(orden.getNumeroOrden());
            ordenesRequest.setFechaOrden(orden.getFechaOrden());
            ordenesRequest.setSolicitante(orden.getSolicitante());
            ordenesRequest.setProveedor(orden.getProveedor());
            ordenesRequest.setCompania(orden.getCompania());
            getPresenter().validarInternetObtenerOrdenesPendienteAprobacion(ordenesRequest, empresa);
        }
    }

    private void loadViews() {
        tvCompania = findViewById(R.id.tvCompañia);
        tvFecha = findViewById(R.id.tvFecha);
        tvNumeroOrden = findViewById(R.id.tvNumeroOrden);
        tvFuncionario = findViewById(R.id.tvFuncionario);
        tvProveedor = findViewById(R.id.tvProveedor);
        tvTotal = findViewById(R.id.tvValorTotal);
        tvRegistrosTotal = findViewById(R.id.tvRegistrosTotal);
        recyclerView = findViewById(R.id.rvDetalleCompra);
        textViewDetalle = findViewById(R.id.filial_textViewDetalle);
        emptyState = findViewById(R.id.emptyState);
        encabezadoRecycler = findViewById(R.id.encabezadoDetalle);
        iconoBuscar = findViewById(R.id.iconoBuscar);
        iconoCerrar = findViewById(R.id.iconoCerrar);
        tvRegistrosTotales = findViewById(R.id.tvRegistrosTotales);
        btnAprobarCompra = findViewById(R.id.btnAprobarCompra);
        btnRechazarCompra = findViewById(R.id.btnRechazarCompra);
    }

    /**
     * Fills the header with labelled spans for company, requester and supplier, plus the date. The
     * order number joins type and number, so type "OC" and number "1234" show as "OC - 1234".
     */
    private void loadParametersInViews() {
        String setSubtitleOfficial = getContext().getResources().getString(R.string.subtitle_official);
        String setSubtitleProvider = getContext().getResources().getString(R.string.subtitle_provider);
        String setSubtitleCompany = getContext().getResources().getString(R.string.subtitle_company);
        String numeroDeOrden;

        if (orden != null) {
            numeroDeOrden = orden.getTipoOrden() + " - " + orden.getNumeroOrden();

            tvCompania.setText(CustomString.setSpannableString(setSubtitleCompany, orden.getCompania(), getContext()));
            tvFuncionario.setText(CustomString.setSpannableString(setSubtitleOfficial, orden.getSolicitante(), getContext()));
            tvProveedor.setText(CustomString.setSpannableString(setSubtitleProvider, orden.getProveedor(), getContext()));
            tvFecha.setText(orden.getFechaOrden());
            tvNumeroOrden.setText(numeroDeOrden);
        }
    }

    /**
     * Blanks the toolbar title and makes the back arrow behave like the system back button.
     */
    private void loadToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(TEXTO_VACIO);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_36px);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    private void getIntentParemeters() {
        Intent intent = getIntent();
        // The order and company code are read only when the extras bundle has entries. Otherwise
        // both stay null and the load steps skip them.
        if (!intent.getExtras().isEmpty()) {
            orden = (OrdenesDeCompra) intent.getSerializableExtra("ordenDeCompraFilial");
            empresa = intent.getStringExtra("codigoEmpresa");
        }
    }


    /**
     * Used when loading the lines fails. Cancel leaves the screen, and retry sends the same
     * request again through loadServicesBuy.
     */
    @Override
    public void showTryAgain(int titleResID, String message) {
        runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(titleResID);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setNegativeButton(R.string.text_cancel, (dialog, id) -> onBackPressed());
            builder.setPositiveButton(R.string.text_try_again, (dialog, id) -> loadServicesBuy());
            builder.show();
        });
    }

    /**
     * Used when an approve or reject request fails. It only closes, so the user can press approve
     * or reject again, because the popup's button has already cleared doubleClick.
     */
    @Override
    public void showTryAgainCompra(int titleResID, String message) {
        runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(titleResID);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.text_accept, (dialog, id) -> dialog.dismiss());
            builder.show();
        });
    }

    /**
     * Accepting leaves the screen, since the order's lines could not be obtained.
     */
    @Override
    public void showErrorServiceNotFound(String title, String message) {
        runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.text_accept, (dialog, id) -> onBackPressed());
            builder.show();
        });
    }

    /**
     * Only informs the user and closes. The approve/reject popup's button has already cleared the
     * click guard.
     */
    @Override
    public void withoutInternetCompra() {
        runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.title_information);
            builder.setMessage(R.string.text_internet_off);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.text_accept, (dialog, id) -> {
                dialog.dismiss();
            });
            builder.show();

        });
    }


    /**
     * The two runnables are posted in order, so the total, the count and the currency flag are set
     * before the adapter receives the lines.
     */
    @Override
    public void cargarOrdenesDeCompra(OrdenDeCompra ordenDeCompra) {
        runOnUiThread(() -> setDatosDelDetalle(ordenDeCompra.getTotalDetalle(), ordenDeCompra.getDetalleOrdenCompras().size()));
        runOnUiThread(() -> cargarRecyclerView(ordenDeCompra));
    }

    /**
     * Shows the presenter's result message for an approve or reject request. Accepting closes this
     * screen without setting a result.
     */
    @Override
    public void mostrarDialogoSolicitud(Mensaje mensaje) {
        runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(mensaje.getTitle());
            builder.setMessage(mensaje.getDescripcion());
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.text_accept, (dialog, id) -> finish());
            builder.show();
        });
    }

    /**
     * Returns 401 in the "result" extra to the calling activity through irDashboard.
     */
    @Override
    public void showAlertDialogUnauthorizedERP() {
        runOnUiThread(() -> {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.title_alertFilial);
            alert.setMessage(R.string.text_alertFilial);
            alert.setCancelable(false);
            alert.setPositiveButton(R.string.text_accept, (dialog, which) -> irDashboard(401));
            alert.show();
        });
    }

    /**
     * Same as the ERP case, but returns 4012 so the caller can tell the two apart.
     */
    @Override
    public void showAlertDialogUnauthorizedADFS() {
        runOnUiThread(() -> {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setCancelable(false);
            alert.setTitle(R.string.title_information);
            alert.setMessage(R.string.text_unauthorized);
            alert.setPositiveButton(R.string.text_accept, (dialog, which) -> irDashboard(4012));
            alert.show();
        });
    }

    private void cargarRecyclerView(OrdenDeCompra ordenDeCompra) {
        // Replaces the search source with the delivered lines, so later filters run over the real
        // data and not the initial empty list.
        ordenesDeCompra = ordenDeCompra.getDetalleOrdenCompras();
        List<DetalleOrdenCompras> lista = ordenDeCompra.getDetalleOrdenCompras();
        recyclerViewAdapter.setItems(lista, ordenDeCompra.getTotalDetalle());
    }


    /**
     * Writes the total and line count into the header and derives the currency flag from the same
     * total string.
     */
    private void setDatosDelDetalle(String total, int registrosTotal) {
        String cantidadLista = String.valueOf(registrosTotal);
        tvTotal.setText(total);
        tvRegistrosTotal.setText(cantidadLista);
        validarMonedaDelTotal(total);
    }

    // Decide si el detalle muestra los costos locales (COP) o los de moneda extranjera
    private void validarMonedaDelTotal(String total) {
        // A total such as "1.500.000 COP" sets the flag, and the popup shows the local cost
        // fields. A total such as "250 USD" clears it, and the foreign currency fields are used.
        // The match is case-sensitive.
        isMonedaCOP = total.contains("COP");
    }

    @Override
    public void onItemClickListener(DetalleOrdenCompras detalle) {
        // Shares the guard with the approve and reject buttons, so tapping rows repeatedly opens
        // only one detail popup.
        if (!doubleClick) {
            doubleClick = true;
            mostrarPopupDetalleCompra(detalle);
        }
    }

    /**
     * Both arguments are View visibility constants. The empty-state layout takes the second and
     * the list, header and counters take the first, so (GONE, VISIBLE) shows only the empty state.
     */
    @Override
    public void showViewEmpty(int mostrarInformacion, int ocultarInformacion) {
        emptyState.setVisibility(ocultarInformacion);
        tvRegistrosTotales.setVisibility(mostrarInformacion);
        tvRegistrosTotal.setVisibility(mostrarInformacion);
        recyclerView.setVisibility(mostrarInformacion);
        encabezadoRecycler.setVisibility(mostrarInformacion);
    }

    private void mostrarPopupDetalleCompra(DetalleOrdenCompras detalle) {
        // The popup cannot be cancelled, so its single accept button is the only way to close it
        // and reset doubleClick.
        View viewInflated = getLayoutInflater().inflate(R.layout.template_detalle_de_compra, null);
        setValoresDelDetallePopUp(detalle, viewInflated);
        showAlertDialog(false, R.string.text_accept, getPositiveButtonOnClickListenerPassword(), viewInflated);
    }

    /**
     * Fills each field as a label plus value span through CustomString. The account number is the
     * one field given an empty label.
     */
    private void setValoresDelDetallePopUp(DetalleOrdenCompras detalle, View viewInflated) {
        TextView tvTituloDetalle = viewInflated.findViewById(R.id.tvTituloDetalleValor);
        TextView tvDescripcionDetalle = viewInflated.findViewById(R.id.tvDescripcionDetalle);
        TextView tvDescripcionDetalle2 = viewInflated.findViewById(R.id.tvDescripcionDetalle2);
        TextView tvValorDetalle = viewInflated.findViewById(R.id.tvValorDetalle);
        TextView tvFechaDetalle = viewInflated.findViewById(R.id.tvFechaDetalle);
        TextView tvTipoDeLineaDetalle = viewInflated.findViewById(R.id.tvTipoDeLineaDetalle);
        TextView tvValorUnitarioDetalle = viewInflated.findViewById(R.id.tvValorUnitarioDetalle);
        TextView tvCantidadOrdenadaDetalle = viewInflated.findViewById(R.id.tvCantidadOrdenadaDetalle);
        TextView tvUnidadMedidaDetalle = viewInflated.findViewById(R.id.tvUnidadMedidaDetalle);
        TextView tvNumeroCuentaDetalle = viewInflated.findViewById(R.id.tvNumeroCuentaDetalleValor);
        TextView tvNumeroActivoDetalle = viewInflated.findViewById(R.id.tvNumeroActivoDetalle);
        TextView tvSubLibroDetalle = viewInflated.findViewById(R.id.tvSubLibroDetalle);
        TextView tvTipoSubLibroDetalle = viewInflated.findViewById(R.id.tvTipoSubLibroDetalle);

        Resources resources = getContext().getResources();
        tvTituloDetalle.setText(detalle.getArticulo());
        tvDescripcionDetalle.setText(CustomString.setSpannableString(resources.getString(R.string.text_description), detalle.getDescripcionUno(), getContext()));
        tvDescripcionDetalle2.setText(CustomString.setSpannableString(resources.getString(R.string.text_description), detalle.getDescripcionDos(), getContext()));
        tvFechaDetalle.setText(CustomString.setSpannableString(resources.getString(R.string.fecha_orden), detalle.getFechaOrden(), getContext()));
        tvTipoDeLineaDetalle.setText(CustomString.setSpannableString(resources.getString(R.string.tipo_de_linea), detalle.getTipoLinea(), getContext()));
        // Cantidad is passed through String.valueOf, so the span always receives a string.
        tvCantidadOrdenadaDetalle.setText(CustomString.setSpannableString(resources.getString(R.string.cantidad_ordenada), String.valueOf(detalle.getCantidad()), getContext()));
        tvUnidadMedidaDetalle.setText(CustomString.setSpannableString(resources.getString(R.string.unidad_de_medida), detalle.getUnidadMedida(), getContext()));


        tvNumeroActivoDetalle.setText(CustomString.setSpannableString(resources.getString(R.string.n_mero_activo), detalle.getNumeroActivo(), getContext()));
        tvSubLibroDetalle.setText(CustomString.setSpannableString(resources.getString(R.string.sublibro), detalle.getSubLibro(), getContext()));
        tvTipoSubLibroDetalle.setText(CustomString.setSpannableString(resources.getString(R.string.tipo_sublibro), detalle.getTipoSubLibro(), getContext()));
        tvNumeroCuentaDetalle.setText(CustomString.setSpannableString("", detalle.getNumeroDeCuenta(), getContext()));

        // Uses the currency flag set from the header total to choose local costs (extended and
        // unit) or their foreign currency versions for both amount fields.
        if (isMonedaCOP) {
            tvValorDetalle.setText(CustomString.setSpannableString(resources.getString(R.string.text_value), detalle.getCostoExtendido(), getContext()));
            tvValorUnitarioDetalle.setText(CustomString.setSpannableString(resources.getString(R.string.valor_unitario), detalle.getCostoUnitario(), getContext()));
        } else {
            tvValorDetalle.setText(CustomString.setSpannableString(resources.getString(R.string.text_value), detalle.getCostoMonedaExtranjera(), getContext()));
            tvValorUnitarioDetalle.setText(CustomString.setSpannableString(resources.getString(R.string.valor_unitario), detalle.getCostoUnitarioMonedaExtranjera(), getContext()));
        }

    }

    /**
     * One-button overload. The built dialog is stored in the dialog field before it is shown, so
     * the detail popup's listener can dismiss it.
     */
    public void showAlertDialog(boolean setCancelable, int positiveButtonText, DialogInterface.OnClickListener positiveButtonClickListener, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(setCancelable);
        if (view != null) {
            builder.setView(view);
        }

        if (positiveButtonClickListener != null) {
            builder.setPositiveButton(positiveButtonText, positiveButtonClickListener);
        }

        dialog = builder.create();
        dialog.show();
    }

    /**
     * Clears the click guard and dismisses the stored dialog, which is the detail popup that was
     * just shown.
     */
    private DialogInterface.OnClickListener getPositiveButtonOnClickListenerPassword() {
        return (dialogInterface, id) -> {
            doubleClick = false;
            dialog.dismiss();
        };
    }

    /**
     * Confirmation text is the resource text followed by the order number. The "ACEPTAR" tag sends
     * the positive button to the approve branch.
     */
    private void mostrarPopUpAprobarCompra() {
        View viewInflated = getLayoutInflater().inflate(R.layout.template_aprobar_detalle_compra, null);
        TextView descripcionAprobarCompra = viewInflated.findViewById(R.id.descripcionAprobarCompra);
        descripcionAprobarCompra.setText(getResources().getString(R.string.descripcion_detalle_aprobar_compra) +  orden.getNumeroOrden());
        showAlertDialog(false, R.string.text_accept, R.string.text_cancel, getPositiveButtonOnClickListenerPopUp("ACEPTAR"), getNegativeButtonCancel(), viewInflated);
    }

    /**
     * Reject popup with a required comment. Its send button stays disabled until activeButomPopUp
     * sees text.
     */
    private void mostrarPopUpRechazarCompra() {
        View viewInflated = getLayoutInflater().inflate(R.layout.template_rechazar_detalle_compra, null);
        TextView descripcionRechazarCompra = viewInflated.findViewById(R.id.descripcionRechazarCompra);
        // Stored in a field so the positive listener can hide the keyboard from this box when
        // sending.
        tvComentario = viewInflated.findViewById(R.id.etComentario);
        descripcionRechazarCompra.setText(getResources().getString(R.string.descripcion_rechazar_detalle_compra) + orden.getNumeroOrden());
        tvComentario.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int end, int aft) {
                Log.e(LOG, TEXTO_VACIO);
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                Log.e(LOG, TEXTO_VACIO);
            }

            @Override
            public void afterTextChanged(Editable ed) {
                activeButomPopUp(ed.toString());
            }
        });
        showAlertDialog(false, R.string.text_send, R.string.text_cancel, getPositiveButtonOnClickListenerPopUp("RECHAZAR"), getNegativeButtonCancel(), viewInflated);
        // This must follow showAlertDialog, because an AlertDialog's buttons exist only after the
        // dialog is created and shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
    }

    /**
     * Two-button overload used by the approve and reject popups. Like the one-button overload, it
     * leaves the dialog field pointing at the new dialog.
     */
    public void showAlertDialog(boolean setCancelable, int positiveButtonText, int negativeButtonText, DialogInterface.OnClickListener positiveButtonClickListener, DialogInterface.OnClickListener negativeButtonClickListener, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(setCancelable);
        if (view != null) {
            builder.setView(view);
        }

        if (positiveButtonClickListener != null) {
            builder.setPositiveButton(positiveButtonText, positiveButtonClickListener);
        }
        if (negativeButtonClickListener != null) {
            builder.setNegativeButton(negativeButtonText, negativeButtonClickListener);
        }

        dialog = builder.create();
        dialog.show();
    }

    /**
     * Any non-empty text enables sending and is stored as the comment, including spaces only.
     * Empty text disables sending and resets the comment to "".
     */
    private void activeButomPopUp(String comentario) {
        if (comentario.length() > 0) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
            this.comentario = comentario;
        } else {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            this.comentario = "";
        }
    }

    /**
     * Hides the soft keyboard using the given view's window token. A null view does nothing.
     */
    public void hideSoftKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A single listener factory serves both popups. The tag chooses approval, or rejection with
     * the stored comment, and any other tag only clears the guard.
     */
    private DialogInterface.OnClickListener getPositiveButtonOnClickListenerPopUp(String identificador) {
        return (dialog, id) -> {
            if (identificador.equals("ACEPTAR")) {
                getPresenter().validarInternetAprobarCompra(orden, empresa);
            } else if (identificador.equals("RECHAZAR")) {
                hideSoftKeyboard(tvComentario);
                getPresenter().validarInternetRechazarCompra(orden, empresa, comentario);
            }
            // Cleared after the request is handed to the presenter, so the buttons work again once
            // this dialog closes.
            doubleClick = false;
        };
    }

    /**
     * Returns RESULT_OK with the given code under "result" and closes, letting the caller react to
     * the unauthorized case.
     */
    private void irDashboard(int idResult) {
        Intent intent = new Intent();
        intent.putExtra("result", idResult);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Closes the popup and clears the guard, so approve, reject and rows can be tapped again.
     */
    private DialogInterface.OnClickListener getNegativeButtonCancel() {
        return (dialog, id) -> {
            dialog.dismiss();
            doubleClick = false;
        };
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clears the guard on return to this screen, so a flag left set while another screen was
        // in front does not block clicks.
        doubleClick = false;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including first launch, so the screen always
        // becomes interactive with the guard cleared.
        doubleClick = false;
    }

}
