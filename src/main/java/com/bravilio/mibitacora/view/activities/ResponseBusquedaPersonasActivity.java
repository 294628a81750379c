/*
 * Shows a paged list of people found by a search. The search criteria arrive as the
 * "consultaSigas" extra, and each request writes the current offset into them before the presenter
 * checks the connection and fetches. A first or refreshed result replaces the adapter. Scrolling
 * to the end raises the offset by 20, asks the adapter to add a loading row and requests again,
 * and the results are appended through loadMoreBusquedaPersonasItemList. Presenter callbacks may
 * come from any thread, so those touching views go through runOnUiThread. The loading flag, the
 * end-of-list flag and the error message are kept here and exposed through the view getters.
 */
package com.bravilio.mibitacora.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.Consulta;
import com.bravilio.mibitacora.domain.businessModule.ConsultaSigas;
import com.bravilio.mibitacora.pesenters.ResponseBusquedaPersonasPresenter;
import com.bravilio.mibitacora.view.activities_views.ResponseBusquedaPersonasView;
import com.bravilio.mibitacora.view.adapters.AbstractEndlessRecyclerOnScrollListener;
import com.bravilio.mibitacora.view.adapters.ResponseBusquedaPersonasRecyclerViewAdapter;

import java.util.ArrayList;

public class ResponseBusquedaPersonasActivity extends BaseActivity<ResponseBusquedaPersonasPresenter> implements ResponseBusquedaPersonasView {
    private SwipeRefreshLayout responseBusquedaPersonas_swipeRefresh;
    private ProgressBar responseBusquedaPersonas_progressBar;
    private LinearLayout responseBusquedaPersonas_linearLayoutErrorMessage;
    private TextView responseBusquedaPersonas_textViewLoadAgain;
    private TextView responseBusquedaPersonas_textViewErrorMessage;
    private LinearLayout responseBusquedaPersonas_linearLayoutRecycler;
    private RecyclerView responseBusquedaPersonas_recyclerView;
    private AbstractEndlessRecyclerOnScrollListener abstractEndlessRecyclerOnScrollListener;
    private ResponseBusquedaPersonasRecyclerViewAdapter responseBusquedaPersonasRecyclerViewAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set true when a further page is requested (onLoadMore, retry) and false when the presenter
     * reports no more data or an error.
     */
    private boolean loadingBusquedaPersonas;
    /**
     * True once the presenter reports no more data; retry clears it.
     */
    private boolean emptyTheBusquedaPersonasItemsList;
    private String errorMessageBusquedaPersonas;
    /**
     * Record offset rather than a page index: 0, then 20, 40 and so on; 0 also marks the first
     * page for isTheFirstPage.
     */
    private int pageBusquedaPersonas;
    private ConsultaSigas consultaSigas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_response_busqueda);
        createProgressDialog();
        // The extra is required: getResponseBusquedaPersonas dereferences consultaSigas, so
        // without it the first request throws.
        consultaSigas = (ConsultaSigas)getIntent().getSerializableExtra("consultaSigas");
        // Injection comes before the presenter is used on the next line.
        getDependency().getBuilder().build().inject(this);
        getPresenter().injectView(this, getiValidateInternet());
        loadViews();
        // The first request uses offset 0, the int default, and runs once the views are loaded.
        getResponseBusquedaPersonas();
        loadToolbar();
    }

    /**
     * Metodo encargado de cargar el toolbar de la pantalla ResponseBusquedaActivity
     */
    private void loadToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        // An empty title leaves the toolbar showing only the back arrow.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_36px);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    /**
     * We load the visual components of the activity
     */
    private void loadViews() {
        responseBusquedaPersonas_swipeRefresh = findViewById(R.id.responseBusquedaPersonas_swipeRefresh);
        responseBusquedaPersonas_progressBar = findViewById(R.id.responseBusquedaPersonas_progressBar);
        responseBusquedaPersonas_linearLayoutErrorMessage = findViewById(R.id.responseBusquedaPersonas_linearLayoutErrorMessage);
        responseBusquedaPersonas_textViewLoadAgain = findViewById(R.id.responseBusquedaPersonas_textViewLoadAgain);
        responseBusquedaPersonas_textViewErrorMessage = findViewById(R.id.responseBusquedaPersonas_textViewErrorMessage);
        responseBusquedaPersonas_linearLayoutRecycler = findViewById(R.id.responseBusquedaPersonas_linearLayoutRecycler);
        responseBusquedaPersonas_recyclerView = findViewById(R.id.responseBusquedaPersonas_recyclerView);
        loadListenersToTheControls();
    }

    /**
     * We load the OnClickListener to the controls of the activity
     */
    private void loadListenersToTheControls() {
        loadOnClickListenerToTheControlResponseBusquedaPersonasTextViewLoadAgain();
        loadSwipeRefreshLayoutListener();
    }

    /**
     * Load the OnClickListener for the control responseBusquedaPersonas_textViewLoadAgain
     */
    private void loadOnClickListenerToTheControlResponseBusquedaPersonasTextViewLoadAgain() {
        responseBusquedaPersonas_textViewLoadAgain.setOnClickListener(view -> startProcessToGetResponseBusquedaPersonas());
    }

    /**
     * Initializes the refresh listener of the activity.
     */
    private void loadSwipeRefreshLayoutListener() {
        responseBusquedaPersonas_swipeRefresh.setOnRefreshListener(() -> {
            // Refresh restarts from offset 0; the full result then builds a new adapter, dropping
            // any appended pages.
            pageBusquedaPersonas = 0;
            getResponseBusquedaPersonas();
        });
    }

    /**
     * Shows the progress bar, hides the error message and requests the information again
     */
    private void startProcessToGetResponseBusquedaPersonas() {
        responseBusquedaPersonas_progressBar.setVisibility(View.VISIBLE);
        responseBusquedaPersonas_linearLayoutErrorMessage.setVisibility(View.GONE);
        getResponseBusquedaPersonas();
    }

    /**
     * This method send a petition to presenter to get ResponseBusquedaPersonas information.
     */
    private void getResponseBusquedaPersonas(){
        // consultaSigas is changed in place, so the same object carries the current offset into
        // every request.
        consultaSigas.setRegistroInicial(pageBusquedaPersonas);
        getPresenter().validateInternetToGetInformacionBusquedaPersonas(consultaSigas);
    }

    /**
     * Methond responsible of load information in recyclerview
     * @param dataConsultPeoples persons information Gets
     */
    private void loadPersonList(ArrayList<Consulta> dataConsultPeoples){
        responseBusquedaPersonas_recyclerView.setVisibility(View.VISIBLE);
        responseBusquedaPersonas_linearLayoutRecycler.setVisibility(View.VISIBLE);
        // Stops the swipe spinner in case this load came from a pull-to-refresh.
        responseBusquedaPersonas_swipeRefresh.setRefreshing(false);
        // A new adapter is built for each full list, discarding earlier items, while the layout
        // manager is created once and reused.
        responseBusquedaPersonasRecyclerViewAdapter = new ResponseBusquedaPersonasRecyclerViewAdapter(ResponseBusquedaPersonasActivity.this,this,dataConsultPeoples);
        if(linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(this);
            responseBusquedaPersonas_recyclerView.setLayoutManager(linearLayoutManager);
        }
        responseBusquedaPersonas_recyclerView.setAdapter(responseBusquedaPersonasRecyclerViewAdapter);
        loadEndlessRecyclerOnScrollListenerInRecyclerViewBusquedaPersonas();
    }

    @Override
    public void loadInformacionBusquedaPersonas(ArrayList<Consulta> dataConsultPeoples) {
        runOnUiThread(() -> loadPersonList(dataConsultPeoples));
    }

    @Override
    public void hideProgressBarResponseBusquedaPersonas() {
        runOnUiThread(() -> {
            responseBusquedaPersonas_progressBar.setVisibility(View.GONE);
            responseBusquedaPersonas_linearLayoutRecycler.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showViewToLoadAgainResponseBusquedaPersonas(int idErrorMessage) {
        // Turns the resource id into text and delegates; the nested runOnUiThread runs at once
        // since it is already on the UI thread.
        runOnUiThread(() -> showViewToLoadAgainResponseBusquedaPersonas(getResources().getString(idErrorMessage)));
    }

    @Override
    public void showViewToLoadAgainResponseBusquedaPersonas(String errorMessage) {
        runOnUiThread(() -> {
            // The error panel replaces the list and both spinners are stopped.
            responseBusquedaPersonas_recyclerView.setVisibility(View.GONE);
            responseBusquedaPersonas_linearLayoutErrorMessage.setVisibility(View.VISIBLE);
            responseBusquedaPersonas_textViewErrorMessage.setText(errorMessage);
            responseBusquedaPersonas_swipeRefresh.setRefreshing(false);
            responseBusquedaPersonas_progressBar.setVisibility(View.GONE);
        });
    }

    /******************************************************************************************************************
     * Metodos para cargar Zona de informacion de ResponseBusquedaPersonas
     ******************************************************************************************************************/

    /**
     * Loads the onScroll for the recyclerview BusquedaPersonas. This handles the loading of more data.
     */
    private void loadEndlessRecyclerOnScrollListenerInRecyclerViewBusquedaPersonas() {
        // Removing the previous listener keeps only one attached; otherwise each full reload would
        // add another, and each would fire onLoadMore.
        if(abstractEndlessRecyclerOnScrollListener != null){
            responseBusquedaPersonas_recyclerView.removeOnScrollListener(abstractEndlessRecyclerOnScrollListener);
        }
        abstractEndlessRecyclerOnScrollListener = getEndlessRecyclerOnScrollListenerInstance();
        responseBusquedaPersonas_recyclerView.addOnScrollListener(abstractEndlessRecyclerOnScrollListener);
    }

    /**
     * Method responsible of Gets an instance of AbstractEndlessRecyclerOnScrollListener to validate the scroll Recycler.
     * @return AbstractEndlessRecyclerOnScrollListener
     */
    private AbstractEndlessRecyclerOnScrollListener getEndlessRecyclerOnScrollListenerInstance() {
        return new AbstractEndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // The currentPage argument is not used; the next offset is the current one plus
                // 20, for example 0 → 20 → 40.
                int page = pageBusquedaPersonas + 20;
                // Marked as loading before the request so isLoadMoreItems reports it while the
                // page is fetched.
                loadingBusquedaPersonas = true;
                startProcessToGetBusquedaPersonasItemsListWithPage(page);
            }
        };
    }

    /**
     * Method responsible of Gets a list of the BusquedaPersonasItem with page settup.
     * @param page - page to request BusquedaPersonasItemsList
     */
    private void startProcessToGetBusquedaPersonasItemsListWithPage(int page) {
        // The offset is stored first because getResponseBusquedaPersonas reads it; the adapter's
        // addLoadMore is called before the request goes out.
        this.pageBusquedaPersonas = page;
        responseBusquedaPersonasRecyclerViewAdapter.addLoadMore();
        getResponseBusquedaPersonas();
    }

    @Override
    public void getInformationPersona(Consulta persona) {
        runOnUiThread(() -> startBusquedaPersonasDetailActivity(persona));
    }

    @Override
    public boolean isLoadMoreItems() {
        return loadingBusquedaPersonas;
    }

    @Override
    public void tryAgainLoadBusquedaPersonasItems() {
        // Retry asks again for the same offset, since pageBusquedaPersonas is unchanged; the flags
        // are updated before the last adapter item is redrawn.
        loadingBusquedaPersonas = true;
        responseBusquedaPersonasRecyclerViewAdapter.notifyTheLasItem();
        emptyTheBusquedaPersonasItemsList = false;
        getResponseBusquedaPersonas();
    }

    @Override
    public String getErrorMessage() {
        return errorMessageBusquedaPersonas;
    }

    @Override
    public boolean isEmptyTheBusquedaPersonasItemsList() {
        return emptyTheBusquedaPersonasItemsList;
    }

    @Override
    public boolean isTheFirstPage() {
        // Only offset 0 counts as the first page.
        return (pageBusquedaPersonas == 0);
    }

    @Override
    public void loadMoreBusquedaPersonasItemList(ArrayList<Consulta> dataConsultPeoples) {
        runOnUiThread(() -> {
            // The progress row is removed before the new items are appended.
            responseBusquedaPersonasRecyclerViewAdapter.removeProgress();
            responseBusquedaPersonasRecyclerViewAdapter.setBusquedaPersonaItemsListToLoadMore(dataConsultPeoples);
        });
    }

    @Override
    public void setEmptyTheBusquedaPersonasItemsList(boolean value) {
        this.emptyTheBusquedaPersonasItemsList = value;
    }

    @Override
    public void showItemWithOutDataInRecycler() {
        runOnUiThread(() -> {
            // Flags and message are set before the last item is redrawn, so it picks up the new
            // values.
            loadingBusquedaPersonas = false;
            emptyTheBusquedaPersonasItemsList = true;
            errorMessageBusquedaPersonas = getResources().getString(R.string.text_no_more_data);
            responseBusquedaPersonasRecyclerViewAdapter.notifyTheLasItem();
        });
    }

    @Override
    public void showErrorMessageInTheRecyclerToTrayAgain(String errorMessage) {
        runOnUiThread(() -> {
            // Loading stops and the message is stored before redrawing the last item, which can
            // then show the retry message.
            loadingBusquedaPersonas = false;
            this.errorMessageBusquedaPersonas = errorMessage;
            responseBusquedaPersonasRecyclerViewAdapter.notifyTheLasItem();
        });
    }

    @Override
    public void showErrorMessageInTheRecyclerToTrayAgain(int idErrorMessage) {
        // No runOnUiThread here: the string overload it delegates to already switches threads.
        showErrorMessageInTheRecyclerToTrayAgain(getResources().getString(idErrorMessage));
    }

    @Override
    public void hideProgressBarInTheRecycler() {
        // Only removes the adapter's progress item; the loading flag is left as it is.
        runOnUiThread(() -> responseBusquedaPersonasRecyclerViewAdapter.removeProgress());
    }

    @Override
    public void hideSwipeProgress() {
        runOnUiThread(() -> responseBusquedaPersonas_swipeRefresh.setRefreshing(false));
    }

    /**
     * Starts the person detail activity sending the selected person
     * @param  persona - information person
     */
    private void startBusquedaPersonasDetailActivity(Consulta persona){
        Intent intent = new Intent(this, BusquedaPersonasDetailActivity.class);
        // Consulta must be Serializable or Parcelable for putExtra to accept it.
        intent.putExtra("dataConsultPeoples", persona);
        startActivityForResult(intent, 1);
    }
}
