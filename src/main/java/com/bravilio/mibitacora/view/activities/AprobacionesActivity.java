/*
 * Shows an approver's pending items for a chosen company on three cards (purchases, budget,
 * accounts payable) and lets the user narrow each list with text filters. Requests go to the
 * presenter, and its answers come back through the overridden view callbacks. Those callbacks
 * switch to the UI thread and push rows into one shared list adapter, tagged 1, 2 or 3. The fields
 * currentItemCard, codeFilial and codigoAprobador are shared state that every request, retry and
 * filter switch reads, so they must be updated before anything that dispatches on them. Choosing a
 * company opens a password dialog whose Accept sends the credentials to the presenter. Tapping a
 * row requests its detail and opens a detail screen with request code 4011, whose result can
 * finish this screen or close the session.
 */
package com.bravilio.mibitacora.view.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.AprobacionCompra;
import com.bravilio.mibitacora.domain.businessModule.CompraPendienteRequest;
import com.bravilio.mibitacora.domain.businessModule.Filial;
import com.bravilio.mibitacora.domain.businessModule.FiltroAprovaciones;
import com.bravilio.mibitacora.domain.businessModule.OrdenDeCompra;
import com.bravilio.mibitacora.domain.businessModule.OrdenDeCuenta;
import com.bravilio.mibitacora.domain.businessModule.OrdenDePresupuesto;
import com.bravilio.mibitacora.domain.businessModule.OrdenesDeCompra;
import com.bravilio.mibitacora.domain.businessModule.RequestUsuarioAprobaciones;
import com.bravilio.mibitacora.helpers.SingletonHelper;
import com.bravilio.mibitacora.pesenters.AprobacionesPresenter;
import com.bravilio.mibitacora.utilities.controls.CustomAlertDialog;
import com.bravilio.mibitacora.utilities.helpers.CustomSharedPreferences;
import com.bravilio.mibitacora.utilities.helpers.ICustomSharedPreferences;
import com.bravilio.mibitacora.view.activities_views.AprobacionesView;
import com.bravilio.mibitacora.view.activities_views.FiltroAprobacionesView;
import com.bravilio.mibitacora.view.adapters.AprobacionesRecyclerViewAdapter;
import com.bravilio.mibitacora.view.adapters.FiltroComprasAprobacionesPopUpRecyclerViewAdapter;
import com.bravilio.mibitacora.view.adapters.FiltroComprasAprovacionesRecyclerViewAdapter;
import com.bravilio.mibitacora.view.adapters.IAddFiltrosRecyclerAprobador;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Acts as the presenter's view, as the row click listener of the list adapter, and as the filter
 * adapters' callback (loadFilters, addTextToPosition); the same instance is passed as listener to
 * every adapter it creates.
 */
