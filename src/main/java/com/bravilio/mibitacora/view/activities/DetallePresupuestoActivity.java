/*
 * Shows the detail of one budget order received through the launching Intent and lets the user
 * approve or reject it. onCreate wires the presenter, reads the order and company code, fills the
 * header, installs an empty list adapter and then asks the presenter to fetch the order's budget
 * documents. The presenter answers through the view callbacks, which post to the UI thread to fill
 * the totals and the list or to show error and retry dialogs. A search box filters the loaded
 * documents locally, a tap on a row opens a read-only detail popup, and the approve and reject
 * buttons open confirmation popups that call back into the presenter. The doubleClick flag and the
 * shared dialog field tie the popups to their button handlers.
 */
package com.bravilio.mibitacora.view.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.CompraPendienteRequest;
import com.bravilio.mibitacora.domain.businessModule.DetallePresupuestoItem;
import com.bravilio.mibitacora.domain.businessModule.DocumentoPresupuesto;
import com.bravilio.mibitacora.domain.businessModule.DocumentoVigencia;
import com.bravilio.mibitacora.domain.businessModule.Mensaje;
import com.bravilio.mibitacora.domain.businessModule.OrdenDePresupuesto;
import com.bravilio.mibitacora.domain.businessModule.OrdenesDeCompra;
import com.bravilio.mibitacora.helpers.CustomTypefaceSpan;
import com.bravilio.mibitacora.pesenters.DetallePresupuestoPresenter;
import com.bravilio.mibitacora.view.activities_views.DetalleDePresupuestoView;
import com.bravilio.mibitacora.view.adapters.DetallePopUpPresupuestoRecyclerViewAdapter;
import com.bravilio.mibitacora.view.adapters.DetallePresupuestoRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class DetallePresupuestoActivity extends BaseActivity<DetallePresupuestoPresenter> implements DetalleDePresupuestoView,
        DetallePresupuestoRecyclerViewAdapter.OnDetalleCompraListener {
    /**
     * Used both to clear the search box and as the value of the reject comment when its field is
     * blank.
     */
    private static final String TEXTO_VACIO = "";
    /**
     * ACEPTAR_PRESUPUESTO and RECHAZAR_PRESUPUESTO are passed to
     * getPositiveButtonOnClickListenerPopUp to choose which presenter call the confirm button
     * makes.
     */
    private static final String ACEPTAR_PRESUPUESTO = "ACEPTAR";
    private static final String RECHAZAR_PRESUPUESTO = "RECHAZAR";

    /**
     * When the whole search text equals this sign, filter keeps every row, even rows where no
     * field matched.
     */
    public String SIGNO_PESOS = "$";
    private final String LOG = "PresupuestoActivity";
    /**
     * Full set of loaded documents that filter searches; it is replaced by the list from the
     * server in cargarRecyclerView, so filtering always starts from the complete data.
     */
    private List<DocumentoPresupuesto> ordenesDePresupuesto = new ArrayList<>();
    private TextView tvNumeroOrden;
    private TextView tvFuncionario;
    private TextView tvObjetoPresupuesto;
    private TextView tvMotivoPresupuesto;
    private TextView tvFecha;
    private TextView tvTotal;
    private TextView tvRegistrosTotal;
    private EditText textViewDetalle;
    private RecyclerView recyclerView;
    private DetallePresupuestoRecyclerViewAdapter adapterPresupuesto;
    /**
     * Set to true when any popup opens and cleared by the popup buttons, onResume and onRestart,
     * so a fast second tap cannot stack a second dialog.
     */
    private boolean doubleClick;
    private ConstraintLayout encabezadoRecycler;
    private LinearLayout emptyState;
    private ImageView iconoBuscar;
    private ImageView iconoCerrar;
    /**
     * Holds whichever dialog the showAlertDialog overloads created last; activeButomPopUp and the
     * detail popup's accept button act on this reference.
     */
    private AlertDialog dialog;
    private Button btnAprobarPresupuesto;
    private Button btnRechazarPresupuesto;
    /**
     * Trimmed text of the reject comment, kept up to date by activeButomPopUp and sent with the
     * rejection.
     */
    private String comentario;
    EditText comentarioRechazarPresupuesto;
    private String empresa;
    /**
     * Document whose detail popup is open; setValoresDelDetallePopUp reads its fields.
     */
    private DocumentoPresupuesto documentoPresupuesto;
    /**
     * orden and empresa come from the Intent extras; loadServices and the approve and reject calls
     * all need both of them.
     */
    private OrdenesDeCompra orden;
    private TextView tvRegistrosTotales;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of these steps matters: injection has to supply the presenter before
        // injectView, the views have to be found before the intent data is written into them, and
        // the adapter has to exist before loadServices, because the response is handed to it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_presupuesto);
        getDependency().getBuilder().build().inject(this);
        getPresenter().injectView(this, getiValidateInternet());
        createProgressDialog();
        loadToolbar();
        loadViews();
        getIntentParemeters();
        loadParametersInViews();
        loadRecycler();
        loadServices();
        listeners();
    }

    /*Vista*/
    private void listeners() {
        textViewDetalle.addTextChangedListener(new TextWatcher() {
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
                // Each edit re-filters the list and switches between the search and clear icons.
                filter(s.toString());
                showAndHideIcons(s.toString());
            }
        });

        // Clearing the text fires afterTextChanged, which restores the full list and the search
        // icon.
        iconoCerrar.setOnClickListener(view -> textViewDetalle.setText(TEXTO_VACIO));

        btnAprobarPresupuesto.setOnClickListener(view -> {
            // The approve and reject buttons share the doubleClick guard, so only one confirmation
            // popup can open until a button handler resets it.
            if (!doubleClick) {
                doubleClick = true;
                mostrarPopUpAprobarCompra();
            }
        });

        btnRechazarPresupuesto.setOnClickListener(view -> {
            if (!doubleClick) {
                doubleClick = true;
                mostrarPopUpRechazarCompra();
            }
        });
    }

    private void mostrarPopUpAprobarCompra() {
        View alertaLayout = this.getLayoutInflater()
                .inflate(R.layout.template_aprobar_detalle_compra, null);

        TextView title = alertaLayout.findViewById(R.id.descripcionAprobarCompra);
        // The popup text is the localized sentence followed by the order number and a period.
        title.setText(getResources().getString(R.string.descripcion_detalle_aprobar_presupuesto) + " "
                + orden.getNumeroOrden() + ".");

        showAlertDialog(false,
                R.string.text_accept,
                R.string.text_cancel,
                getPositiveButtonOnClickListenerPopUp(ACEPTAR_PRESUPUESTO),
                getNegativeButtonCancel(),
                alertaLayout);
    }

    private void mostrarPopUpRechazarCompra() {
        View alertaLayout = this.getLayoutInflater()
                .inflate(R.layout.template_rechazar_detalle_presupuesto, null);

        TextView title = alertaLayout.findViewById(R.id.descripcionRechazarCompra);
        comentarioRechazarPresupuesto = alertaLayout.findViewById(R.id.etComentario);

        title.setText(getResources().getString(R.string.descripcion_rechazar_detalle_presupuesto) + " "
                + orden.getNumeroOrden());

        // Each keystroke in the comment field enables or disables the send button and stores the
        // comment.
        comentarioRechazarPresupuesto.addTextChangedListener(new TextWatcher() {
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
                activeButomPopUp(s.toString().trim());
            }
        });

        showAlertDialog(false,
                R.string.text_send,
                R.string.text_cancel,
                getPositiveButtonOnClickListenerPopUp(RECHAZAR_PRESUPUESTO),
                getNegativeButtonCancel(),
                alertaLayout);

        // Runs after showAlertDialog, because the dialog and its buttons exist only once it is
        // shown; send starts disabled because the comment starts empty.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
    }

    private void activeButomPopUp(String s) {
        // The argument is already trimmed, so a comment made only of spaces leaves the send button
        // disabled and resets comentario to empty.
        if (s.length() > 0) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
            comentario = s;
        } else {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            comentario = TEXTO_VACIO;
        }
    }

    /**
     * Builds a new list from ordenesDePresupuesto, hands it to the adapter and shows its size as
     * the record count, without changing the full list.
     */
    private void filter(String text) {
        ArrayList<DocumentoPresupuesto> filteredList = new ArrayList<>();
        // The query is lower-cased and trimmed; an empty query is contained in every string, so
        // every item passes the first test and the full list returns.
        text = text.toLowerCase().trim();

        for (DocumentoPresupuesto item : ordenesDePresupuesto) {
            // The first test compares six text fields in lower case; any field containing the
            // query adds the item once.
            if (item.getTipoConcepto().toLowerCase().contains(text) || item.getCuenta().toLowerCase().contains(text)
                    || item.getDescripcionCuenta().toLowerCase().contains(text)
                    || item.getIdentificador().toLowerCase().contains(text)
                    || item.getDescripcionIdentificador().toLowerCase().contains(text)
                    || item.getTotalVigencias().toLowerCase().contains(text)) {
                filteredList.add(item);

            } else if (!text.equals(SIGNO_PESOS)) {
                // Only when no field matched and the query is not the peso sign does the loop
                // check each vigencia's trimmed value and year. For query "2023", an item with a
                // vigencia year of "2023" is added, and break stops a second vigencia from adding
                // it again. The vigencia strings are not lower-cased, only the query is.
                for (int cont = 0; item.getVigencias() != null && cont < item.getVigencias().size(); cont++) {
                    if (item.getVigencias().get(cont).getValor().trim().contains(text)
                            || item.getVigencias().get(cont).getAnio().trim().contains(text)) {
                        filteredList.add(item);
                        break;
                    }
                }
            } else {
                // Reached only when the query is exactly the peso sign, so that query keeps every
                // row.
                filteredList.add(item);
            }
        }

        adapterPresupuesto.filter(filteredList);
        tvRegistrosTotal.setText(String.valueOf(filteredList.size()));
    }

    private void loadToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(TEXTO_VACIO);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_36px);
        // The back arrow behaves like the system back button.
        toolbar.setNavigationOnClickListener((v -> onBackPressed()));
    }

    private void loadViews() {
        tvNumeroOrden = findViewById(R.id.tvNumeroOrdenPresupuesto);
        tvFuncionario = findViewById(R.id.tvFuncionarioPresupuesto);
        tvObjetoPresupuesto = findViewById(R.id.tvObjetoPresupuesto);
        tvMotivoPresupuesto = findViewById(R.id.tvMotivoPresupuesto);
        tvFecha = findViewById(R.id.tvFechaPresupuesto);
        tvTotal = findViewById(R.id.tvValorTotalPresupuesto);
        tvRegistrosTotal = findViewById(R.id.tvRegistrosTotalPresupuesto);
        recyclerView = findViewById(R.id.rvDetallePresupuesto);
        emptyState = findViewById(R.id.emptyState);
        textViewDetalle = findViewById(R.id.filial_textViewDetalle);
        encabezadoRecycler = findViewById(R.id.encabezadoDetalle);
        iconoBuscar = findViewById(R.id.iconoBuscar);
        iconoCerrar = findViewById(R.id.iconoCerrar);
        tvRegistrosTotales = findViewById(R.id.tvRegistrosTotales);
        btnAprobarPresupuesto = findViewById(R.id.btnAprobarCompra);
        btnRechazarPresupuesto = findViewById(R.id.btnRechazarCompra);
    }

    private void loadParametersInViews() {
        String usuario = getContext().getResources().getString(R.string.subtitle_official);
        // Without an order the header keeps its layout defaults. The number shows as type, " - ",
        // then number.
        if (orden != null) {
            String numeroOrden = orden.getTipoOrden() + " - " + orden.getNumeroOrden();
            tvFecha.setText(orden.getFechaOrden());
            tvNumeroOrden.setText(numeroOrden);
            tvFuncionario.setText(setSpannableString(usuario, orden.getSolicitante()));
        }
    }

    private void getIntentParemeters() {
        Intent intent = getIntent();
        // The order is read as a Serializable extra, and the company code is kept for the service
        // requests.
        if (!intent.getExtras().isEmpty()) {
            orden = (OrdenesDeCompra) intent.getSerializableExtra("ordenDePresupuesto");
            empresa = intent.getStringExtra("codigoEmpresa");
        }
    }

    /**
     * Returns label + " " + value with two colors and a custom font on the value part. For label
     * "Objeto:" (length 7) and value "A1", the text is "Objeto: A1": the first color covers
     * indices 0 to 7, while the second color and the font cover 8 to 10. The space at index 7 gets
     * no span.
     */
    private SpannableString setSpannableString(String palabra, String dato) {
        SpannableString spannableString = new SpannableString(palabra + " " + dato);

        ForegroundColorSpan purpleForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                R.color.gray_text_aprobaciones));
        ForegroundColorSpan purpleForegroundColorSpanTwo = new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                R.color.gray_text_name_aprobaciones));

        // The font is loaded from the app assets each time this method is called.
        Typeface externalFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/VAG-Rounded-BT.ttf");
        spannableString.setSpan(purpleForegroundColorSpan, 0, palabra.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(purpleForegroundColorSpanTwo, palabra.length() + 1, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan("", externalFont), palabra.length() + 1,
                spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void showAndHideIcons(String text) {
        // The search icon shows only when the box is empty and the close icon only when it has
        // text, so exactly one of the two is visible.
        if (text.length() > 0) {
            iconoBuscar.setVisibility(View.GONE);
            iconoCerrar.setVisibility(View.VISIBLE);
        } else {
            iconoBuscar.setVisibility(View.VISIBLE);
            iconoCerrar.setVisibility(View.GONE);
        }
    }

    /*Servicios y recycler*/
    private void loadRecycler() {
        // The adapter starts on the empty list; data arrives later through cargarRecyclerView, and
        // this same activity receives the row clicks through onItemClickListener.
        adapterPresupuesto = new DetallePresupuestoRecyclerViewAdapter(ordenesDePresupuesto, this, this);

        LinearLayoutManager linearLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayout);
        recyclerView.setAdapter(adapterPresupuesto);
    }

    private void loadServices() {
        // Without both the order and the company code no request is made and the screen stays with
        // its header only. The request copies the order's type, number, date and requester.
        if (orden != null && empresa != null) {
            CompraPendienteRequest compraPendienteRequest = new CompraPendienteRequest();
            compraPendienteRequest.setTipoOrden(orden.getTipoOrden());
            compraPendienteRequest.setNumeroOrden(orden.getNumeroOrden());
            compraPendienteRequest.setFechaOrden(orden.getFechaOrden());
            compraPendienteRequest.setSolicitante(orden.getSolicitante());

            // The presenter checks connectivity first and then answers through cargarPresupuestos
            // or one of the error callbacks.
            getPresenter().validarInternetObtenerPresupuestoPendienteAprobacion(compraPendienteRequest, empresa);
        }
    }

    /*Carga de datos*/
    @Override
    public void showTryAgain(int title, String message) {
        // Every presenter callback posts to the UI thread because dialogs and views can only be
        // touched there. Here cancel leaves the screen, while retry repeats the whole fetch
        // through loadServices.
        DetallePresupuestoActivity.this.runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(DetallePresupuestoActivity.this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setNegativeButton(R.string.text_cancel, (dialog, which) -> onBackPressed());
            builder.setPositiveButton(R.string.text_try_again,
                    (dialog, which) -> loadServices());
            builder.show();
        });
    }

    @Override
    public void showTryAgainPresupuesto(int title, String message) {
        DetallePresupuestoActivity.this.runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(DetallePresupuestoActivity.this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);
            // Unlike showTryAgain, this dialog only closes and offers no retry.
            builder.setPositiveButton(R.string.text_accept, (dialogInterface, i) -> dialogInterface.dismiss());
            builder.show();
        });
    }

    @Override
    public void showErrorServiceNotFoundPresupuesto(String title, String message) {
        DetallePresupuestoActivity.this.runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(DetallePresupuestoActivity.this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);
            // Accepting leaves the screen, since the detail cannot be shown.
            builder.setPositiveButton(R.string.text_accept, (dialogInterface, i) -> onBackPressed());
            builder.show();
        });
    }

    @Override
    public void withoutInternet() {
        DetallePresupuestoActivity.this.runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(DetallePresupuestoActivity.this);
            builder.setTitle(R.string.title_information);
            builder.setMessage(R.string.text_internet_off);
            builder.setCancelable(false);
            // Only closes the dialog; the user can trigger the action again.
            builder.setPositiveButton(R.string.text_accept, (dialog, which) -> dialog.dismiss());
            builder.show();
        });
    }

    @Override
    public void cargarPresupuestos(OrdenDePresupuesto ordenDePresupuesto) {
        // The two tasks are posted separately but in order, so the header totals are set before
        // the list is swapped.
        DetallePresupuestoActivity.this.runOnUiThread(() -> setDatosDelDetalle(ordenDePresupuesto));
        DetallePresupuestoActivity.this.runOnUiThread(() -> cargarRecyclerView(ordenDePresupuesto));
    }

    private void setDatosDelDetalle(OrdenDePresupuesto presupuesto) {

        String objeto = getContext().getResources().getString(R.string.subtitle_object);
        String motivo = getContext().getResources().getString(R.string.subtitle_motivo);
        // The record count shown here is the server's total; later filtering replaces it with the
        // count of visible rows.
        tvTotal.setText(presupuesto.getTotalDetalle());
        tvRegistrosTotal.setText(String.valueOf(presupuesto.getRegistros()));
        tvObjetoPresupuesto.setText(setSpannableString(objeto, presupuesto.getObjeto()));
        // The motive line is filled only when a modification motive exists; otherwise it keeps the
        // layout text.
        if (presupuesto.getMotivoModificacion() != null) {
            tvMotivoPresupuesto.setText(setSpannableString(motivo, presupuesto.getMotivoModificacion()));
        }
    }

    private void cargarRecyclerView(OrdenDePresupuesto presupuesto) {
        // The field now points to the server list, so later filtering searches the loaded
        // documents instead of the initial empty list.
        ordenesDePresupuesto = presupuesto.getDocumentosPresupuesto();

        List<DocumentoPresupuesto> list = presupuesto.getDocumentosPresupuesto();
        adapterPresupuesto.setItems(list);
    }

    @Override
    public void mostrarDialogoSolicitudDetallePresupuesto(Mensaje msg) {
        DetallePresupuestoActivity.this.runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(DetallePresupuestoActivity.this);
            builder.setTitle(msg.getTitle());
            builder.setMessage(msg.getDescripcion());
            builder.setCancelable(false);
            // Accepting the presenter's message closes this screen.
            builder.setPositiveButton(R.string.text_accept, (dialogInterface, i) -> finish());
            builder.show();
        });
    }

    @Override
    public void showAlertDialogUnauthorizedPresupuestoERP() {
        DetallePresupuestoActivity.this.runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(DetallePresupuestoActivity.this);
            builder.setTitle(R.string.title_alertFilial);
            builder.setMessage(R.string.text_alertFilial);
            builder.setCancelable(false);
            // Both unauthorized dialogs return a different code in the "result" extra, so the
            // calling screen can tell which alert ended this one.
            builder.setPositiveButton(R.string.text_accept,
                    (dialog, which) -> irDashboard(401));
            builder.show();
        });
    }

    @Override
    public void showAlertDialogUnauthorizedPresupuestoADFS() {
        DetallePresupuestoActivity.this.runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(DetallePresupuestoActivity.this);
            builder.setCancelable(false);
            builder.setTitle(R.string.title_information);
            builder.setMessage(R.string.text_unauthorized);
            builder.setPositiveButton(R.string.text_accept,
                    (dialogInterface, i) -> irDashboard(4012));
            builder.show();
        });
    }

    private void irDashboard(int flag) {
        // The result goes back through setResult with RESULT_OK before finishing, so the caller
        // reads the code in its result handler.
        Intent intent = new Intent();
        intent.putExtra("result", flag);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    private void mostrarPopupDetalleCompra(DocumentoPresupuesto presupuesto) {
        // Must be set before loadRecyclerPopUp, because setValoresDelDetallePopUp reads this
        // field.
        documentoPresupuesto = presupuesto;
        View alertaLayout = this.getLayoutInflater()
                .inflate(R.layout.template_detalle_de_presupuesto, null);

        loadRecyclerPopUp(alertaLayout);

        // This overload has only an accept button, whose listener closes the popup and resets
        // doubleClick.
        showAlertDialog(false,
                R.string.text_accept,
                getPositiveButtonOnClickListenerPassword(),
                alertaLayout);
    }

    private void loadRecyclerPopUp(View alertaLayout) {
        RecyclerView popUpRecycler = alertaLayout.findViewById(R.id.rvPopUpDetalle);
        // The row list is built once for the constructor and built again for setItems; both builds
        // read the same document and yield the same rows.
        DetallePopUpPresupuestoRecyclerViewAdapter popupCdapter = new DetallePopUpPresupuestoRecyclerViewAdapter(setValoresDelDetallePopUp(), this);

        LinearLayoutManager linearLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        popUpRecycler.setLayoutManager(linearLayout);
        popUpRecycler.setAdapter(popupCdapter);
        popupCdapter.setItems(setValoresDelDetallePopUp());
    }

    /**
     * Fixed rows come first, one row per vigencia follows, and a total row ends the list. A
     * document with two vigencias gives 6 + 2 + 1 = 9 rows, while one without vigencias gives 7.
     */
    private List<DetallePresupuestoItem> setValoresDelDetallePopUp() {
        List<DetallePresupuestoItem> listaPopUpDetalle = new ArrayList<>();

        listaPopUpDetalle.add(new DetallePresupuestoItem(getString(R.string.text_tipo_concepto), documentoPresupuesto.getTipoConcepto(), 0));
        // The account heading row has an empty value, and the next row carries the account number.
        listaPopUpDetalle.add(new DetallePresupuestoItem(getString(R.string.text_cuenta), TEXTO_VACIO, 0));
        listaPopUpDetalle.add(new DetallePresupuestoItem("1", documentoPresupuesto.getCuenta(), 0));
        listaPopUpDetalle.add(new DetallePresupuestoItem(getString(R.string.text_cuenta_desc), documentoPresupuesto.getDescripcionCuenta(), 0));
        listaPopUpDetalle.add(new DetallePresupuestoItem(getString(R.string.text_identificador), documentoPresupuesto.getIdentificador(), 0));
        listaPopUpDetalle.add(new DetallePresupuestoItem(getString(R.string.text_desc_identificador), documentoPresupuesto.getDescripcionIdentificador(), 0));

        if (documentoPresupuesto.getVigencias() != null) {
            for (DocumentoVigencia vigencia : documentoPresupuesto.getVigencias()) {
                // Each row label is the localized vigencia template formatted with the year, and
                // the row value is that vigencia's amount.
                listaPopUpDetalle.add(new DetallePresupuestoItem(String.format(getString(R.string.text_vigencia), vigencia.getAnio()), vigencia.getValor(), 0));
            }
        }

        // The total row's value gets a "$ " prefix added here, unlike the vigencia rows.
        listaPopUpDetalle.add(new DetallePresupuestoItem("Total Vigencias: ", ("$ " + documentoPresupuesto.getTotalVigencias()), 0));

        return listaPopUpDetalle;
    }

    /*Alerts para compras*/
    public void showAlertDialog(boolean cancelable,
                                int numPositive,
                                DialogInterface.OnClickListener positive,
                                View view) {
        // Both overloads build a dialog, store it in the dialog field and show it; a null view or
        // listener simply leaves that part out. Callers pass cancelable false, so these popups
        // close only through their buttons, and those button handlers reset doubleClick.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(cancelable);

        if (view != null) {
            builder.setView(view);
        }

        if (positive != null) {
            builder.setPositiveButton(numPositive, positive);
        }
        // dialog is overwritten on every call, so the code that reads it afterward acts on the
        // most recently shown popup.
        dialog = builder.create();
        dialog.show();
    }

    public void showAlertDialog(boolean cancelable,
                                int numPositive,
                                int numNegative,
                                DialogInterface.OnClickListener positive,
                                DialogInterface.OnClickListener negative,
                                View view) {
        // Same as the shorter overload, with a negative button added when a listener is given.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(cancelable);

        if (view != null) {
            builder.setView(view);
        }

        if (positive != null) {
            builder.setPositiveButton(numPositive, positive);
        }

        if (negative != null) {
            builder.setNegativeButton(numNegative, negative);
        }
        dialog = builder.create();
        dialog.show();
    }

    private DialogInterface.OnClickListener getPositiveButtonOnClickListenerPassword() {
        return (dialogInterface, i) -> {
            // Resets the guard before closing so another row or button can open a popup.
            doubleClick = false;
            dialog.dismiss();
        };
    }

    public void hideSoftKeyboard(View view) {
        // A null view is ignored. The window token of the reject popup's comment field is used to
        // close the keyboard it opened.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private DialogInterface.OnClickListener getPositiveButtonOnClickListenerPopUp(String action) {
        return (dialogInterface, i) -> {
            // Approve sends only the order and the company code. Reject first hides the keyboard
            // and then sends the stored comment, which the disabled send button keeps non-empty.
            if (action.equals(ACEPTAR_PRESUPUESTO)) {
                getPresenter().validarInternetAprobarPresupuesto(orden, empresa);
            } else if (action.equals(RECHAZAR_PRESUPUESTO)) {
                hideSoftKeyboard(comentarioRechazarPresupuesto);
                getPresenter().validarInternetRechazarPresupuesto(orden, empresa, comentario);
            }
            // The guard resets after either action. The dialog itself closes through AlertDialog's
            // default behavior when a button is pressed.
            doubleClick = false;
        };
    }

    private DialogInterface.OnClickListener getNegativeButtonCancel() {
        return (dialogInterface, i) -> {
            dialogInterface.dismiss();
            doubleClick = false;
        };
    }

    @Override
    public void onItemClickListener(DocumentoPresupuesto presupuesto) {
        // Row taps share the same guard as the approve and reject buttons.
        if (!doubleClick) {
            doubleClick = true;
            mostrarPopupDetalleCompra(presupuesto);
        }
    }

    @Override
    public void showViewEmpty(int idv, int idg) {
        emptyState.setVisibility(idg);
        tvRegistrosTotales.setVisibility(idv);
        tvRegistrosTotal.setVisibility(idv);
        recyclerView.setVisibility(idv);
        encabezadoRecycler.setVisibility(idv);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen clears the guard in case a popup left it set.
        doubleClick = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        doubleClick = false;
    }
}
