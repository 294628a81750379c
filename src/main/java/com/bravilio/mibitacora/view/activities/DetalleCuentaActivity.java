/*
 * Shows the detail of one pending order, taken from the launching Intent, and lets the user
 * approve or reject it. onCreate reads the order and company code, fills the header, and asks the
 * presenter for the order's documents. The presenter answers through the view callbacks, which
 * post their work to the UI thread to fill the header totals and the list, or to show error and
 * result dialogs. A search box filters the loaded documents in memory. The doubleClick flag and
 * the single dialog field are shared by the approve, reject and item-detail popups, so only one of
 * these opens at a time.
 */
package com.bravilio.mibitacora.view.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.bravilio.mibitacora.domain.businessModule.DocumentoCuenta;
import com.bravilio.mibitacora.domain.businessModule.Mensaje;
import com.bravilio.mibitacora.domain.businessModule.OrdenDeCuenta;
import com.bravilio.mibitacora.domain.businessModule.OrdenesDeCompra;
import com.bravilio.mibitacora.helpers.CustomString;
import com.bravilio.mibitacora.pesenters.DetalleDeCuentaPresenter;
import com.bravilio.mibitacora.view.activities_views.DetalleDeCuentaView;
import com.bravilio.mibitacora.view.adapters.DetalleCuentaAprobacionesRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DetalleCuentaActivity extends BaseActivity<DetalleDeCuentaPresenter> implements DetalleDeCuentaView, DetalleCuentaAprobacionesRecyclerViewAdapter.OnDetalleCuentaListener {
    /**
     * Used both as the message for the no-op text-watcher logs and as the value comentario is
     * reset to when the rejection text is cleared.
     */
    private static final String TEXTO_VACIO = "";
    private final String LOG = "DetalleCuentaActivity";
    private Button btnAprobarCuenta;
    private Button btnRechazarCuenta;
    private TextView tvCompania;
    private TextView tvFecha;
    private TextView tvNumeroOrden;
    private TextView tvFuncionario;
    private TextView tvProveedor;
    private TextView tvMonedaOrigen;
    private TextView tvTotal;
    private TextView tvRegistrosTotal;
    private TextView tvRegistrosTotales;
    private TextView descripcion;
    private RecyclerView recyclerView;
    private DetalleCuentaAprobacionesRecyclerViewAdapter recyclerViewAdapter;
    /**
     * Read from the "ordenDeCuenta" extra; stays null when the extras bundle is empty, and then
     * loadServicesAccount sends no request.
     */
    private OrdenesDeCompra orden;
    /**
     * Company code from the "codigoEmpresa" extra, passed along with every presenter request.
     */
    private String empresa;
    /**
     * Holds the most recently built popup, because each call to showAlertDialogDetailAccount or
     * showAlertDialogApprover overwrites it; the detail-popup listener and activeButomPopUpAccount
     * act on whatever dialog is stored here.
     */
    private AlertDialog dialog;
    private EditText textViewDetalle;
    private ImageView iconoBuscar, iconoCerrar;

    /**
     * Rejection text, kept in step with the reject popup's input by activeButomPopUpAccount and
     * sent with the reject request.
     */
    private String comentario;
    /**
     * Input field of the reject popup currently open; it is reassigned each time that popup is
     * built.
     */
    EditText comentarioRechazar;
    private LinearLayout emptyState;
    private ConstraintLayout encabezadoRecycler;
    /**
     * Full, unfiltered document list that filter searches. It starts empty and is replaced by
     * cargarRecyclerView once the documents arrive.
     */
    private List<DocumentoCuenta> ordenesDeCuenta = new ArrayList<>();
    /**
     * Set to true when a popup opens, so further taps on the buttons or items are ignored. The
     * popups are non-cancelable, so only their buttons, onResume or onRestart set it back to
     * false.
     */
    private boolean doubleClick;
    /**
     * True when the loaded total text contains "COP", as set by validarMonedaDelTotal.
     */
    private boolean isMonedaCOP = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_cuenta);
        // Injection must happen before getPresenter is first used on the next line.
        getDependency().getBuilder().build().inject(this);
        // Attaches this view and the internet validator to the presenter, so its later requests
        // can call back into this activity.
        getPresenter().injectView(this, getiValidateInternet());
        loadToolbar();
        createProgressDialog();
        loadViews();
        // The intent extras are read before the header is filled and the request is sent, because
        // both steps depend on orden.
        getIntentParemeters();
        loadParametersInViewsAccount();
        loadServicesAccount();
        loadRecyclerAccount();
        // Listeners are attached last, because the search watcher calls filter, which needs both
        // the views and the adapter.
        listeners();
    }

    private void listeners() {

        // Clearing the text fires afterTextChanged with an empty string, which restores the full
        // list and swaps the icons back.
        this.iconoCerrar.setOnClickListener(view -> textViewDetalle.setText("")); //Clear text on view.

        this.btnAprobarCuenta.setOnClickListener(view -> {
            // Ignores taps while another popup opened from this screen is still showing.
            if (!doubleClick) {
                doubleClick = true;
                mostrarPopUpAprobarCuenta();
            }
        });

        this.btnRechazarCuenta.setOnClickListener(view -> {
            if (!doubleClick) {
                doubleClick = true;
                mostrarPopUpRechazarCuenta();
            }

        });

        // Only afterTextChanged does real work; the other two callbacks just write an empty log
        // line.
        this.textViewDetalle.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e(LOG, TEXTO_VACIO);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e(LOG, TEXTO_VACIO);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit reruns the filter over the full list, then toggles the search and
                // clear icons.
                filter(editable.toString());
                showAndHideIcons(editable.toString());
            }
        });

    }

    /**
     * Shows the search icon when the box is empty and the clear icon when it holds any text.
     */
    private void showAndHideIcons(String textEditText) {
        if (textEditText.length() > 0) {
            this.iconoBuscar.setVisibility(View.GONE);
            this.iconoCerrar.setVisibility(View.VISIBLE);
        } else {
            this.iconoBuscar.setVisibility(View.VISIBLE);
            this.iconoCerrar.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps each document for which any of fourteen text fields contains the query, ignoring case.
     * For example, "abc" matches a document whose provider name is "ABC Ltda". An empty query
     * matches every document, so the full list comes back. Each field is dereferenced directly, so
     * all of them are expected to be non-null.
     */
    private void filter(String text) {
        ArrayList<DocumentoCuenta> filteredList = new ArrayList<>();
        String filterPattern = text.toLowerCase();

        for (DocumentoCuenta item : this.ordenesDeCuenta) {
            if (item.getTipoDocumento().toLowerCase().contains(filterPattern) ||
                    item.getCompañiaDocumento().toLowerCase().contains(filterPattern) ||
                    item.getNumeroDocumento().toString().toLowerCase().contains(filterPattern) ||
                    item.getCodigoProveedor().toLowerCase().contains(filterPattern) ||
                    item.getNombreProveedor().toLowerCase().contains(filterPattern) ||
                    item.getCodigoBeneficiario().toLowerCase().contains(filterPattern) ||
                    item.getNombreBeneficiario().toLowerCase().contains(filterPattern) ||
                    item.getNumeroFactura().toLowerCase().contains(filterPattern) ||
                    item.getNumeroDeLinea().toLowerCase().contains(filterPattern) ||
                    item.getValorSinImpuestos().toLowerCase().contains(filterPattern) ||
                    item.getValorMonedaExtranjera().toLowerCase().contains(filterPattern) ||
                    item.getFechaActualizacion().toLowerCase().contains(filterPattern) ||
                    item.getReferencia().toLowerCase().contains(filterPattern) ||
                    item.getUsuarioOriginador().toLowerCase().contains(filterPattern)) {
                filteredList.add(item);
            }
        }
        // Only the adapter's contents change; ordenesDeCuenta stays whole, so removing characters
        // from the query widens the results again.
        this.recyclerViewAdapter.filter(filteredList);
        // The record count shows the number of matches, not the total loaded.
        tvRegistrosTotal.setText(String.valueOf(filteredList.size()));
    }

    private void loadRecyclerAccount() {
        // The adapter is created over the list as it is now, which is empty at this point; the
        // real documents arrive later through setItems.
        recyclerViewAdapter = new DetalleCuentaAprobacionesRecyclerViewAdapter(ordenesDeCuenta, this, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    /**
     * Builds the pending-order request from six fields of the order and sends it through the
     * presenter's internet check. Nothing is sent when either the order or the company code is
     * missing. showTryAgain also calls this method to retry.
     */
    private void loadServicesAccount() {
        if (orden != null && empresa != null) {
            CompraPendienteRequest request = new CompraPendienteRequest();
            request.setTipoOrden(orden.getTipoOrden());
            request.setNumeroOrden(orden.getNumeroOrden());
            request.setFechaOrden(orden.getFechaOrden());
            request.setSolicitante(orden.getSolicitante());
            request.setProveedor(orden.getProveedor());
            request.setCompania(orden.getCompania());
            getPresenter().validarInternetObtenerCuentasPendienteAprobacion(request, empresa);
        }
    }

    private void loadViews() {
        tvCompania = findViewById(R.id.tvCompañiaCuenta);
        tvFecha = findViewById(R.id.tvFechaCuenta);
        tvNumeroOrden = findViewById(R.id.tvNumeroOrdenCuenta);
        tvFuncionario = findViewById(R.id.tvFuncionarioCuenta);
        tvProveedor = findViewById(R.id.tvProveedorCuenta);
        this.tvMonedaOrigen = findViewById(R.id.tvMonedaOrigen);
        tvTotal = findViewById(R.id.tvValorTotalCuenta);
        tvRegistrosTotal = findViewById(R.id.tvRegistrosTotalCuenta);
        recyclerView = findViewById(R.id.rvDetalleCuenta);
        textViewDetalle = findViewById(R.id.filial_textViewDetalle);
        emptyState = findViewById(R.id.emptyStateCuenta);
        encabezadoRecycler = findViewById(R.id.encabezadoDetalleCuenta);
        iconoBuscar = findViewById(R.id.iconoBuscar);
        iconoCerrar = findViewById(R.id.iconoCerrar);
        tvRegistrosTotales = findViewById(R.id.tvRegistrosTotalesCuenta);
        btnAprobarCuenta = findViewById(R.id.btnAprobarCuenta);
        btnRechazarCuenta = findViewById(R.id.btnRechazarCuenta);

    }

    /**
     * Fills the header from the order passed in the Intent. Company, requester and provider each
     * get a resource label combined with their value by CustomString. The order number joins type
     * and number, so type "OC" with number 123 shows "OC - 123".
     */
    private void loadParametersInViewsAccount() {
        String labelOfficial = getContext().getResources().getString(R.string.subtitle_official);
        String labelProvider = getContext().getResources().getString(R.string.subtitle_provider);
        String labelCompany = getContext().getResources().getString(R.string.subtitle_company);
        if (orden != null) {
            String numeroOrdenCompleto = orden.getTipoOrden() + " - " + orden.getNumeroOrden();
            tvCompania.setText(CustomString.setSpannableString(labelCompany, orden.getCompania(), getContext()));
            tvFuncionario.setText(CustomString.setSpannableString(labelOfficial, orden.getSolicitante(), getContext()));
            tvProveedor.setText(CustomString.setSpannableString(labelProvider, orden.getProveedor(), getContext()));
            tvFecha.setText(orden.getFechaOrden());
            tvNumeroOrden.setText(numeroOrdenCompleto);
        }
    }

    private void loadToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_36px);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    /**
     * requireNonNull throws if the activity was started with no extras at all. A bundle that
     * exists but is empty leaves orden and empresa null.
     */
    private void getIntentParemeters() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (!Objects.requireNonNull(bundle).isEmpty()) {
            orden = (OrdenesDeCompra) intent.getSerializableExtra("ordenDeCuenta");
            empresa = intent.getStringExtra("codigoEmpresa");
        }
    }

    /**
     * Request failure that offers a choice: cancel leaves the screen through onBackPressed, and
     * retry sends the same request again.
     */
    @Override
    public void showTryAgain(int title, String message) {
        runOnUiThread(() -> {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.setCancelable(false);
            alertDialog.setNegativeButton(R.string.text_cancel, (dialoginterface, i) -> onBackPressed());
            alertDialog.setPositiveButton(R.string.text_try_again, (dialoginterface, i) -> loadServicesAccount());
            alertDialog.show();
        });
    }

    /**
     * Informational failure: accepting only dismisses the dialog, so the user stays on this
     * screen.
     */
    @Override
    public void showTryAgainCuenta(int title, String message) {
        runOnUiThread(() -> {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton(R.string.text_accept, (dialoginterface, i) -> dialoginterface.dismiss());
            alertDialog.show();
        });
    }

    /**
     * Accepting this error leaves the screen through onBackPressed.
     */
    @Override
    public void showErrorServiceNotFoundAccount(String titulo, String message) {
        runOnUiThread(() -> {
            AlertDialog.Builder records = new AlertDialog.Builder(this);
            records.setTitle(titulo);
            records.setMessage(message);
            records.setCancelable(false);
            records.setPositiveButton(R.string.text_accept, (dialog, id) -> onBackPressed());
            final AlertDialog dialog = records.create();
            dialog.show();
        });
    }

    /**
     * No-connection notice; accepting only dismisses it, so the user can try again.
     */
    @Override
    public void withoutInternetCuenta() {
        runOnUiThread(() -> {
            AlertDialog.Builder records = new AlertDialog.Builder(this);
            records.setTitle(R.string.title_information);
            records.setMessage(R.string.text_internet_off);
            records.setCancelable(false);
            records.setPositiveButton(R.string.text_accept, (dialog, id) -> dialog.dismiss());
            final AlertDialog dialog = records.create();
            dialog.show();
        });
    }

    /**
     * Two separate posts run in order, so the header totals are set before the list is replaced.
     */
    @Override
    public void cargarOrdenesDeCuenta(OrdenDeCuenta ordenDeCuenta) {
        runOnUiThread(() -> setDatosDelDetalle(ordenDeCuenta));
        runOnUiThread(() -> cargarRecyclerView(ordenDeCuenta));
    }

    /**
     * Result of an approve or reject request; accepting closes this screen with finish.
     */
    @Override
    public void mostrarDialogoSolicitudCuenta(Mensaje message) {
        runOnUiThread(() -> {
            AlertDialog.Builder records = new AlertDialog.Builder(this);
            records.setTitle(message.getTitle());
            records.setMessage(message.getDescripcion());
            records.setCancelable(false);
            records.setPositiveButton(R.string.text_accept, (dialog, id) -> finish());
            final AlertDialog dialog = records.create();
            dialog.show();
        });
    }

    /**
     * Accepting ends the screen and returns result code 401 to the caller through irDashboard.
     */
    @Override
    public void showAlertDialogUnauthorizedERP() {
        runOnUiThread(() -> {
            AlertDialog.Builder records = new AlertDialog.Builder(this);
            records.setTitle(R.string.title_alertFilial);
            records.setMessage(R.string.text_alertFilial);
            records.setCancelable(false);
            records.setPositiveButton(R.string.text_accept, (dialog, id) -> {
                irDashboard(401);
            });
            final AlertDialog dialog = records.create();
            dialog.show();
        });
    }

    /**
     * Same as the ERP case, but returns code 4012.
     */
    @Override
    public void showAlertDialogUnauthorizedADFS() {
        runOnUiThread(() -> {
            AlertDialog.Builder records = new AlertDialog.Builder(this);
            records.setCancelable(false);
            records.setTitle(R.string.title_information);
            records.setMessage(R.string.text_unauthorized);
            records.setPositiveButton(R.string.text_accept, (dialog, id) -> {
                irDashboard(4012);
            });
            final AlertDialog dialog = records.create();
            dialog.show();
        });
    }

    /**
     * The loaded documents become the source for later searches, and the same list and total are
     * handed to the adapter.
     */
    private void cargarRecyclerView(OrdenDeCuenta ordenDeCuenta) {
        this.ordenesDeCuenta = ordenDeCuenta.getDocumentos();
        List<DocumentoCuenta> myLists = ordenDeCuenta.getDocumentos();
        String total = ordenDeCuenta.getTotalDetalle();
        recyclerViewAdapter.setItems(myLists, total);
    }


    /**
     * The origin currency is read from the first document, so this needs at least one document in
     * the list.
     */
    private void setDatosDelDetalle(OrdenDeCuenta lista) {
        this.tvTotal.setText(lista.getTotalDetalle());
        this.tvRegistrosTotal.setText(String.valueOf(lista.getDocumentos().size()));
        this.tvMonedaOrigen.setText(CustomString.setSpannableString(getContext().getResources().getString(R.string.text_codigo_moneda), lista.getDocumentos().get(0).getMonedaOrigen(), getContext()));
        validarMonedaDelTotal(lista.getTotalDetalle());
    }

    /**
     * For example, a total of "1.500 COP" sets the flag to true, while a total without that text
     * sets it to false.
     */
    private void validarMonedaDelTotal(String totalDetalle) {
        if (totalDetalle.contains("COP")) {
            isMonedaCOP = true;
        } else {
            isMonedaCOP = false;
        }
    }

    /**
     * Item taps share the same guard as the approve and reject buttons.
     */
    @Override
    public void onItemClickListener(DocumentoCuenta documents) {
        if (!doubleClick) {
            doubleClick = true;
            mostrarPopupDetalleCuenta(documents);
        }
    }


    /**
     * Takes two View visibility constants: varL applies to the list, its header and the counters,
     * and empty applies to the empty-state layout. For example, GONE and VISIBLE hide the list and
     * show the empty state.
     */
    @Override
    public void showViewEmpty(int varL, int empty) {
        emptyState.setVisibility(empty);
        tvRegistrosTotales.setVisibility(varL);
        this.tvRegistrosTotal.setVisibility(varL);
        recyclerView.setVisibility(varL);
        encabezadoRecycler.setVisibility(varL);
    }

    /**
     * Read-only detail popup for one document, with a single accept button and no cancel-on-back.
     */
    private void mostrarPopupDetalleCuenta(DocumentoCuenta documentoCuenta) {
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.template_detalle_de_cuenta, null);
        setValoresDelDetallePopUp(documentoCuenta, alertLayout);
        showAlertDialogDetailAccount(false, R.string.text_accept, getPositiveButtonOnClickListenerPassword(), alertLayout);
    }

    /**
     * Inflated detail views are each filled with a resource label plus the document's value
     * through CustomString.
     */
    private void setValoresDelDetallePopUp(DocumentoCuenta cuenta, View alertLayout) {
        TextView tvNumeroDeLinea = alertLayout.findViewById(R.id.tvNumeroLinea);
        TextView tvNumeroDeFactura = alertLayout.findViewById(R.id.tvNumeroFatura);
        TextView tvReferente = alertLayout.findViewById(R.id.tvReferente);
        TextView tvValorSinImp = alertLayout.findViewById(R.id.tvValorSinImp);
        TextView tvValorExtranjero = alertLayout.findViewById(R.id.tvValorExtranjero);
        TextView tvFecha = alertLayout.findViewById(R.id.tvFecha);
        TextView tvCompañia = alertLayout.findViewById(R.id.tvCompañiaCuenta);
        TextView tvNumeroDocumento = alertLayout.findViewById(R.id.tvNumeroDocumento);
        TextView tvNombreProveedor = alertLayout.findViewById(R.id.tvNombreProveedor);
        TextView tvCodigoProveedor = alertLayout.findViewById(R.id.tvCodigoProveedor);
        TextView tvMonedaOrigen = alertLayout.findViewById(R.id.tvMoneda);
        TextView tvTipoDocumento = alertLayout.findViewById(R.id.tvTipoDocumento);
        TextView tvCodigoBeneficiario = alertLayout.findViewById(R.id.tvCodigoBeneficiario);
        TextView tvNombreBeneficiario = alertLayout.findViewById(R.id.tvNombreBeneficiario);
        TextView tvUsuarioOriginador = alertLayout.findViewById(R.id.tvUsuarioOriginador);

        Resources resources = getContext().getResources();
        // A null company is replaced with an empty string before it is shown.
        String compañia = cuenta.getCompañiaDocumento() != null ? cuenta.getCompañiaDocumento() : "";
        tvNumeroDeLinea.setText(CustomString.setSpannableString(resources.getString(R.string.text_numero_linea), cuenta.getNumeroDeLinea(), getContext()));
        tvNumeroDeFactura.setText(CustomString.setSpannableString(resources.getString(R.string.text_numero_factura), cuenta.getNumeroFactura(), getContext()));
        tvReferente.setText(CustomString.setSpannableString(resources.getString(R.string.text_numero_referente), cuenta.getReferencia(), getContext()));
        tvValorSinImp.setText(CustomString.setSpannableString(resources.getString(R.string.texto_valor_cuenta_detalle), cuenta.getValorSinImpuestos(), getContext()));
        tvValorExtranjero.setText(CustomString.setSpannableString(resources.getString(R.string.texto_valor_extranjero), cuenta.getValorMonedaExtranjera(), getContext()));
        tvFecha.setText(CustomString.setSpannableString(resources.getString(R.string.text_fecha), cuenta.getFechaActualizacion(), getContext()));
        tvCompañia.setText(CustomString.setSpannableString(resources.getString(R.string.text_compañia), compañia, getContext()));
        tvNumeroDocumento.setText(CustomString.setSpannableString(resources.getString(R.string.text_numero_documento), String.valueOf(cuenta.getNumeroDocumento()), getContext()));
        tvNombreProveedor.setText(CustomString.setSpannableString(resources.getString(R.string.text_nombre_proveedor), cuenta.getNombreProveedor(), getContext()));
        tvCodigoProveedor.setText(CustomString.setSpannableString(resources.getString(R.string.text_codigo_proveedor), cuenta.getCodigoProveedor(), getContext()));
        tvMonedaOrigen.setText(CustomString.setSpannableString(resources.getString(R.string.text_codigo_moneda), cuenta.getMonedaOrigen(), getContext()));
        tvTipoDocumento.setText(CustomString.setSpannableString(resources.getString(R.string.text_tipo_doc), cuenta.getTipoDocumento(), getContext()));
        tvCodigoBeneficiario.setText(CustomString.setSpannableString(resources.getString(R.string.text_codigo_benefi), cuenta.getCodigoBeneficiario(), getContext()));
        tvNombreBeneficiario.setText(CustomString.setSpannableString(resources.getString(R.string.text_nombre_beneficiario), cuenta.getNombreBeneficiario(), getContext()));
        tvUsuarioOriginador.setText(CustomString.setSpannableString(resources.getString(R.string.text_usuario_origin), cuenta.getUsuarioOriginador(), getContext()));

        // The foreign-currency row is hidden when that value is null or empty.
        if (cuenta.getValorMonedaExtranjera() == null || cuenta.getValorMonedaExtranjera().equals(""))
            tvValorExtranjero.setVisibility(View.GONE);
        else
            tvValorExtranjero.setVisibility(View.VISIBLE);
    }

    /**
     * Builds and shows a dialog with optional content and an optional positive button, and stores
     * it in dialog so its listener can close it.
     */
    public void showAlertDialogDetailAccount(boolean isCanceled, int positiveText, DialogInterface.OnClickListener positiveButtonOnClickListener, View alertLayout) {
        AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(this);
        alertDialog2.setCancelable(isCanceled);
        if (alertLayout != null) {
            alertDialog2.setView(alertLayout);
        }
        if (positiveButtonOnClickListener != null) {
            alertDialog2.setPositiveButton(positiveText, positiveButtonOnClickListener);
        }
        // open alert dialog
        dialog = alertDialog2.create();
        dialog.show();
    }

    /**
     * The accept listener clears the guard and closes the stored dialog, which is the one just
     * opened.
     */
    private DialogInterface.OnClickListener getPositiveButtonOnClickListenerPassword() {
        return (dialog, which) -> {
            doubleClick = false;
            this.dialog.dismiss();
        };
    }

    /**
     * The approval popup states the order number and tags its accept listener "ACEPTAR" so it
     * sends an approval.
     */
    private void mostrarPopUpAprobarCuenta() {
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.template_aprobar_detalle_compra, null);
        TextView descripcion = alertLayout.findViewById(R.id.descripcionAprobarCompra);
        descripcion.setText(String.format(getResources().getString(R.string.descripcion_detalle_aprobar_cuenta), orden.getNumeroOrden()));
        showAlertDialogApprover(false, R.string.text_accept, R.string.text_cancel, getPositiveButtonOnClickListenerPopUp("ACEPTAR"), getNegativeButtonCancel(), alertLayout);
    }


    /**
     * The rejection popup needs a comment: its send button starts disabled and is enabled only
     * while the comment field holds text.
     */
    private void mostrarPopUpRechazarCuenta() {
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.template_rechazar_detalle_compra, null);

        descripcion = alertLayout.findViewById(R.id.descripcionRechazarCompra);
        comentarioRechazar = alertLayout.findViewById(R.id.etComentario);
        descripcion.setText(String.format(getResources().getString(R.string.descripcion_rechazar_detalle_cuenta), orden.getNumeroOrden()));

        comentarioRechazar.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e(LOG, TEXTO_VACIO);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e(LOG, TEXTO_VACIO);
            }

            @Override
            public void afterTextChanged(Editable s) {
                activeButomPopUpAccount(s.toString());
            }
        });

        showAlertDialogApprover(false, R.string.text_send, R.string.text_cancel, getPositiveButtonOnClickListenerPopUp("RECHAZAR"), getNegativeButtonCancel(), alertLayout);
        // Runs after showAlertDialogApprover has shown the dialog, because an AlertDialog's
        // buttons exist only once it is shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
    }

    /**
     * Enables send and stores the text when the comment is non-empty. When it is cleared, it
     * disables send and resets comentario to the empty string.
     */
    private void activeButomPopUpAccount(String charSequence) {
        if (charSequence.length() > 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
            comentario = charSequence;
        } else {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
            comentario = TEXTO_VACIO;
        }
    }

    /**
     * Builds a dialog with optional content and optional positive and negative buttons, then shows
     * it and stores it in dialog, replacing any earlier one.
     */
    public void showAlertDialogApprover(boolean isCanceled, int positiveText, int negativeText, DialogInterface.OnClickListener positiveButtonOnClickListener, DialogInterface.OnClickListener negativeButtonOnClickListener, View alertLayout) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(isCanceled);

        if (alertLayout != null) {
            alertDialog.setView(alertLayout);
        }

        if (positiveButtonOnClickListener != null) {
            alertDialog.setPositiveButton(positiveText, positiveButtonOnClickListener);
        }

        if (negativeButtonOnClickListener != null) {
            alertDialog.setNegativeButton(negativeText, negativeButtonOnClickListener);
        }

        // open alert dialog
        dialog = alertDialog.create();
        dialog.show();
    }


    /**
     * The opcion string selects the request: "ACEPTAR" approves and "RECHAZAR" rejects with the
     * stored comment. Any other value sends nothing. In every case the guard is cleared, and the
     * AlertDialog dismisses itself after the click.
     */
    private DialogInterface.OnClickListener getPositiveButtonOnClickListenerPopUp(String opcion) {
        return (dialog, which) -> {
            if (opcion.equals("ACEPTAR")) {
                getPresenter().validarInternetAprobarCuenta(orden, empresa);
            } else if (opcion.equals("RECHAZAR")) {
                // Hides the keyboard opened by the comment field before the request starts.
                hideSoftKeyboard(comentarioRechazar);
                getPresenter().validarInternetRechazarCuenta(orden, empresa, comentario);
            }
            this.doubleClick = false;

        };
    }

    /**
     * Does nothing for a null view; otherwise hides the soft keyboard tied to that view's window.
     */
    public void hideSoftKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Cancel closes the popup and clears the guard, so the buttons and items respond again.
     */
    private DialogInterface.OnClickListener getNegativeButtonCancel() {
        return (dialog, which) -> {
            dialog.dismiss();
            this.doubleClick = false;

        };
    }

    /**
     * Returns the given code to the caller in the "result" extra with RESULT_OK, then closes this
     * screen.
     */
    private void irDashboard(int filial_autorizacion) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", filial_autorizacion);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the guard whenever the screen comes back to the foreground.
        this.doubleClick = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Also clears the guard when the activity is restarted after being stopped.
        this.doubleClick = false;
    }

}