public class AprobacionesActivity extends BaseActivity<AprobacionesPresenter> implements AprobacionesView,
    AprobacionesRecyclerViewAdapter.OnAprobacionesRecyclerListener,
    FiltroAprobacionesView, IAddFiltrosRecyclerAprobador {


    /**
     * Created in onCreate with this activity as context and handed to the presenter in injectView,
     * so it must exist before that call.
     */
    ICustomSharedPreferences customSharedPreferences;
    /**
     * alertDialogAprobaciones is the password dialog for a chosen company and is reassigned each
     * time one opens; alertDialogFilial is the company chooser built in loadAlertDialogEmpresas
     * and stays null until loadFiliales has run.
     */
    private AlertDialog alertDialogAprobaciones, alertDialogFilial;
    private CardView itemCompras, itemPresupuesto, itemPagarCuentas, filters;
    private ImageView iconCompra, iconPresupuesto, iconPagar, iconoDesplegar;
    private TextView textCompra, textPresupuesto, textPagar, btnAgregarFiltro;
    private TextView filial;
    private RecyclerView rvCamposDeFiltros;
    private EditText templateResetPasswordEtEmail;
    /**
     * One list per card, each replaced wholesale by its presenter callback; the filter methods
     * stream over these originals, so narrowing what is shown never removes entries from them.
     */
    private List<OrdenesDeCompra> listaOrdenesCompra = new ArrayList<>();
    private List<OrdenesDeCompra> listaOrdenesPresupuesto = new ArrayList<>();
    private List<OrdenesDeCompra> listaOrdenesCuentasPorPagar = new ArrayList<>();
    private AprobacionesRecyclerViewAdapter adapterRecyclerView;
    private RecyclerView aprobacionesRecyclerView;
    private LinearLayout errorLinear;
    private TextView errorText;
    /**
     * Read from the launching intent's CODIGO_APROBADOR extra (0 if the key is absent) and
     * overwritten by loadTextItemCompany; every list request sends it.
     */
    private int codigoAprobador;
    /**
     * Handed as the first argument to each filters-popup adapter; nothing else in this class reads
     * or writes it.
     */
    private List<FiltroAprovaciones> textFiltrosLista = new ArrayList<>();
    /***
     * FILTROS
     ***/
    private List<FiltroAprovaciones> newListaFiltro = new ArrayList<>();
    /**
     * Popup entry lists for budget and accounts, paired with newListaFiltro for purchases;
     * restaurarFiltroPopUp resets the current card's list to defaults and loadFilters replaces it
     * with the adapter's list.
     */
    private List<FiltroAprovaciones> newListaFiltroPresupuesto = new ArrayList<>();
    private List<FiltroAprovaciones> newListaFiltroCuentas = new ArrayList<>();
    /**
     * The checked entries last applied for the current card; getItemsSelectedPopUp matches their
     * names to re-check entries when the popup is rebuilt after a cancel.
     */
    private List<FiltroAprovaciones> listaTemporalFiltro = new ArrayList<>();
    private FiltroComprasAprovacionesRecyclerViewAdapter adapterFiltroAprobaciones;
    /**
     * Company code sent with every request; it starts as a fixed literal and is replaced by
     * loadFiliales and loadTextItemCompany.
     */
    private String codeFilial = "EPM";
    /**
     * True after the filters popup was closed with Cancel. The next popup is then rebuilt from
     * defaults plus listaTemporalFiltro instead of the stored list that the popup adapter may have
     * changed. Accept and restaurarFiltroPopUp set it back to false.
     */
    private boolean isClickToButtonCancelPopUpFilter = false;
    /**
     * Cleared by onActivityResult when the detail screen reports 401 or 4012, which stops
     * onRestart from requesting the list again.
     */
    private boolean loadServiceAgain = true;
    /**
     * Holds "COMPRA", "PRESUPUESTO" or "CUENTAS"; every switch in this class dispatches on it, and
     * any other value makes those switches do nothing.
     */
    private String currentItemCard = "COMPRA";
    /**
     * Set by onItemClick and reused by the irDetalle methods and the detail retry dialog, so it
     * must hold the row whose detail was last requested.
     */
    private OrdenesDeCompra orderItemSeleccionado;
    /**
     * Index into the company list that loadFiliales uses to pick codeFilial; it starts at 0, the
     * first company, and loadTextItemCompany updates it.
     */
    private int indexFilial = 0;
    private String filialText;
    /**
     * Guard that stops a second filters popup from opening while one is shown; set by the
     * add-filter click and cleared by either popup button.
     */
    private boolean doubleClick;
    /**
     * Current text of each filter field, empty by default; every string contains the empty string,
     * so an empty field lets every row through.
     */
    private String tipoOrden = "";
    private String numeroOrden = "";
    private String fechaOrden = "";
    private String companiaOrden = "";
    private String solicitanteOrden = "";
    private String proveedorOrden = "";

    /**
     * Injection comes first because getPresenter is used right after. Views are looked up before
     * listeners, toolbar and adapters touch them, and newListaFiltro is built before
     * loadRecyclerFilter reads it. getIntentParameters runs after loadService: the company request
     * takes only the card flag, and codigoAprobador is read later, when the list requests go out.
     * getIntentParameters throws NullPointerException if the activity starts without extras.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_aprobaciones );

        /*
         * 1. Injectar el presenter. (Lo padre)
         * 2. Crear los controles que se van a utilizar.
         * 3. Crear los eventos de los controles.
         *    3.1 Nada mas que se de click al control
         *    3.2 Cuando se pierde el foco del control
         *    3.3 Cuando se escriba en un control (TextChange)
         * 4. Crear el Toolbar. Usado para mostrar las opciones en el menu y comportamiento de la flecha
         * 5. Llamar al servicio.
         * 6. Validar datos (Si es necesario hacerlo, usualmente cuando se requiere registrar o autenticar alguna información).
         */
        getDependency().getBuilder().build().inject( this );

        //Injectar el customSharedPreferences
        customSharedPreferences = new CustomSharedPreferences( this );

        // 1. Injectar el presenter.
        getPresenter().injectView( this, getiValidateInternet(), customSharedPreferences );

        createProgressDialog();

        // 2. Crear los controles que se van a utilizar.
        loadViews();

        // ITEMS FILTROS POPUP
        newListaFiltro = getListItemsBuysPopUp();

        // 3. Crear los eventos de los controles.
        loadListenersToTheControls();

        // 4. Crear el Toolbar. Usado para mostrar las opciones en el menu y comportamiento de la flecha.
        loadToolbar();

        //Validaciones según request para la vista.
        loadService( currentItemCard );

        //Parametros enviados de la actividad anterior
        getIntentParameters();

        //Cargar datos del recycler - Itema
        loadRecycler();

        //Cargar datos del recycler - Filtros
        loadRecyclerFilter();

        // Clears this flag on the shared singleton once setup has finished.
        SingletonHelper.getInstance().setLoginToModuleAprobaciones(false);

    }

    /**
     * Metodo para cargar datos del recycler Items
     */
    private void loadRecycler() {
        // The adapter starts with the empty purchase list; results arrive later through setItems,
        // not through this reference, because the callbacks replace the field with a new list.
        adapterRecyclerView = new AprobacionesRecyclerViewAdapter(this, listaOrdenesCompra, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        aprobacionesRecyclerView.setLayoutManager(linearLayoutManager);
        aprobacionesRecyclerView.setAdapter(adapterRecyclerView);
    }

    /**
     * Metodo para cargar datos del recycler Filter
     */
    private void loadRecyclerFilter() {
        // The panel shows only entries whose isChecked() is true, filtered from newListaFiltro.
        adapterFiltroAprobaciones = new FiltroComprasAprovacionesRecyclerViewAdapter(this, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCamposDeFiltros.setLayoutManager(linearLayoutManager);
        rvCamposDeFiltros.setAdapter(adapterFiltroAprobaciones);
        adapterFiltroAprobaciones.setItems(checkItemsSeleted(newListaFiltro));
    }

    /**
     * Metodo que retorna solo los filtros seleccionados
     *
     * @param listaFiltroSeleccionados
     */
    private List<FiltroAprovaciones> checkItemsSeleted( List<FiltroAprovaciones> listaFiltroSeleccionados ) {
        // Copies references in order into a new list and leaves the input unchanged; an empty
        // input gives an empty list.
        List<FiltroAprovaciones> filterList = new ArrayList<>();
        for(int i = 0; i < listaFiltroSeleccionados.size(); i++){
            if(listaFiltroSeleccionados.get(i).isChecked()){
                filterList.add(listaFiltroSeleccionados.get(i));
            }
        }

        return filterList;
    }

    /**
     * Método para obtener los parametros enviados
     */
    private void getIntentParameters() {

        //1. Crear el intent en general
        Intent intent = getIntent();

        //2. Obtener los datos enviados por el otro activity
        Bundle bundle = intent.getExtras();

        //3. Validar que si vengan datos (No vacíos)
        if( !Objects.requireNonNull( bundle ).isEmpty() ) {

            //4. Guarde los datos según el nombre que les dio en el otro activity
            codigoAprobador = intent.getIntExtra( "CODIGO_APROBADOR", 0 );
        }

    }

    /**
     * Takes the company at indexFilial (0 on first load, so the first one) as codeFilial, reloads
     * the list of the card passed in, then rebuilds the company chooser. The list must hold more
     * than indexFilial entries or get throws IndexOutOfBoundsException.
     */
    @Override
    public void loadFiliales( List<Filial> filiales, final String itemCard ) {
        runOnUiThread( () -> {
            codeFilial = filiales.get( indexFilial ).Codigo;
            loadCurrenItemCard( itemCard );
            //Cargar el alert Dialog de las compañias
            loadAlertDialogEmpresas( filiales );
        } );
    }

    @Override
    public void loadBuyApprover( AprobacionCompra aprobacionCompra ) {
        // Shows the list and hides the error panel before filling it. Tag 1 comes back as flagCard
        // in onItemClick and selects the purchase detail request.
        runOnUiThread( () -> {
            aprobacionesRecyclerView.setVisibility( View.VISIBLE );
            errorLinear.setVisibility( View.INVISIBLE );
            listaOrdenesCompra = aprobacionCompra.getOrdenesDeCompra();
            // With an empty result the adapter is not called and keeps whatever rows it showed
            // before.
            if ( !listaOrdenesCompra.isEmpty() ) {
                adapterRecyclerView.setItems( listaOrdenesCompra, 1 );
            }
        } );
    }

    @Override
    public void cargarPresupuestos( AprobacionCompra aprobacionCompra ) {
        // Budget counterpart of loadBuyApprover; the adapter gets tag 2, so a row click sends the
        // budget detail request.
        runOnUiThread( () -> {
            aprobacionesRecyclerView.setVisibility( View.VISIBLE );
            errorLinear.setVisibility( View.INVISIBLE );
            listaOrdenesPresupuesto = aprobacionCompra.getOrdenesDeCompra();
            if ( !listaOrdenesPresupuesto.isEmpty() ) {
                adapterRecyclerView.setItems( listaOrdenesPresupuesto, 2 );
            }
        } );
    }

    @Override
    public void cargarCuentasPorPagar( AprobacionCompra aprobacionCompra ) {
        // Accounts-payable counterpart; tag 3 routes row clicks to the accounts detail request.
        runOnUiThread( () -> {
            aprobacionesRecyclerView.setVisibility( View.VISIBLE );
            errorLinear.setVisibility( View.INVISIBLE );
            listaOrdenesCuentasPorPagar = aprobacionCompra.getOrdenesDeCompra();
            if ( !listaOrdenesCuentasPorPagar.isEmpty() ) {
                adapterRecyclerView.setItems( listaOrdenesCuentasPorPagar, 3 );
            }
        } );
    }

    /**
     * Metodo para cargar el servicio
     */
    private void loadService( String flagCard ) {

        //1. Validar si tiene internet
        getPresenter().validateInternetToAffiliates( flagCard );

    }


    /**
     * Metodo para cargar el servicio de las compras.
     */
    private void loadServiceBuyApprover(String codeBusiness, boolean showProgressDialog) {

        //1. Validar si tiene internet
        getPresenter().validateInternetToBuyApprover( codeBusiness, codigoAprobador, showProgressDialog);
    }

    /**
     * Metodo para cargar el servicio de las compras.
     */
    private void loadServiceBuyApprover( String codeBusiness) {

        //1. Validar si tiene internet
        loadServiceBuyApprover(codeBusiness, true);
    }

    /**
     * Budget list request for the given company and the current approver code.
     */
    private void cargarServicioPresupuestos( String codigoFilial ) {
        getPresenter().validarInternetPresupuestosAprobaciones( codigoFilial, codigoAprobador );
    }

    /**
     * Accounts-payable list request for the given company and the current approver code.
     */
    private void cargarServicioCuentasPorPagar( String codigoFilial ) {
        getPresenter().validarInternetCuentasPorPagarAprobaciones( codigoFilial, codigoAprobador );
    }

    /**
     * Método para cargar el pop up de las empresas
     *
     * @param filiales Listado de filiales
     */
    private void loadAlertDialogEmpresas( final List<Filial> filiales ) {

        // Builds the company chooser without showing it; the filial text click shows it. Each row
        // is labelled with a company's Nombre, and picking row which opens the password dialog
        // with that company's code, name and index.
        AlertDialog.Builder builder = new AlertDialog.Builder( this );
        builder.setTitle( R.string.text_empresas );
        builder.setCancelable( true );

        //Listado o array
        builder.setItems( getCharSequenceFromFilial( filiales ), ( dialog, which ) -> showAlertDialogAprobaciones( filiales.get( which ).Codigo, filiales.get( which ).Nombre, which ) );

        // Cancel dismisses through the field, which already holds this dialog by the time its
        // button can be pressed.
        builder.setNegativeButton( R.string.text_cancel, (dialog, which) -> alertDialogFilial.dismiss());

        alertDialogFilial = builder.create();

    }

    /**
     * Makes the company from the password flow current and always returns to the purchase card.
     * Approver code, index, code and display name are stored first, so the purchase request below
     * uses the new values.
     */
    @Override
    public void loadTextItemCompany( String codeBusiness, final String nameBusiness, int codigoAprobadorActual, int indexFiliales ) {
        runOnUiThread( () -> {
            codigoAprobador = codigoAprobadorActual;
            indexFilial = indexFiliales;
            codeFilial = codeBusiness;
            filialText = nameBusiness;

            //Itema Seleccionado
            filial.setText( nameBusiness );
            // Set before loadCurrenItemCard, so later filter switches and retries follow the
            // purchase card.
            currentItemCard = "COMPRA";

            //ITEM DE COMPRAS
            loadCurrenItemCard( "COMPRA" );
            // loadCurrenItemCard only turns the purchase card green; this call also greys the
            // other two cards and sets bold or normal text.
            validateItemsCardColor( true, false, false );
        } );
    }

    @Override
    public void showNotFound() {
        runOnUiThread( () -> {

            // INVISIBLE hides the list but keeps its space; the not-found message is shown in the
            // error panel instead.
            aprobacionesRecyclerView.setVisibility( View.INVISIBLE );
            errorLinear.setVisibility( View.VISIBLE );
            errorText.setText( R.string.error_not_found );
        } );
    }

    /**
     * The detail response picks the path. An empty detail list shows the no-data dialog; otherwise
     * the filter state is reset and the purchase detail screen opens for orderItemSeleccionado.
     * Only the second branch is wrapped here because mostrarPopUpNoHayDatos moves to the UI thread
     * itself.
     */
    @Override
    public void validarOrdenesDeCompra(OrdenDeCompra ordenDeCompra) {
        if(ordenDeCompra.getDetalleOrdenCompras().size() == 0){
            mostrarPopUpNoHayDatos();
        }else{
            runOnUiThread(() -> {
                restaurarFiltroPorDefecto();
                irDetalleActivityCompras();
            });
        }
    }

    /**
     * Budget counterpart, deciding on getDocumentosPresupuesto before opening the budget detail
     * screen.
     */
    @Override
    public void validarOrdenesDePresupuesto(OrdenDePresupuesto ordenDePresupuesto) {
        if(ordenDePresupuesto.getDocumentosPresupuesto().size() == 0){
            mostrarPopUpNoHayDatos();
        }else {
            runOnUiThread(() -> {
                restaurarFiltroPorDefecto();
                irDetalleActivityPresupuesto();
            });
        }
    }

    /**
     * Accounts counterpart, deciding on getDocumentos before opening the accounts detail screen.
     */
    @Override
    public void validarOrdenesDeCuenta(OrdenDeCuenta ordenDeCuenta) {
        if(ordenDeCuenta.getDocumentos().size() == 0){
            mostrarPopUpNoHayDatos();
        }else{
            runOnUiThread(() -> {
                restaurarFiltroPorDefecto();
                irDetalleActivityCuenta();
            });
        }
    }

    /**
     * Runs in this order: the panel is hidden, the six filter strings are emptied so no predicate
     * rejects rows, and the popup lists of currentItemCard are reset to defaults.
     */
    private void restaurarFiltroPorDefecto() {
        hideFilter();
        clearFilterFieds();
        limpiarInputsFiltros();
    }

    private void limpiarInputsFiltros() {
        restaurarFiltroPopUp();
    }

    /**
     * All three detail screens use request code 4011, the only code onActivityResult acts on. The
     * selected row travels as an extra, so OrdenesDeCompra must be Serializable or Parcelable for
     * putExtra to accept it.
     */
    private void irDetalleActivityCompras() {
        Intent intent = new Intent( this, DetalleCompraActivity.class );
        intent.putExtra("ordenDeCompraFilial", orderItemSeleccionado);
        intent.putExtra("codigoEmpresa", codeFilial);
        startActivityForResult( intent, 4011 );
    }

    private void irDetalleActivityPresupuesto() {
        Intent intent = new Intent( this, DetallePresupuestoActivity.class );
        intent.putExtra("ordenDePresupuesto", orderItemSeleccionado);
        intent.putExtra("codigoEmpresa", codeFilial);
        startActivityForResult( intent, 4011 );
    }

    private void irDetalleActivityCuenta() {
        Intent intent = new Intent( this, DetalleCuentaActivity.class );
        intent.putExtra("ordenDeCuenta", orderItemSeleccionado);
        intent.putExtra("codigoEmpresa", codeFilial);
        startActivityForResult( intent, 4011 );
    }

    /**
     * Método para mostrar un pup de no hay datos
     */
    private void mostrarPopUpNoHayDatos() {
        // Not cancelable, so the user has to press Accept, which runs onBackPressed.
        runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder( this );
            builder.setTitle( R.string.titulo_dialogo );
            builder.setMessage( R.string.mensaje_dialogo );
            builder.setCancelable( false );
            builder.setPositiveButton( R.string.text_accept, (dialog, which) -> onBackPressed());
            builder.show();
        });
    }

    /**
     * Método para convertir list de compañía en un Charsequence
     *
     * @param filiales lista de filiales
     */
    private CharSequence[] getCharSequenceFromFilial( List<Filial> filiales ) {
        // The array is sized to the company list and filled in the same order, so the index the
        // chooser reports equals the index into filiales.
        CharSequence[] charSequence = new CharSequence[filiales.size()];
        for ( int item = 0; item < filiales.size(); item++ ) {
            charSequence[item] = filiales.get( item ).Nombre;
        }
        return charSequence;
    }

    /**
     * Método para mapear las variables de la vista y su control
     */
    private void loadViews() {
        // Every control comes from activity_aprobaciones; all later methods use these fields
        // without null checks.
        filial = findViewById( R.id.filial_textViewEmpresa );
        itemCompras = findViewById( R.id.itemComprasCardView );
        itemPresupuesto = findViewById( R.id.itemPresupuestoCardView );
        itemPagarCuentas = findViewById( R.id.itemPagarCuentasCardView );
        iconCompra = findViewById( R.id.iconItemCompra );
        iconPresupuesto = findViewById( R.id.iconItemPresupuesto );
        iconPagar = findViewById( R.id.iconItemPagar );
        textCompra = findViewById( R.id.textItemCompra );
        textPresupuesto = findViewById( R.id.textItemPresupuesto );
        textPagar = findViewById( R.id.textItemPagar );
        aprobacionesRecyclerView = findViewById( R.id.recyclerAprobaciones );
        errorLinear = findViewById( R.id.aprobaciones_linearLayoutErrorMessage );
        errorText = findViewById( R.id.aprobaciones_textViewErrorMessage );
        rvCamposDeFiltros = findViewById( R.id.rvCamposDeFiltros );
        filters = findViewById( R.id.filters );
        btnAgregarFiltro = findViewById( R.id.btnAgregarFiltro );
        iconoDesplegar = findViewById( R.id.iconoDesplegar );

    }

    /**
     * Método para escuchar los eventos(click) que se hagan sobre los controles
     */
    private void loadListenersToTheControls() {
        loadOnClickListenerToTheControlFilialTextViewCompany();
        loadOnClickListenerItemCards();
    }

    /**
     * Método para cargar el onclick a las card items
     */
    private void loadOnClickListenerItemCards() {
        // Purchase card click. Colours are set and the request starts first, then currentItemCard
        // is updated; that update must come before restaurarFiltroPorDefecto because its popup
        // reset switches on currentItemCard.
        itemCompras.setOnClickListener( view -> {

            //Colores de ITEM compra

            validateItemsCardColor( true, false, false );

            //Validaciones según request para la vista.
            loadServiceBuyApprover( codeFilial );

            //Flag text card
            currentItemCard = "COMPRA";
            restaurarFiltroPorDefecto();
            // hideSoftKeyboard ignores a null view, so this is harmless before the filter panel
            // has reported one.
            hideSoftKeyboard( adapterFiltroAprobaciones.getCurrentView() );
            restaurarFiltroPopUp();
        } );

        // Same sequence for the budget card: colours, budget request, card flag, then filter
        // reset.
        itemPresupuesto.setOnClickListener( view -> {
            //Colores de ITEM presupuesto
            validateItemsCardColor(false, true, false);
            //metodo de presupuesto
            cargarServicioPresupuestos( codeFilial );
            currentItemCard = "PRESUPUESTO";
            restaurarFiltroPorDefecto();
            hideSoftKeyboard( adapterFiltroAprobaciones.getCurrentView() );
            restaurarFiltroPopUp();
        } );

        // Same sequence for the accounts-payable card.
        itemPagarCuentas.setOnClickListener( view -> {
            //Colores de ITEM cuentas
            validateItemsCardColor(false, false, true);
            cargarServicioCuentasPorPagar( codeFilial );
            currentItemCard = "CUENTAS";
            restaurarFiltroPorDefecto();
            hideSoftKeyboard( adapterFiltroAprobaciones.getCurrentView() );
            restaurarFiltroPopUp();
        } );

        // Toggles the filter panel and hides the keyboard of the filter field that the panel
        // adapter last reported.
        filters.setOnClickListener( view -> {
            showAndHideFilter();
            hideSoftKeyboard( adapterFiltroAprobaciones.getCurrentView() );
        } );

        // Fast repeated taps open only one popup; doubleClick stays true until one of the popup's
        // buttons runs.
        btnAgregarFiltro.setOnClickListener( view -> {
            if(!doubleClick) {
                doubleClick = true;
                mostrarPopupFiltros();
            }
        } );
    }

    /**
     * Método de restaurar filtros Pop up
     */
    private void restaurarFiltroPopUp() {
        // For the current card: the panel shows the checked entries of one fresh default list, the
        // stored popup list is replaced by a second fresh default list, and listaTemporalFiltro
        // records the checked defaults. The panel and the stored list therefore hold separate
        // instances. An unknown card changes only the cancel flag.
        isClickToButtonCancelPopUpFilter = false;
        switch (currentItemCard){
            case "COMPRA":
                adapterFiltroAprobaciones.setItems(checkItemsSeleted(getListItemsBuysPopUp()));
                newListaFiltro = getListItemsBuysPopUp();
                listaTemporalFiltro = checkItemsSeleted(newListaFiltro);
                break;
            case "PRESUPUESTO":
                adapterFiltroAprobaciones.setItems(checkItemsSeleted(getListItemsApprovalPopUp()));
                newListaFiltroPresupuesto = getListItemsApprovalPopUp();
                listaTemporalFiltro = checkItemsSeleted(newListaFiltroPresupuesto);
                break;
            case "CUENTAS":
                adapterFiltroAprobaciones.setItems(checkItemsSeleted(getListItemsAccountsPopUp()));
                newListaFiltroCuentas = getListItemsAccountsPopUp();
                listaTemporalFiltro = checkItemsSeleted(newListaFiltroCuentas);
                break;
        }
    }

    /**
     * Metodo para ocultar teclado virtual
     * @param view
     */
    public void hideSoftKeyboard(View view) {
        // A null view is ignored; otherwise the keyboard attached to that view's window token is
        // hidden.
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getSystemService( Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Muestra u oculta el panel de filtros según su estado actual
     */
    private void showAndHideFilter() {
        // Panel state is read from the recycler's visibility. GONE opens the panel; VISIBLE or
        // INVISIBLE closes it. The arrow icon is swapped to match.
        if (rvCamposDeFiltros.getVisibility() == View.GONE) {
            rvCamposDeFiltros.setVisibility(View.VISIBLE);
            btnAgregarFiltro.setVisibility(View.VISIBLE);
            iconoDesplegar.setImageResource(R.drawable.ic_keyboard_arrow_down);
        } else {
            rvCamposDeFiltros.setVisibility(View.GONE);
            btnAgregarFiltro.setVisibility(View.GONE);
            iconoDesplegar.setImageResource(R.drawable.ic_keyboard_arrow_down2);
        }
    }

    /**
     * Oculta el panel de filtros
     */
    private void hideFilter() {
        // Closes the panel whatever its current state, setting the same icon as the closing branch
        // of showAndHideFilter.
        rvCamposDeFiltros.setVisibility(View.GONE);
        btnAgregarFiltro.setVisibility(View.GONE);
        iconoDesplegar.setImageResource(R.drawable.ic_keyboard_arrow_down2);
    }

    /**
     * Método para agregar el onclick sobre TextView Filial
     */
    private void loadOnClickListenerToTheControlFilialTextViewCompany() {
        // Relies on loadFiliales having built alertDialogFilial before the first tap.
        filial.setOnClickListener( view -> alertDialogFilial.show() );
    }

    /**
     * Each card whose flag is true turns green with bold text (style 1, Typeface.BOLD); the others
     * turn grey with normal text (style 0). Passing all false greys every card.
     */
    private void validateItemsCardColor( final Boolean isItem1, final Boolean isItem2, final Boolean isItem3 ) {
        if ( isItem1 ) {
            setColorItemCard( iconCompra, textCompra, R.color.green_text_aprobaciones );
            setTextAlimentItemCard( textCompra, 1 );
        } else {
            setColorItemCard( iconCompra, textCompra, R.color.gray_text_aprobaciones );
            setTextAlimentItemCard( textCompra, 0 );
        }

        if ( isItem2 ) {
            setColorItemCard( iconPresupuesto, textPresupuesto, R.color.green_text_aprobaciones );
            setTextAlimentItemCard( textPresupuesto, 1 );
        } else {
            setColorItemCard( iconPresupuesto, textPresupuesto, R.color.gray_text_aprobaciones );
            setTextAlimentItemCard( textPresupuesto, 0 );
        }

        if ( isItem3 ) {
            setColorItemCard( iconPagar, textPagar, R.color.green_text_aprobaciones );
            setTextAlimentItemCard( textPagar, 1 );
        } else {
            setColorItemCard( iconPagar, textPagar, R.color.gray_text_aprobaciones );
            setTextAlimentItemCard( textPagar, 0 );
        }
    }

    private void setColorItemCard( ImageView icon, TextView text, int colorRef ) {
        // colorRef is a color resource id resolved against this context and applied both as the
        // icon tint and as the text colour.
        icon.setColorFilter( ContextCompat.getColor( this, colorRef ) );
        text.setTextColor( ContextCompat.getColor( this, colorRef ) );
    }

    /**
     * Método para cargar el item que se seleccionó previamente
     *
     * @param itemCard ITEM de la tarjeta
     */
    private void loadCurrenItemCard( String itemCard ) {

        // Turns only the chosen card green, leaving the others as they were, and requests its list
        // for codeFilial; an unknown value does nothing. Called after the company load and from
        // the detail-error dialog.
        switch ( itemCard ) {
            case "COMPRA":
                setColorItemCard( iconCompra, textCompra, R.color.green_text_aprobaciones );
                loadServiceBuyApprover( codeFilial );
                break;
            case "PRESUPUESTO":
                setColorItemCard( iconPresupuesto, textPresupuesto, R.color.green_text_aprobaciones );
                cargarServicioPresupuestos( codeFilial );
                break;
            case "CUENTAS":
                setColorItemCard( iconPagar, textPagar, R.color.green_text_aprobaciones );
                cargarServicioCuentasPorPagar( codeFilial );
                break;
        }

    }

    private void setTextAlimentItemCard( TextView textItemCompra, int typeFace ) {
        // typeFace is a Typeface style constant; with a null typeface Android applies that style
        // to the default family.
        textItemCompra.setTypeface( null, typeFace );
    }

    /**
     * Cancel leaves through onBackPressed; Retry repeats the purchase list request for the current
     * company.
     */
    @Override
    public void showTryAgain( int title, String message ) {
        runOnUiThread( () -> {
            AlertDialog.Builder builder = new AlertDialog.Builder( this );
            builder.setTitle( title );
            builder.setMessage( message );
            builder.setCancelable( false );
            builder.setNegativeButton( R.string.text_cancel, ( dialog, which ) -> onBackPressed() );
            builder.setPositiveButton( R.string.text_try_again, ( dialog, which ) -> loadServiceBuyApprover(codeFilial) );
            builder.show();
        } );
    }

    /**
     * Budget counterpart: Retry repeats the budget list request for codeFilial.
     */
    @Override
    public void showTryAgainPresupuestos( int title, String message ) {
        runOnUiThread( () -> {
            AlertDialog.Builder builder = new AlertDialog.Builder( this );
            builder.setTitle( title );
            builder.setMessage( message );
            builder.setCancelable( false );
            builder.setNegativeButton( R.string.text_cancel, ( dialog, which ) -> onBackPressed() );
            builder.setPositiveButton( R.string.text_try_again, ( dialog, which ) -> cargarServicioPresupuestos( codeFilial ) );
            builder.show();
        } );
    }

    /**
     * Accounts counterpart: Retry repeats the accounts-payable list request for codeFilial.
     */
    @Override
    public void showTryAgainCuentas( int title, String message ) {
        runOnUiThread( () -> {
            AlertDialog.Builder builder = new AlertDialog.Builder( this );
            builder.setTitle( title );
            builder.setMessage( message );
            builder.setCancelable( false );
            builder.setNegativeButton( R.string.text_cancel, ( dialog, which ) -> onBackPressed() );
            builder.setPositiveButton( R.string.text_try_again, ( dialog, which ) -> cargarServicioCuentasPorPagar( codeFilial ) );
            builder.show();
        } );
    }

    /**
     * Information only: Accept just dismisses and nothing is retried.
     */
    @Override
    public void withoutInternetApprover() {
        runOnUiThread( () -> {
            AlertDialog.Builder builder = new AlertDialog.Builder( this );
            builder.setTitle( R.string.title_information );
            builder.setMessage( R.string.text_internet_off );
            builder.setCancelable( false );
            builder.setPositiveButton( R.string.text_accept, ( dialog, which ) -> dialog.dismiss() );
            builder.show();
        } );
    }

    /**
     * Retry resends the purchase detail request built from orderItemSeleccionado.
     */
    @Override
    public void showTryAgainGetDetailApprover(int title, String message) {
        runOnUiThread( () -> {
            AlertDialog.Builder builder = new AlertDialog.Builder( this );
            builder.setTitle( title );
            builder.setMessage( message );
            builder.setCancelable( false );
            builder.setNegativeButton( R.string.text_cancel, ( dialog, which ) -> onBackPressed() );
            builder.setPositiveButton( R.string.text_try_again, ( dialog, which ) -> cargarServicioOrdenesPendientes(orderItemSeleccionado) );
            builder.show();
        } );
    }

    /**
     * Accept only dismisses; no request is repeated.
     */
    @Override
    public void showErrorServices( int title, String message )   {
        runOnUiThread( () -> {
            AlertDialog.Builder builder = new AlertDialog.Builder( this );
            builder.setTitle( title );
            builder.setMessage( message );
            builder.setCancelable( false );
            builder.setPositiveButton( R.string.text_accept, ( dialog, which ) -> dialog.dismiss() );
            builder.show();
        } );
    }

    /**
     * Accept reloads the list of the current card through loadCurrenItemCard.
     */
    @Override
    public void showErrorServiceGetDetail(String title, String message) {
        runOnUiThread( () -> {
            AlertDialog.Builder builder = new AlertDialog.Builder( this );
            builder.setTitle( title );
            builder.setMessage( message );
            builder.setCancelable( false );
            builder.setPositiveButton( R.string.text_accept, ( dialog, which ) -> loadCurrenItemCard( currentItemCard ) );
            builder.show();
        } );
    }

    /**
     * Retry repeats loadService for the current card, the same request onCreate starts.
     */
    @Override
    public void showTryAgain( int title, int message ) {
        runOnUiThread( () -> {
            AlertDialog.Builder builder = new AlertDialog.Builder( this );
            builder.setTitle( title );
            builder.setMessage( message );
            builder.setCancelable( false );
            builder.setNegativeButton( R.string.text_cancel, ( dialog, which ) -> onBackPressed() );
            builder.setPositiveButton( R.string.text_try_again, ( dialog, which ) -> loadService( currentItemCard ) );
            builder.show();
        } );

    }

    /**
     * Método para mostrar un pup de confirmación
     */
    private void showLogOutConfirmation( ) {
        // Cancel only dismisses; Accept runs logOut, which sends the logout request with
        // codeFilial.
        runOnUiThread( () -> {
            AlertDialog.Builder builder = new AlertDialog.Builder( this );
            builder.setTitle( R.string.title_dialog_log_out );
            builder.setMessage( R.string.text_dialog_log_out );
            builder.setCancelable( false );
            builder.setNegativeButton( R.string.text_cancel, ( dialog, which ) -> dialog.dismiss() );
            builder.setPositiveButton( R.string.text_accept, ( dialog, which ) -> logOut() );
            builder.show();
        } );

    }

    /**
     * Método para ejecutar el servicio de logout
     */
    private void logOut( ) {
        //1. Ejecutar el servicio de cerrar sesión
        getPresenter().validateInternetToLogOut( codeFilial );
    }

    /**
     * Método para crear el menu
     *
     * @param menu Menu a crear
     */
    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {

        //1. Obtener el inflador de las opciones de menu
        MenuInflater inflater = getMenuInflater();

        //2. Cargar el menu con los botones del toolbar
        inflater.inflate( R.menu.menu_dashboard, menu );

        //3. Se cargo el menu exitosamente
        return true;
    }

    /**
     * Método para poder acceder a las opciones del menu/toolbar
     *
     * @param item Item según la opción del menu seleccionada.
     */
    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {

        //1. Obtener el id del item (boton) seleccionado.
        int id = item.getItemId();

        //2. Método en la opción seleccionada.
        if ( id == R.id.accion_cerrar_sesion ) {

            //3. Mostrar un pup para cerrar sesión.
            showLogOutConfirmation();
        }

        //4. Retorne el ID seleccionado
        return super.onOptionsItemSelected( item );

    }

    /**
     * Método para mostrar el botón en el toolbar
     */
    private void loadToolbar() {

        //1. Mapear el componente
        Toolbar toolbar = findViewById( R.id.toolbar );

        //2. Cambiar el título del menu
        toolbar.setTitle( "" );

        //3. Adicionar el menu al Activity
        setSupportActionBar( toolbar );

    }

    /**
     * The presenter's logout callback; the back action runs on the UI thread.
     */
    @Override
    public void goToLogOut() {
        runOnUiThread( this::onBackPressed );
    }

    /**
     * Listener que permite validar el cambio en la contraseña.
     */
    private void listenerPassword() {

        // Only afterTextChanged does work; it enables Accept in the password dialog while the
        // field is not empty.
        templateResetPasswordEtEmail.addTextChangedListener( new TextWatcher() {
            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {
                Log.e( "AprobacionesActivity", "" );
            }

            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
                Log.e( "AprobacionesActivity", "" );
            }

            @Override
            public void afterTextChanged( Editable s ) {
                // Example: typing "a" enables Accept, and deleting it back to empty disables it
                // again. alertDialogAprobaciones is read when the text changes, not when the
                // watcher is registered, so it can be assigned later in
                // showAlertDialogAprobaciones.
                alertDialogAprobaciones.getButton( AlertDialog.BUTTON_POSITIVE ).setEnabled( !TextUtils.isEmpty( s ) );

            }
        } );
    }

    /**
     * Método para mostrar un pop up de
     * aprobaciones (Usabilidad, servicio y otro)
     */
    private void showAlertDialogAprobaciones( final String codeBusiness, final String nameBusiness, final int indexFiliales ) {


        //1. Inflar el xml que se carga en otro XML.
        View templateInflater = getLayoutInflater().inflate(
                R.layout.template_aprobaciones,
                null );

        //2. Obtener el control login.
        templateResetPasswordEtEmail = templateInflater.findViewById( R.id.templateLogin );

        //3. Asignar el texto al control
        templateResetPasswordEtEmail.setHint( R.string.text_hint_aprobaciones_filiales );

        //4. Escuchar el PASSWORD
        listenerPassword();

        //5. Ejecutar el onclick del aceptar (2)
        DialogInterface.OnClickListener positiveButtonOnClickListenerEmail =
                getPositiveButtonOnClickListenerPassword( codeBusiness, nameBusiness, indexFiliales );

        //6. Ejecutar el onclick del cancelar
        DialogInterface.OnClickListener negativeButton = getNegativeButtonCancel();

        //7. Crear un objeto del Custom Alert dialog
        CustomAlertDialog customAlertDialog = new CustomAlertDialog( this );

        //8. Asignar los valores al customAlertDialog y adicional en el layout
        customAlertDialog.showAlertDialog(
                nameBusiness,
                getResources().getString( R.string.text_description_aprobaciones_empresas ),
                false,
                R.string.text_accept,
                positiveButtonOnClickListenerEmail,
                R.string.text_cancel,
                negativeButton,
                templateInflater );

        //9.Desactivar el botón aceptar
        customAlertDialog.getDialog().getButton( DialogInterface.BUTTON_POSITIVE ).setEnabled( false );
        // Stored after Accept is disabled; the password watcher reads this field to toggle that
        // button.
        alertDialogAprobaciones = customAlertDialog.getDialog();


    }

    /**
     * Método para obtener el evento de cancelar (3)
     */
    private DialogInterface.OnClickListener getNegativeButtonCancel() {
        // Plain dismiss with no state change, used by the password dialog.
        return ( dialog, which ) -> dialog.dismiss();
    }

    /**
     * Método para obtener el evento de cancelar (3)
     */
    private DialogInterface.OnClickListener getNegativeButtonCancelPopUp() {
        // Cancel closes the filters popup and marks it cancelled, so the next opening rebuilds
        // from defaults plus the last applied selection. It also releases the doubleClick guard.
        return ( dialog, which ) -> {
            dialog.dismiss();
            isClickToButtonCancelPopUpFilter = true;
            doubleClick = false;
        };
    }

    /**
     * Método para obtener el evento de aceptar la contraseña (1)
     */
    private DialogInterface.OnClickListener getPositiveButtonOnClickListenerPassword(
            final String codeBusiness, final String nameBusiness, int indexFiliales ) {
        // Accept hides the keyboard and the filter panel. It then sends the presenter the request
        // from loadData, which holds the "user" intent extra and the typed password, plus the
        // chosen company's code, name and index.
        return ( dialog, which ) -> {
            hideSoftKeyboard(templateResetPasswordEtEmail);
            hideFilter();
            getPresenter().validateInternetToLogin( loadData(), codeBusiness, nameBusiness, indexFiliales );
        };

    }

    /**
     * Funcionalidad de los filtros
     */

    private void mostrarPopupFiltros() {

        // A new layout and adapter are built on every opening. The popup is not cancelable, so
        // only its two buttons can close it and clear doubleClick.
        View templateInflater = getLayoutInflater().inflate(R.layout.template_add_filter_popup_approver, null);
        setCargarDatosRecyclerFiltroPopUp(templateInflater);

        showAlertDialog(
                false,
                R.string.text_accept,
                R.string.text_cancel,
                getPositiveButtonOnClickListenerPopUp(),
                getNegativeButtonCancelPopUp(),
                templateInflater);

    }

    /**
     * Each call builds new entries labelled from string resources, so callers receive instances
     * they can change freely. The first two entries are built with true as their last argument,
     * the rest with false.
     */
    private List<FiltroAprovaciones> getListItemsBuysPopUp() {

        Resources res = getResources();

        List<FiltroAprovaciones> _listItemsCollections = new ArrayList<>();
        _listItemsCollections.add(new FiltroAprovaciones(res.getString(R.string.text_filter_tipo_orden),0, InputType.TYPE_TEXT_FLAG_MULTI_LINE, 2,true));
        _listItemsCollections.add(new FiltroAprovaciones(res.getString(R.string.text_filter_numero_orden),1, InputType.TYPE_CLASS_NUMBER, 8,true));
        _listItemsCollections.add(new FiltroAprovaciones(res.getString(R.string.text_filter_fecha_orden),2, InputType.TYPE_CLASS_TEXT, 10, false));
        _listItemsCollections.add(new FiltroAprovaciones(res.getString(R.string.text_filter_compania),3, InputType.TYPE_CLASS_NUMBER, 5,false));
        _listItemsCollections.add(new FiltroAprovaciones(res.getString(R.string.text_filter_funcionario_solicitante),4, InputType.TYPE_TEXT_FLAG_MULTI_LINE, 40,false));
        _listItemsCollections.add(new FiltroAprovaciones(res.getString(R.string.text_filter_proveedor),5, InputType.TYPE_TEXT_FLAG_MULTI_LINE, 40, false));

        return _listItemsCollections;
    }

    /**
     * Four entries with no company or supplier, matching evaluarCamposDelFiltroPresupuesto, which
     * ignores companiaOrden and proveedorOrden.
     */
    private List<FiltroAprovaciones> getListItemsApprovalPopUp() {

        Resources res = getResources();

        List<FiltroAprovaciones> _listItemsApprovers = new ArrayList<>();
        _listItemsApprovers.add(new FiltroAprovaciones(res.getString(R.string.text_filter_tipo_cdp),0, InputType.TYPE_TEXT_FLAG_MULTI_LINE, 2,true));
        _listItemsApprovers.add(new FiltroAprovaciones(res.getString(R.string.text_filter_numero_cdp),1, InputType.TYPE_CLASS_NUMBER, 8,true));
        _listItemsApprovers.add(new FiltroAprovaciones(res.getString(R.string.text_filter_fecha_cdp),2, InputType.TYPE_CLASS_TEXT, 10,false));
        _listItemsApprovers.add(new FiltroAprovaciones(res.getString(R.string.text_filter_funcionario_solicitante),4, InputType.TYPE_TEXT_FLAG_MULTI_LINE, 40,false));

        return _listItemsApprovers;
    }

    /**
     * Same six fields as the purchase list, except that the date entry uses TYPE_CLASS_DATETIME
     * instead of TYPE_CLASS_TEXT.
     */
    private List<FiltroAprovaciones> getListItemsAccountsPopUp() {

        Resources res = getResources();

        List<FiltroAprovaciones> _listItemsAccounts = new ArrayList<>();
        _listItemsAccounts.add(new FiltroAprovaciones(res.getString(R.string.text_filter_tipo_documento),0, InputType.TYPE_TEXT_FLAG_MULTI_LINE, 2,true));
        _listItemsAccounts.add(new FiltroAprovaciones(res.getString(R.string.text_filter_numero_documento),1, InputType.TYPE_CLASS_NUMBER, 8,true));
        _listItemsAccounts.add(new FiltroAprovaciones(res.getString(R.string.text_filter_fecha_documento),2, InputType.TYPE_CLASS_DATETIME, 10,false));
        _listItemsAccounts.add(new FiltroAprovaciones(res.getString(R.string.text_filter_compania),3, InputType.TYPE_CLASS_NUMBER, 5, false));
        _listItemsAccounts.add(new FiltroAprovaciones(res.getString(R.string.text_filter_funcionario_solicitante),4, InputType.TYPE_TEXT_FLAG_MULTI_LINE, 40,false));
        _listItemsAccounts.add(new FiltroAprovaciones(res.getString(R.string.text_filter_proveedor),5, InputType.TYPE_TEXT_FLAG_MULTI_LINE, 40, false));

        return _listItemsAccounts;
    }

    /**
     * After a cancel, the card's list is rebuilt from defaults and re-checked from
     * listaTemporalFiltro. Otherwise the stored list is passed as is, including whatever
     * loadFilters stored from earlier edits.
     */
    private void setCargarDatosRecyclerFiltroPopUp(View templateInflater) {
        RecyclerView rvFiltrosAgregar = templateInflater.findViewById(R.id.rvFiltrosAgregar);
        FiltroComprasAprobacionesPopUpRecyclerViewAdapter adapter = new FiltroComprasAprobacionesPopUpRecyclerViewAdapter(textFiltrosLista,
                this,this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        rvFiltrosAgregar.setLayoutManager(manager);
        rvFiltrosAgregar.setAdapter(adapter);
        switch (currentItemCard){
            case "COMPRA":
                if(isClickToButtonCancelPopUpFilter){
                    adapter.setItems(getItemsSelectedPopUp(getListItemsBuysPopUp()));
                }
                else{
                    adapter.setItems(newListaFiltro);
                }
                break;
            case "PRESUPUESTO":
                if(isClickToButtonCancelPopUpFilter){
                    adapter.setItems(getItemsSelectedPopUp(getListItemsApprovalPopUp()));
                }
                else{
                    adapter.setItems(newListaFiltroPresupuesto);
                }
                break;
            case "CUENTAS":
                if(isClickToButtonCancelPopUpFilter){
                    adapter.setItems(getItemsSelectedPopUp(getListItemsAccountsPopUp()));
                }
                else {
                    adapter.setItems(newListaFiltroCuentas);
                }
                break;

        }
    }

    /**
     * Matches by getNombre with equals and only ever sets checked to true; it changes and returns
     * the same list. Example: with applied names "A" and "B" and input "A", "B", "C", the first
     * two become checked and "C" keeps its state.
     */
    private List<FiltroAprovaciones> getItemsSelectedPopUp( List<FiltroAprovaciones> listItemsAprobadores) {

        for(int i = 0; i < listItemsAprobadores.size(); i++){
            for(int j = 0; j < listaTemporalFiltro.size(); j++ ){
                if(listItemsAprobadores.get(i).getNombre().equals(listaTemporalFiltro.get(j).getNombre())){
                    listItemsAprobadores.get(i).setChecked(true);
                }
            }
        }

        return listItemsAprobadores;
    }

    /**
     * Método para mostrar el alertDialog
     *
     * @param cancelable           indicador si el pop up se cancela o no
     * @param textPositiveButton   Label del positive button
     * @param textNegativeButton   Label del negative button
     * @param positiveButton       Evento de positive button
     * @param negativeButton       Evento de negative button
     * @param customAlertDialogXML Custom Layout para cargar.
     */
    public void showAlertDialog( final boolean cancelable, final int textPositiveButton,
                                 final int textNegativeButton, DialogInterface.OnClickListener positiveButton,
                                 DialogInterface.OnClickListener negativeButton, View customAlertDialogXML ) {

        //1. Parte gráfica del pop up
        AlertDialog.Builder builder = new AlertDialog.Builder( this );

        //2. Pop up cancelable tactil
        builder.setCancelable( cancelable );

        //3. Cargar el template personalizado
        if ( customAlertDialogXML != null ) {
            // Every part is optional: a null view leaves the default body, and a null listener
            // omits its button.
            builder.setView( customAlertDialogXML );
        }

        //4.Validar el valor del boton positive
        if ( positiveButton != null ) {
            builder.setPositiveButton( textPositiveButton, positiveButton );
        }

        //5. Validar el valor del boton negative
        if ( negativeButton != null ) {
            builder.setNegativeButton( textNegativeButton, negativeButton );
        }

        //6. Crear en alert dialog
        AlertDialog alertDialog = builder.create();

        //7. Mostrar el pop up
        alertDialog.show();

    }

    /**
     * Método para obtener el evento de aceptar del pop up de filtros
     */
    private DialogInterface.OnClickListener getPositiveButtonOnClickListenerPopUp() {
        // Accept first releases doubleClick and empties every filter string, then adds the card's
        // entries; an unknown card only clears.
        return (dialog, which) -> {
            doubleClick = false;
            clearFilterFieds();
            switch (currentItemCard){
                case "COMPRA":
                    agregarItemsFiltroCompra();
                    break;
                case "PRESUPUESTO":
                    agregarItemFiltroPresupuesto();
                    break;
                case "CUENTAS":
                    agregarItemsFiltroCuenta();
                    break;
            }
        };

    }

    /**
     * Inserts new type and number entries at positions 0 and 1 of the stored list, which
     * loadFilters may have replaced. It shows the checked entries in the panel and records them in
     * listaTemporalFiltro.
     */
    private void agregarItemsFiltroCompra() {
        newListaFiltro.add(0, new FiltroAprovaciones(getResources().getString(R.string.text_filter_tipo_orden),
                0, InputType.TYPE_TEXT_FLAG_MULTI_LINE, 2, true));
        newListaFiltro.add(1, new FiltroAprovaciones(getString(R.string.text_filter_numero_orden),
                1, InputType.TYPE_CLASS_NUMBER, 8, true));
        adapterFiltroAprobaciones.setItems(checkItemsSeleted(newListaFiltro));
        listaTemporalFiltro = checkItemsSeleted(newListaFiltro);
        isClickToButtonCancelPopUpFilter = false;
    }

    /**
     * Budget counterpart, inserting the document type and number entries into
     * newListaFiltroPresupuesto.
     */
    private void agregarItemFiltroPresupuesto() {
        newListaFiltroPresupuesto.add(0, new FiltroAprovaciones(getString(R.string.text_filter_tipo_cdp),
                0, InputType.TYPE_TEXT_FLAG_MULTI_LINE, 2,true));
        newListaFiltroPresupuesto.add(1, new FiltroAprovaciones(getString(R.string.text_filter_numero_cdp),
                1, InputType.TYPE_CLASS_NUMBER, 8, true));
        adapterFiltroAprobaciones.setItems(checkItemsSeleted(newListaFiltroPresupuesto));
        listaTemporalFiltro = checkItemsSeleted(newListaFiltroPresupuesto);
        isClickToButtonCancelPopUpFilter = false;
    }

    /**
     * Accounts counterpart, inserting the document type and number entries into
     * newListaFiltroCuentas.
     */
    private void agregarItemsFiltroCuenta() {
        newListaFiltroCuentas.add(0, new FiltroAprovaciones(getResources().getString(R.string.text_filter_tipo_documento),
                0, InputType.TYPE_TEXT_FLAG_MULTI_LINE, 2, true));
        newListaFiltroCuentas.add(1, new FiltroAprovaciones(getString(R.string.text_filter_numero_documento),
                1, InputType.TYPE_CLASS_NUMBER, 8, true));
        adapterFiltroAprobaciones.setItems(checkItemsSeleted(newListaFiltroCuentas));
        listaTemporalFiltro = checkItemsSeleted(newListaFiltroCuentas);
        isClickToButtonCancelPopUpFilter = false;
    }

    /**
     * Método para cargar los datos a enviar asignados al request.
     *
     * @return RequestUsuarioAprobaciones
     */
    private RequestUsuarioAprobaciones loadData( ) {

        //1. Crear un nuevo objeto
        RequestUsuarioAprobaciones requestUsuarioAprobaciones = new RequestUsuarioAprobaciones();
        //2. Asignar el usuario
        requestUsuarioAprobaciones.setUsuario(getIntent().getStringExtra("user"));
        //3. Asignar la contraseña
        requestUsuarioAprobaciones.setContrasenia( templateResetPasswordEtEmail.getText().toString() );

        //4. Retornar el objeto lleno
        return requestUsuarioAprobaciones;

    }

    /**
     * Only the first two parameters are shown, as title and message; Accept has no listener, so it
     * just closes the dialog.
     */
    @Override
    public void showAlertDialogUnauthorizedUser( String invalidEmail, String empresa, String nombrePrueba, String usuarioPrueba ) {
        runOnUiThread( () -> {
            AlertDialog.Builder builder = new AlertDialog.Builder( this );
            builder.setTitle( invalidEmail );
            builder.setMessage( empresa );
            builder.setCancelable( false );
            builder.setPositiveButton( R.string.text_accept, null );
            builder.show();
        } );
    }


    /**
     * Not cancelable; Accept leaves through onBackPressed.
     */
    @Override
    public void showAlertDialogUnauthorizedERP( ) {
        runOnUiThread( () -> {
            AlertDialog.Builder builder = new AlertDialog.Builder( this );
            builder.setTitle( R.string.title_alertFilial );
            builder.setMessage( R.string.text_alertFilial );
            builder.setCancelable( false );
            builder.setPositiveButton( R.string.text_accept, ( dialog, which ) -> onBackPressed() );
            builder.show();
        } );
    }

    /**
     * flagCard is the tag given to the adapter's setItems: 1 purchase, 2 budget, 3 accounts. The
     * row is stored first because the detail screens and the retry dialog read it; any other tag
     * only stores the row.
     */
    @Override
    public void onItemClick( final int position, OrdenesDeCompra itemSeleccionado, int flagCard ) {
        orderItemSeleccionado = itemSeleccionado;
        switch (flagCard){
            case 1:
                cargarServicioOrdenesPendientes(itemSeleccionado);
                break;

            case 2:
                cargarServicioOrdenesPendientesPresupuesto(itemSeleccionado);
                break;

            case 3:
                cargarServicioOrdenesPendientesCuenta(itemSeleccionado);
                break;
        }

    }

    /**
     * Copies six fields of the row into the detail request and sends it with codeFilial.
     */
    private void cargarServicioOrdenesPendientes(OrdenesDeCompra itemSeleccionado) {
        CompraPendienteRequest compraPendienteRequest = new CompraPendienteRequest();
        compraPendienteRequest.setTipoOrden(itemSeleccionado.getTipoOrden());
        compraPendienteRequest.setNumeroOrden(itemSeleccionado.getNumeroOrden());
        compraPendienteRequest.setFechaOrden(itemSeleccionado.getFechaOrden());
        compraPendienteRequest.setSolicitante(itemSeleccionado.getSolicitante());
        compraPendienteRequest.setProveedor(itemSeleccionado.getProveedor());
        compraPendienteRequest.setCompania(itemSeleccionado.getCompania());
        getPresenter().validarInternetObtenerOrdenesPendienteAprobacion(compraPendienteRequest, codeFilial);
    }

    /**
     * Budget request copies only type, number, date and requester; supplier and company stay
     * unset.
     */
    private void cargarServicioOrdenesPendientesPresupuesto(OrdenesDeCompra itemSeleccionado) {
        CompraPendienteRequest compraPendienteRequest = new CompraPendienteRequest();
        compraPendienteRequest.setTipoOrden(itemSeleccionado.getTipoOrden());
        compraPendienteRequest.setNumeroOrden(itemSeleccionado.getNumeroOrden());
        compraPendienteRequest.setFechaOrden(itemSeleccionado.getFechaOrden());
        compraPendienteRequest.setSolicitante(itemSeleccionado.getSolicitante());
        getPresenter().validarInternetObtenerOrdenesPendienteAprobacionPresupuesto(compraPendienteRequest, codeFilial);
    }

    /**
     * Accounts request copies the same six fields as the purchase request.
     */
    private void cargarServicioOrdenesPendientesCuenta(OrdenesDeCompra itemSeleccionado) {
        CompraPendienteRequest compraPendienteRequest = new CompraPendienteRequest();
        compraPendienteRequest.setTipoOrden(itemSeleccionado.getTipoOrden());
        compraPendienteRequest.setNumeroOrden(itemSeleccionado.getNumeroOrden());
        compraPendienteRequest.setFechaOrden(itemSeleccionado.getFechaOrden());
        compraPendienteRequest.setSolicitante(itemSeleccionado.getSolicitante());
        compraPendienteRequest.setProveedor(itemSeleccionado.getProveedor());
        compraPendienteRequest.setCompania(itemSeleccionado.getCompania());
        getPresenter().validarInternetObtenerOrdenesPendienteAprobacionCuenta(compraPendienteRequest, codeFilial);
    }

    /**
     * Returning to this screen reloads the current card through loadService. Android calls
     * onActivityResult after onRestart, just before onResume, so a flag cleared there affects the
     * restarts after that one.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if(loadServiceAgain){
            loadService(currentItemCard);
        }
    }

    /**
     * Acts only on request 4011 with RESULT_OK, and then data and its extras must be present.
     * Result 401 stops reloads and finishes the screen, and 4012 stops reloads and calls
     * closeSessionToken. Any other value, including 0 when the key is missing, does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 4011){
            if(resultCode==RESULT_OK){
                if(data.getExtras().getInt("result") == 401){
                    loadServiceAgain = false;
                    finish();
                } else if(data.getExtras().getInt("result") == 4012){
                    loadServiceAgain = false;
                    closeSessionToken();
                }
            }
        }
    }

    /**
     * Stores the list reported by the popup adapter under the current card, replacing the
     * reference; the next opening without a cancel passes this same list back.
     */
    @Override
    public void loadFilters(List<FiltroAprovaciones> aprovacioneslist) {
        switch (currentItemCard){
            case "COMPRA":
                newListaFiltro = aprovacioneslist;
                break;
            case "PRESUPUESTO":
                newListaFiltroPresupuesto = aprovacioneslist;
                break;
            case "CUENTAS":
                newListaFiltroCuentas = aprovacioneslist;
                break;
        }
    }

    /**
     * The changed entry's getValor picks which filter string receives the text, then the current
     * card's list is filtered again; position is not used.
     */
    @Override
    public void addTextToPosition( FiltroAprovaciones itemFilter, String valorItemText, int position ) {

        setTypeFilter(itemFilter, valorItemText);
        switch (currentItemCard) {
            case "COMPRA":
                filtrarListaCompras();
                break;
            case "PRESUPUESTO":
                filtrarListaPresupuesto();
                break;
            case "CUENTAS":
                filtrarListaDeCuentasPorPagar();
                break;
        }

    }

    /**
     * An empty source list skips filtering. Otherwise the rows passing every field go to
     * setFilter, and listaOrdenesCompra itself stays whole.
     */
    private void filtrarListaCompras() {
        if(!listaOrdenesCompra.isEmpty()){
            runOnUiThread( () -> {
                adapterRecyclerView.setFilter(listaOrdenesCompra.stream()
                        .filter( compras -> evaluarCamposDelFiltroCompra( compras )).collect(Collectors.toList()));
            } );
        }
    }

    /**
     * Every field must match. Each row field is lowercased before contains, but the typed text is
     * used as given. Example: tipoOrden "oc" and numeroOrden "12" keep a row with type "OC" and
     * number "4123", while tipoOrden "OC" would keep no row.
     */
    private boolean evaluarCamposDelFiltroCompra( OrdenesDeCompra itemFilter ) {
        return itemFilter.getTipoOrden().toLowerCase().contains(tipoOrden) &&
                itemFilter.getNumeroOrden().toLowerCase().contains(numeroOrden) &&
                itemFilter.getFechaOrden().toLowerCase().contains(fechaOrden) &&
                itemFilter.getCompania().toLowerCase().contains(companiaOrden) &&
                itemFilter.getSolicitante().toLowerCase().contains(solicitanteOrden) &&
                itemFilter.getProveedor().toLowerCase().contains(proveedorOrden);
    }

    /**
     * Same as filtrarListaCompras over the budget rows, with the budget predicate.
     */
    private void filtrarListaPresupuesto() {
        if(!listaOrdenesPresupuesto.isEmpty()){
            runOnUiThread( () -> {
                adapterRecyclerView.setFilter(listaOrdenesPresupuesto.stream()
                        .filter( presupuesto -> evaluarCamposDelFiltroPresupuesto( presupuesto )).collect(Collectors.toList()));
            } );
        }
    }

    /**
     * Checks only type, number, date and requester, so company and supplier text never hide a
     * budget row.
     */
    private boolean evaluarCamposDelFiltroPresupuesto( OrdenesDeCompra itemFilter ) {
        return itemFilter.getTipoOrden().toLowerCase().contains(tipoOrden) &&
                itemFilter.getNumeroOrden().toLowerCase().contains(numeroOrden) &&
                itemFilter.getFechaOrden().toLowerCase().contains(fechaOrden) &&
                itemFilter.getSolicitante().toLowerCase().contains(solicitanteOrden);
    }

    /**
     * Same as filtrarListaCompras over the accounts-payable rows.
     */
    private void filtrarListaDeCuentasPorPagar() {
        if(!listaOrdenesCuentasPorPagar.isEmpty()){
            runOnUiThread( () -> {
                adapterRecyclerView.setFilter(listaOrdenesCuentasPorPagar.stream()
                        .filter( cuentasPorPagar -> evaluarCamposDelFiltroCuenta( cuentasPorPagar )).collect(Collectors.toList()));
            } );
        }
    }

    /**
     * Same six checks as the purchase predicate, with the same lowercase rule.
     */
    private boolean evaluarCamposDelFiltroCuenta( OrdenesDeCompra itemFilter ) {
        return itemFilter.getTipoOrden().toLowerCase().contains(tipoOrden) &&
                itemFilter.getNumeroOrden().toLowerCase().contains(numeroOrden) &&
                itemFilter.getFechaOrden().toLowerCase().contains(fechaOrden) &&
                itemFilter.getCompania().toLowerCase().contains(companiaOrden) &&
                itemFilter.getSolicitante().toLowerCase().contains(solicitanteOrden) &&
                itemFilter.getProveedor().toLowerCase().contains(proveedorOrden);
    }

    /**
     * Values 0 to 5 map to type, number, date, company, requester and supplier; any other value
     * changes nothing, but the caller still filters again.
     */
    private void setTypeFilter( FiltroAprovaciones itemFilter, String valorItemText ) {
        switch (itemFilter.getValor()) {
            case 0:
                tipoOrden = valorItemText;
                break;
            case 1:
                numeroOrden = valorItemText;
                break;
            case 2:
                fechaOrden = valorItemText;
                break;
            case 3:
                companiaOrden = valorItemText;
                break;
            case 4:
                solicitanteOrden = valorItemText;
                break;
            case 5:
                proveedorOrden = valorItemText;
                break;
        }
    }

    /**
     * Empty strings make every predicate pass. The shown list only changes on the next filter edit
     * or list load, because nothing here calls the adapter.
     */
    private void clearFilterFieds(){
        tipoOrden = "";
        numeroOrden = "";
        fechaOrden = "";
        companiaOrden = "";
        solicitanteOrden = "";
        proveedorOrden = "";
    }
}
