/*
 * Lets the user set people-search filters in a list and returns them to the caller. onCreate reads
 * any filters passed in under filtersAggregates. The list shows those filters if present,
 * otherwise ten default fields with empty values. loadFilters stores the list that the filter
 * button sends back as parametersFilters with result code 1, and the button then closes the
 * screen.
 */
package com.bravilio.mibitacora.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.FiltroBusquedaDePersonas;
import com.bravilio.mibitacora.view.activities_views.FiltroPersonasBusquedaView;
import com.bravilio.mibitacora.view.adapters.ListFiltrosBusquedaPersonasRecyclerViewAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Clase que se utiliza para mostrar los filtros de la busqueda de personas
 * </p>
 */

public class FiltrosBusquedaPersonasActivity extends BaseActivity implements FiltroPersonasBusquedaView {

    private Button filtroBusquedaPersonas_buttonFiltrar;
    private RecyclerView filtroBusquedaPersonas_recyclerView;

    /**
     * Default fields filled by loadFieldsConsulta, shown only when no filters were passed in.
     */
    private List<FiltroBusquedaDePersonas> filterList = new ArrayList<>();
    /**
     * Filters from the caller; null when the extra is absent, which makes loadListFilters fall
     * back to the defaults.
     */
    private List<FiltroBusquedaDePersonas> filterListAggregates = new ArrayList<>();
    /**
     * List returned by the filter button; it stays empty until loadFilters is called, so filtering
     * at once returns an empty list.
     */
    private List<FiltroBusquedaDePersonas> filtrosBusquedaPersonasListResult =  new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtros_busqueda_personas);
        // Unchecked cast of the Serializable extra; getSerializableExtra returns null when the key
        // is missing.
        this.filterListAggregates = (List<FiltroBusquedaDePersonas>) getIntent().getSerializableExtra("filtersAggregates");

        loadToolbar();
        loadViews();
    }

    private void loadToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_36px);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void loadViews() {
        filtroBusquedaPersonas_recyclerView = findViewById(R.id.filtroBusquedaPersonas_recyclerView);
        filtroBusquedaPersonas_buttonFiltrar = findViewById(R.id.filtroBusquedaPersonas_buttonFiltrar);

        loadListenersToTheControls();
        loadFieldsConsulta();
        loadListFilters();
    }

    private void loadListenersToTheControls() {
        loadOnClickListenerToTheControlFiltroBusquedaPersonasButtonFiltrar();
    }

    private void loadOnClickListenerToTheControlFiltroBusquedaPersonasButtonFiltrar() {
        filtroBusquedaPersonas_buttonFiltrar.setOnClickListener(view ->{
            startBusquedaPersonasActivity();
        });
    }

    private void startBusquedaPersonasActivity() {
       Intent intent = new Intent();
       // The cast holds for the initial ArrayList; any list given to loadFilters must also be
       // Serializable for this cast to succeed.
       intent.putExtra("parametersFilters", (Serializable) filtrosBusquedaPersonasListResult);
       // The caller receives the plain code 1, not RESULT_OK (-1).
       setResult(1,intent);
       finish();//finishing activity
    }

    private void loadFieldsConsulta() {
        // Each field starts with an empty value and a false flag.
        FiltroBusquedaDePersonas[] filtroBusquedaDePersonaJSON = {
                new FiltroBusquedaDePersonas("Cargo","",false),
                new FiltroBusquedaDePersonas("Nombre CA","",false),
                new FiltroBusquedaDePersonas("Código CA","",false),
                new FiltroBusquedaDePersonas("Registro","",false),
                new FiltroBusquedaDePersonas("Documento","",false),
                new FiltroBusquedaDePersonas("Teléfono","",false),
                new FiltroBusquedaDePersonas("Puesto","",false),
                new FiltroBusquedaDePersonas("OneWorld","",false),
                new FiltroBusquedaDePersonas("Contratista","",false),
                new FiltroBusquedaDePersonas("Interventor","",false)
        };

        // Appends to filterList; it runs once from loadViews, so the ten fields are not added
        // twice.
        for (int i = 0;i<filtroBusquedaDePersonaJSON.length;i++)
            filterList.add(filtroBusquedaDePersonaJSON[i]);
    }

    private void loadListFilters() {
        ListFiltrosBusquedaPersonasRecyclerViewAdapter listAdapter;
        // Filters passed in replace the defaults entirely; the defaults are still built but go
        // unused in that case.
        if (filterListAggregates!=null)
            listAdapter = new ListFiltrosBusquedaPersonasRecyclerViewAdapter(this, this, filterListAggregates);
        else
            listAdapter = new ListFiltrosBusquedaPersonasRecyclerViewAdapter(this, this, filterList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        filtroBusquedaPersonas_recyclerView.setLayoutManager(linearLayoutManager);
        filtroBusquedaPersonas_recyclerView.setAdapter(listAdapter);
    }

    @Override
    public void loadFilters(List<FiltroBusquedaDePersonas> filters) {
        // Replaces the result list as a whole, so the button returns the last list received here.
        this.filtrosBusquedaPersonasListResult = filters;
    }
}
