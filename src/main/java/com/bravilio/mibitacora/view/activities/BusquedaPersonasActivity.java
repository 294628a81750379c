/*
 * Android screen for searching people by person type, first name, surnames, company and optional
 * advanced filters. onCreate injects the presenter and asks it for the company ("filial") list;
 * the presenter answers through loadFiliales, which reveals the form and builds the company
 * picker, or through showViewToLoadAgainGetFiliales, which shows a retry message. Advanced filters
 * are edited in FiltrosBusquedaPersonasActivity and come back through onActivityResult, which
 * copies each filter value into a textFilter field and lists the checked ones in the RecyclerView.
 * Pressing Buscar copies the three type flags, the inputs and those fields into a Consulta, wraps
 * it in a first-page ConsultaSigas, and opens ResponseBusquedaPersonasActivity.
 */
package com.bravilio.mibitacora.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.Consulta;
import com.bravilio.mibitacora.domain.businessModule.ConsultaSigas;
import com.bravilio.mibitacora.domain.businessModule.FiltroBusquedaDePersonas;
import com.bravilio.mibitacora.pesenters.BusquedaPersonasPresenter;
import com.bravilio.mibitacora.view.activities_views.BusquedaPersonasView;
import com.bravilio.mibitacora.view.adapters.AddFiltrosRecyclerViewAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusquedaPersonasActivity extends BaseActivity<BusquedaPersonasPresenter> implements BusquedaPersonasView{

    private TextView
            busquedaPersonasTextViewFuncionario, busquedaPersonasTextViewContratista, busquedaPersonasTextViewPracticante, busquedaPersonasTextViewEmpresa,
            busquedaPersonasTextViewErrorMessage, busquedaPersonasTextViewLoadAgain, busquedaPersonasTextViewBusquedaAvanzada;
    private CheckBox
            busquedaPersonasCheckBoxFuncionario, busquedaPersonasCheckBoxContratista, busquedaPersonasCheckBoxPracticante;
    private EditText
            busquedaPersonasEditTextNombre, busquedaPersonasEditTextApellidos;
    private Button
            busquedaPersonasButtonBuscar;
    private ProgressBar
            busquedaPersonasProgressBar;
    private LinearLayout
            busquedaPersonasLinearLayoutErrorMessage, busquedaPersonasLinearLayout, busquedaPersonasLinearLayoutButton;
    private AlertDialog
            alertDialogEmpresas;
    private String
            filial, textFilterTipoPersona, textFilterNombreCA, textFilterCodigoCA,
            textFilterPuesto, textFilterDocumento, textFilterTelefono, textFilterRegistro,
            textFilterOneWorld, textFilterInterventor, textFilterContratista, textFilterCargo;
    /**
     * Exactly one of these flags is meant to be true: checking one type clears the other two, and
     * clearing the last one turns it back on.
     */
    private boolean
            isCheckFuncionario, isCheckContratista, isCheckPracticante;
    private ConsultaSigas
            consultaSigas;
    private Consulta
            consulta;
    private RecyclerView
            busquedaPersonasRecyclerView;
    /**
     * filtersList is the full list returned by the filter screen and stays null until the first
     * result. filtersListAggregates holds only its checked entries and backs the RecyclerView.
     */
    private List<FiltroBusquedaDePersonas> filtersList, filtersListAggregates = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busqueda_personas);
        consulta = new Consulta();
        createProgressDialog();
        // Injection must run before any getPresenter() call, and the presenter needs this view
        // before loadViews and getFilialesList run.
        getDependency().getBuilder().build().inject(BusquedaPersonasActivity.this);
        getPresenter().injectView(BusquedaPersonasActivity.this, getiValidateInternet());
        loadViews();
        // Requested after loadViews because the presenter's callbacks write to the progress bar,
        // layouts and error text found there.
        getFilialesList();
        loadToolbar();
        hideKeyboard();
    }

    private void getFilialesList(){
        getPresenter().validateInterneToGetFiliales();
    }

    private void hideKeyboard(){
        // ALWAYS_HIDDEN keeps the soft keyboard closed when the window gains focus, even though
        // the name fields are editable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 1 is handled, and requestCode is not checked, so both screens started
        // with request 1 reach this branch alike.
        if(resultCode == 1){
            // Cleared first so filters unchecked on the filter screen drop out of the displayed
            // list.
            filtersListAggregates.clear();
            filtersList = (List<FiltroBusquedaDePersonas>) data.getSerializableExtra("parametersFilters");

                if(filtersList != null){
                    for (int i = 0; i < filtersList.size(); i++){
                        if(filtersList.get(i).isChecked()){
                            filtersListAggregates.add(filtersList.get(i));
                        }
                        // Called for every returned filter, checked or not, so an unchecked
                        // filter's value still lands in its textFilter field. This runs on the UI
                        // thread, so runOnUiThread inside it executes at once, before
                        // loadFiltersAdd.
                        setValueFilterToTheSearch(i, filtersList);
                    }
                    loadFiltersAdd();
                }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_36px);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    private void loadViews(){
        busquedaPersonasLinearLayout = findViewById(R.id.busquedaPersonas_linearLayout);
        busquedaPersonasProgressBar = findViewById(R.id.busquedaPersonas_progressBar);
        busquedaPersonasLinearLayoutErrorMessage = findViewById(R.id.busquedaPersonas_linearLayoutErrorMessage);
        busquedaPersonasTextViewErrorMessage = findViewById(R.id.busquedaPersonas_textViewErrorMessage);
        busquedaPersonasTextViewLoadAgain = findViewById(R.id.busquedaPersonas_textViewLoadAgain);
        busquedaPersonasCheckBoxFuncionario = findViewById(R.id.busquedaPersonas_checkBoxFuncionario);
        busquedaPersonasTextViewFuncionario = findViewById(R.id.busquedaPersonas_textViewFuncionario);
        busquedaPersonasCheckBoxContratista = findViewById(R.id.busquedaPersonas_checkBoxContratista);
        busquedaPersonasTextViewContratista = findViewById(R.id.busquedaPersonas_textViewContratista);
        busquedaPersonasCheckBoxPracticante = findViewById(R.id.busquedaPersonas_checkBoxPracticante);
        busquedaPersonasTextViewPracticante = findViewById(R.id.busquedaPersonas_textViewPracticante);
        busquedaPersonasTextViewEmpresa = findViewById(R.id.busquedaPersonas_textViewEmpresa);
        busquedaPersonasEditTextNombre = findViewById(R.id.busquedaPersonas_editTextNombre);
        busquedaPersonasEditTextApellidos = findViewById(R.id.busquedaPersonas_editTextApellidos);
        busquedaPersonasRecyclerView = findViewById(R.id.busquedaPersonas_recyclerView);
        busquedaPersonasTextViewBusquedaAvanzada = findViewById(R.id.busquedaPersonas_textViewBusquedaAvanzada);
        busquedaPersonasLinearLayoutButton = findViewById(R.id.busquedaPersonas_linearLayoutButton);
        busquedaPersonasButtonBuscar = findViewById(R.id.busquedaPersonas_buttonBuscar);
        //Carga valores iniciales
        isCheckFuncionario = true;
        validateCheckToTheTypePerson();
        loadListenersToTheControls();
    }

    private void loadListenersToTheControls(){
        loadOnCheckedChangeListenerToTheControlBusquedaPersonasCheckBoxFuncionario();
        loadOnCheckedChangeListenerToTheControlBusquedaPersonasCheckBoxContratista();
        loadOnCheckedChangeListenerToTheControlBusquedaPersonasCheckBoxPracticante();
        loadOnClickListenerToTheControlBusquedaPersonasTextViewEmpresa();
        loadOnClickListenerToTheControlBusquedaPersonasTextViewBusquedaAvanzada();
        loadOnClickListenerToTheControlBusquedaPersonasButtonBuscar();
        loadOnClickListenerToTheControlBusquedaPersonasTextViewLoadAgain();
    }

    private void loadOnCheckedChangeListenerToTheControlBusquedaPersonasCheckBoxFuncionario(){
        // The listener updates the flags for the tapped box, then validateCheckToTheTypePerson
        // redraws all three boxes from the flags. A setChecked there that changes a box fires that
        // box's listener, which lets the exclusivity spread to the other two boxes.
        busquedaPersonasCheckBoxFuncionario.setOnCheckedChangeListener((buttonView, isChecked) -> {
            loadCheckToTheControlBusquedaPersonasCheckBoxFuncionario(isChecked);
            validateCheckToTheTypePerson();
        });
    }

    private void loadOnCheckedChangeListenerToTheControlBusquedaPersonasCheckBoxContratista(){
        busquedaPersonasCheckBoxContratista.setOnCheckedChangeListener((buttonView, isChecked) -> {
            loadCheckToTheControlBusquedaPersonasCheckBoxContratista(isChecked);
            validateCheckToTheTypePerson();
        });
    }

    private void loadOnCheckedChangeListenerToTheControlBusquedaPersonasCheckBoxPracticante(){
        busquedaPersonasCheckBoxPracticante.setOnCheckedChangeListener((buttonView, isChecked) -> {
            loadCheckToTheControlBusquedaPersonasCheckBoxPracticante(isChecked);
            validateCheckToTheTypePerson();
        });
    }

    /**
     * setChecked with the state the box already has fires no listener. Checking paints the box
     * green and clears the other two flags. Unchecking paints it gray, but if the other two flags
     * are also false the flag is forced back to true. For example, unchecking Funcionario while
     * Contratista and Practicante are false leaves isCheckFuncionario true, and
     * validateCheckToTheTypePerson then ticks the box again.
     */
    private void loadCheckToTheControlBusquedaPersonasCheckBoxFuncionario(boolean isChecked){
        busquedaPersonasCheckBoxFuncionario.setChecked(isChecked);
        if(isChecked){
            busquedaPersonasCheckBoxFuncionario.setButtonDrawable(R.mipmap.funcionario_verde);
            busquedaPersonasTextViewFuncionario.setTextColor(getResources().getColor(R.color.green_text_login));
            isCheckContratista = false;
            isCheckPracticante = false;
        }
        else{
            busquedaPersonasCheckBoxFuncionario.setButtonDrawable(R.mipmap.funcionario);
            busquedaPersonasTextViewFuncionario.setTextColor(getResources().getColor(R.color.gray_normal_text));
            if(!isCheckPracticante && !isChecked && !isCheckContratista)
                isChecked = true;
        }
        isCheckFuncionario = isChecked;
    }

    /**
     * Same rule as the Funcionario handler: checking clears Funcionario and Practicante, and
     * unchecking the last checked type keeps it selected.
     */
    private void loadCheckToTheControlBusquedaPersonasCheckBoxContratista(boolean isChecked){
        busquedaPersonasCheckBoxContratista.setChecked(isChecked);
        if(isChecked){
            busquedaPersonasCheckBoxContratista.setButtonDrawable(R.mipmap.contratista_verde);
            busquedaPersonasTextViewContratista.setTextColor(getResources().getColor(R.color.green_text_login));
            isCheckFuncionario = false;
            isCheckPracticante = false;
        }
        else{
            busquedaPersonasCheckBoxContratista.setButtonDrawable(R.mipmap.contratista);
            busquedaPersonasTextViewContratista.setTextColor(getResources().getColor(R.color.gray_normal_text));
            if(!isCheckPracticante && !isCheckFuncionario && !isChecked)
                isChecked = true;
        }
        isCheckContratista = isChecked;
    }

    /**
     * Same rule as the Funcionario handler: checking clears Contratista and Funcionario, and
     * unchecking the last checked type keeps it selected.
     */
    private void loadCheckToTheControlBusquedaPersonasCheckBoxPracticante(boolean isChecked){
        busquedaPersonasCheckBoxPracticante.setChecked(isChecked);
        if(isChecked){
            busquedaPersonasCheckBoxPracticante.setButtonDrawable(R.mipmap.practicante_verde);
            busquedaPersonasTextViewPracticante.setTextColor(getResources().getColor(R.color.green_text_login));
            isCheckContratista = false;
            isCheckFuncionario = false;
        }
        else{
            busquedaPersonasCheckBoxPracticante.setButtonDrawable(R.mipmap.practicante);
            busquedaPersonasTextViewPracticante.setTextColor(getResources().getColor(R.color.gray_normal_text));
            if(!isChecked && !isCheckFuncionario && !isCheckContratista)
                isChecked = true;
        }
        isCheckPracticante = isChecked;
    }

    /**
     * Reapplies the three flags to the boxes in a fixed order, so each box's icon and text colour
     * follow the current flags.
     */
    private void validateCheckToTheTypePerson(){
        loadCheckToTheControlBusquedaPersonasCheckBoxFuncionario(isCheckFuncionario);
        loadCheckToTheControlBusquedaPersonasCheckBoxContratista(isCheckContratista);
        loadCheckToTheControlBusquedaPersonasCheckBoxPracticante(isCheckPracticante);
    }

    private void loadOnClickListenerToTheControlBusquedaPersonasTextViewEmpresa(){
        // alertDialogEmpresas is created in loadAlertDialogEmpresas, which runs only when
        // loadFiliales is called.
        busquedaPersonasTextViewEmpresa.setOnClickListener(v -> alertDialogEmpresas.show());
    }

    private void loadOnClickListenerToTheControlBusquedaPersonasButtonBuscar(){
        busquedaPersonasButtonBuscar.setOnClickListener(v -> startResponseBusquedaPersonasActivity());
    }

    private void loadOnClickListenerToTheControlBusquedaPersonasTextViewLoadAgain(){
        busquedaPersonasTextViewLoadAgain.setOnClickListener(v -> startProcessToGetFilialesList());
    }

    /**
     * Retry path: shows the spinner, hides the error block and asks the presenter for the company
     * list again.
     */
    private void startProcessToGetFilialesList(){
        busquedaPersonasProgressBar.setVisibility(View.VISIBLE);
        busquedaPersonasLinearLayoutErrorMessage.setVisibility(View.GONE);
        getFilialesList();
    }

    private void loadOnClickListenerToTheControlBusquedaPersonasTextViewBusquedaAvanzada(){
        busquedaPersonasTextViewBusquedaAvanzada.setOnClickListener(v -> startFiltrosBusqueda());
    }

    private void loadFiltersAdd(){

        // A new adapter is built on each result, over the list of checked filters only.
        AddFiltrosRecyclerViewAdapter addFiltrosRecyclerViewAdapter = new AddFiltrosRecyclerViewAdapter(BusquedaPersonasActivity.this, BusquedaPersonasActivity.this, filtersListAggregates);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(BusquedaPersonasActivity.this);
        busquedaPersonasRecyclerView.setLayoutManager(mLayoutManager);
        busquedaPersonasRecyclerView.setAdapter(addFiltrosRecyclerViewAdapter);
    }

    private void startFiltrosBusqueda(){
        // Refreshes consulta from the current inputs. Only filtersList is passed to the filter
        // screen, and it is null before the first result returns.
        setValuesConsult();
        Intent intent = new Intent(BusquedaPersonasActivity.this, FiltrosBusquedaPersonasActivity.class);
        intent.putExtra("filtersAggregates", (Serializable) filtersList);
        startActivityForResult(intent, 1);
    }

    /**
     * The checks run in order and the last true flag wins. With the one-type rule exactly one of
     * them matches, for example "Contratista" when isCheckContratista is set.
     */
    private void setValueTypePerson(){
        if(isCheckFuncionario)
            textFilterTipoPersona = "Empleado";
        if(isCheckContratista)
            textFilterTipoPersona = "Contratista";
        if(isCheckPracticante)
            textFilterTipoPersona = "Practicante";
    }

    /**
     * A filter that has never come back from the filter screen is null and is sent as "". The
     * company label "TODAS" is sent as "", and any other label is sent as shown, without trimming.
     */
    private void setValuesConsult(){
        consulta.setNombres(busquedaPersonasEditTextNombre.getText().toString().trim());
        consulta.setTipoDePersona(textFilterTipoPersona);
        consulta.setNumeroDeDocumento(textFilterDocumento == null ? "" : textFilterDocumento.toString().trim());
        consulta.setNumeroDeRegistro(textFilterRegistro == null ? "" : textFilterRegistro.toString().trim());
        consulta.setApellidos(busquedaPersonasEditTextApellidos.getText().toString().trim());
        consulta.setCargo(textFilterCargo == null ? "" : textFilterCargo.toString().trim());
        consulta.setNombreCA(textFilterNombreCA == null ? "" : textFilterNombreCA.toString().trim());
        consulta.setCodigoCA(textFilterCodigoCA == null ? "" : textFilterCodigoCA.toString().trim());
        consulta.setTelefono(textFilterTelefono == null ? "" : textFilterTelefono.toString().trim());
        consulta.setPuesto(textFilterPuesto == null ? "" : textFilterPuesto.toString().trim());
        consulta.setNombreDeLaEmpresa(busquedaPersonasTextViewEmpresa.getText().toString().equals("TODAS") ? "" : busquedaPersonasTextViewEmpresa.getText().toString());
        consulta.setCodigoDeOneWord(textFilterOneWorld == null ? "" : textFilterOneWorld.toString().trim());
        consulta.setNombreDelInterventor(textFilterInterventor == null ? "" : textFilterInterventor.toString().trim());
        consulta.setNombreDelContratista(textFilterContratista == null ? "" : textFilterContratista.toString().trim());
    }

    /**
     * Both this screen and the filter screen are started with request code 1.
     */
    private void startResponseBusquedaPersonasActivity(){
        getInformationConsultaSigas();
        Intent intent = new Intent(BusquedaPersonasActivity.this, ResponseBusquedaPersonasActivity.class);
        intent.putExtra("consultaSigas", consultaSigas);
        startActivityForResult(intent, 1);
    }

    /**
     * setValueTypePerson must run before setValuesConsult, so the Consulta carries the type
     * currently selected. Starting record 0 with 20 records per page asks for the first page of
     * results.
     */
    private void getInformationConsultaSigas(){
        setValueTypePerson();
        consultaSigas = new ConsultaSigas();
        consultaSigas.setRegistrosPorPagina(20);
        consultaSigas.setRegistroInicial(0);
        setValuesConsult();
        consultaSigas.setConsulta(consulta);
    }

    @Override
    public void showViewToLoadAgainGetFiliales(int idResource) {
        // Resolves the string resource and delegates to the String overload, so both error paths
        // share the same UI update.
        showViewToLoadAgainGetFiliales(getResources().getString(idResource));
    }

    @Override
    public void showViewToLoadAgainGetFiliales(String error) {
        // runOnUiThread keeps these view changes on the UI thread, whichever thread the presenter
        // calls from.
        runOnUiThread(() -> {
            busquedaPersonasLinearLayoutErrorMessage.setVisibility(View.VISIBLE);
            busquedaPersonasTextViewErrorMessage.setText(error);
            busquedaPersonasProgressBar.setVisibility(View.GONE);
        });
    }

    @Override
    public void loadFiliales(List<String> filiales) {
        // The form and the Buscar button stay hidden until the company list arrives. The company
        // picker is built here as well.
        runOnUiThread(() -> {
            busquedaPersonasLinearLayout.setVisibility(View.VISIBLE);
            busquedaPersonasLinearLayoutButton.setVisibility(View.VISIBLE);
            loadAlertDialogEmpresas(filiales);
        });
    }

    private void loadAlertDialogEmpresas(List<String> filiales){
        AlertDialog.Builder builder = new AlertDialog.Builder(BusquedaPersonasActivity.this);
        builder.setTitle(R.string.text_empresas);
        builder.setCancelable(true);
        // The tapped index selects the company name from the same list the items came from. That
        // name becomes the Empresa label, which setValuesConsult later reads.
        builder.setItems(getCharSequenceFromCategorias(filiales),  (dialog, which) -> {
            filial = filiales.get(which);
            loadTextItemEmpresa();
        });
        builder.setNegativeButton(R.string.text_cancel, (dialog, which) ->
                alertDialogEmpresas.dismiss());
        alertDialogEmpresas = builder.create();
    }

    private void loadTextItemEmpresa(){
        busquedaPersonasTextViewEmpresa.setText(filial);
    }

    /**
     * AlertDialog.Builder.setItems takes a CharSequence array, so the names are copied in list
     * order. An empty list gives an empty array and a dialog with no items.
     */
    private CharSequence[] getCharSequenceFromCategorias(List<String> filiales) {
        final CharSequence[] items = new CharSequence[filiales.size()];
        for (int i = 0; i < filiales.size(); i++) {
            items[i] = filiales.get(i);
        }
        return items;
    }

    @Override
    public void hideProgressBarBusquedaPersonas() {
        runOnUiThread(() -> busquedaPersonasProgressBar.setVisibility(View.GONE));
    }

    @Override
    public void setValueFilterToTheSearch(int position, List<FiltroBusquedaDePersonas> filters) {
        runOnUiThread(() -> {
            switch(filters.get(position).getNameFilter()){
                case "Nombre CA":
                    textFilterNombreCA = filters.get(position).getValueFilter();
                    break;
                case "Código CA":
                    textFilterCodigoCA =  filters.get(position).getValueFilter();
                    break;
                case "Puesto":
                    textFilterPuesto = filters.get(position).getValueFilter();
                    break;
                case "Teléfono":
                    textFilterTelefono =  filters.get(position).getValueFilter();
                    break;
                case "Documento":
                    textFilterDocumento = filters.get(position).getValueFilter();
                    break;
                case "Registro":
                    textFilterRegistro = filters.get(position).getValueFilter();
                    break;
                case "OneWorld":
                    textFilterOneWorld = filters.get(position).getValueFilter();
                    break;
                case "Interventor":
                    textFilterInterventor = filters.get(position).getValueFilter();
                    break;
                case "Contratista":
                    textFilterContratista = filters.get(position).getValueFilter();
                    break;
                case "Cargo":
                    textFilterCargo = filters.get(position).getValueFilter();
                    break;
            }
        });
    }

}
