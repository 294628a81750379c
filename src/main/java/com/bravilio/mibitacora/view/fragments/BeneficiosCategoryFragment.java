/*
 * Shows one benefits category as a paged list with pull-to-refresh, retry, like toggling and a
 * detail screen, while a presenter checks connectivity and fetches the data. onCreate reads the
 * category and an optional text filter from the arguments and injects the presenter. onCreateView
 * builds one request object and asks for page 1. The presenter answers through the view methods
 * below, which post their UI work with runOnUiThread. Paging state lives in shared fields (page,
 * loading flag, end-of-data flag, footer message), and rows touched by likes or the detail screen
 * are found again through stored positions.
 */
package com.bravilio.mibitacora.view.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.CategoriaEnterate;
import com.bravilio.mibitacora.domain.businessModule.EnterateItem;
import com.bravilio.mibitacora.domain.businessModule.EnterateParametrosRequest;
import com.bravilio.mibitacora.domain.businessModule.Filtro;
import com.bravilio.mibitacora.domain.businessModule.Ordenamiento;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarLike;
import com.bravilio.mibitacora.pesenters.BeneficiosCategoryFragmentPresenter;
import com.bravilio.mibitacora.view.activities.BeneficiosActivity;
import com.bravilio.mibitacora.view.activities.BeneficiosItemDetailActivity;
import com.bravilio.mibitacora.view.activities_views.EnterateAndBeneficiosCategoryFragmentView;
import com.bravilio.mibitacora.view.adapters.AbstractEndlessRecyclerOnScrollListener;
import com.bravilio.mibitacora.view.adapters.BeneficiosRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view the presenter drives and as the click handler for the retry text, and the
 * adapter is also handed this instance.
 */
public class BeneficiosCategoryFragment extends BaseFragment<BeneficiosCategoryFragmentPresenter> implements
        EnterateAndBeneficiosCategoryFragmentView, View.OnClickListener {

    private static final String ENTERATE_CATEGORY = "categoriaEnterate";
    private static final String POSITION = "position";
    private RecyclerView beneficiosCategory_RecyclerView;
    private CategoriaEnterate categoriaBeneficios;
    /**
     * True from a scroll-triggered or retry request until an empty page or an error clears it, and
     * it is reported through isLoadMoreItems.
     */
    private boolean loadingBeneficios;
    /**
     * One-based page number written into the request before each fetch; it is reset to 1 when the
     * request is built and on swipe refresh.
     */
    private int pageBeneficios;
    private BeneficiosRecyclerViewAdapter beneficiosRecyclerViewAdapter;
    /**
     * Text for the list's footer row when a later page fails or no more data exists.
     */
    private String errorMessageBeneficios;
    private LinearLayout beneficiosCategory_llErrorMessage;
    private ProgressBar beneficiosCategory_ProgressBar;
    private TextView beneficiosCategory_tvErrorMessage;
    /**
     * Marks that paging reached the end; it is set on an empty page, cleared on retry, and the
     * presenter can also set it.
     */
    private boolean emptyTheBeneficiosItemsList;
    private SwipeRefreshLayout beneficiosCategory_SwipeRefresh;
    private EnterateParametrosRequest beneficiosParametrosRequest;
    /**
     * Blocks a second detail screen from rapid taps: it is set when one is started and cleared in
     * onResume once this fragment is visible again.
     */
    private boolean instance;
    /**
     * Adapter position of the opened item, so an item returned with result code 2 replaces that
     * same row.
     */
    private int positionOpenedBeneficios;
    private LinearLayoutManager linearLayoutManager;
    private AbstractEndlessRecyclerOnScrollListener abstractEndlessRecyclerOnScrollListenerBeneficios;
    /**
     * positionToLike, the item id and meGusta hold a pending like change between
     * startProcessToChangeStateLike and the presenter's later callbacks.
     */
    private int positionToLike;
    private String idBeneficiosItemToChangeStateLike;
    private String filter;
    private boolean meGusta;

    /**
     * Puts the category (Serializable), position and filter into the arguments, which Android
     * keeps when it recreates the fragment.
     */
    public static BeneficiosCategoryFragment newInstance(CategoriaEnterate categoriaBeneficios,
                                                         int position, String filter) {
        BeneficiosCategoryFragment fragment = new BeneficiosCategoryFragment();
        Bundle args = new Bundle();
        args.putSerializable(ENTERATE_CATEGORY, categoriaBeneficios);
        args.putInt(POSITION, position);
        args.putString("filter", filter);
        fragment.setArguments(args);
        return fragment;
    }

    public BeneficiosCategoryFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the category stays null, and prepareBeneficiosParametersResponse
        // dereferences it, so the fragment has to be built through newInstance.
        if (getArguments() != null) {
            categoriaBeneficios = (CategoriaEnterate)
                    getArguments().getSerializable(ENTERATE_CATEGORY);
            filter = getArguments().getString("filter");
        }
        // Injection has to run first so getPresenter returns an instance that can receive this
        // view and the internet validator.
        getDependency().getBuilder().build().inject(this);
        getPresenter().injectView(this, getValidateInternet());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_beneficios_category, container, false);
        // Views are bound before any callback can touch them, and the request is built before the
        // fetch because startProcessToGetBeneficiosItemsList writes the page into it.
        loadViews(view);
        prepareBeneficiosParametersResponse();
        startProcessToGetBeneficiosItemsList();
        loadSwipeRefreshLayoutListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the detail screen resumes this fragment, which allows another item to be
        // opened.
        instance = false;
    }

    @Override
    public void onClick(View view) {
        // The retry text is the only view that loadViews registers for clicks.
        switch (view.getId()) {
            case R.id.beneficiosCategory_tvLoadAgain:
                startProcessToGetEnterateItemsListAgain();
                break;
        }
    }

    @Override
    public void showViewToLoadAgain(int id) {
        showViewToLoadAgain(getBaseActivity().getResources().getString(id));
    }

    @Override
    public void showViewToLoadAgain(String errorMessage) {
        // A full-screen error replaces the list: progress and list are hidden, the swipe spinner
        // stops and the message is shown above the retry text.
        getBaseActivity().runOnUiThread(() -> {
            beneficiosCategory_ProgressBar.setVisibility(View.GONE);
            beneficiosCategory_RecyclerView.setVisibility(View.GONE);
            beneficiosCategory_llErrorMessage.setVisibility(View.VISIBLE);
            beneficiosCategory_SwipeRefresh.setRefreshing(false);
            beneficiosCategory_tvErrorMessage.setText(errorMessage);
        });
    }

    @Override
    public void loadEnterateItems(List<EnterateItem> enterateItems) {
        // Each call builds a new adapter and a new scroll listener, which restarts endless paging
        // from the adapter's first page.
        getBaseActivity().runOnUiThread(() ->
                loadRecyclerViewAdapterBeneficios(enterateItems));
    }

    @Override
    public void hideProgressBar() {
        getBaseActivity().runOnUiThread(() ->
                beneficiosCategory_ProgressBar.setVisibility(View.GONE));
    }

    @Override
    public boolean isLoadMoreItems() {
        return loadingBeneficios;
    }

    @Override
    public String getErrorMessage() {
        return errorMessageBeneficios;
    }

    @Override
    public void tryAgainLoadEnterateItems() {
        // The page is left unchanged, so the page that failed is requested again; for example, a
        // failure on page 3 retries page 3. The footer row is redrawn to show progress first.
        loadingBeneficios = true;
        beneficiosRecyclerViewAdapter.notifyTheLasItem();
        emptyTheBeneficiosItemsList = false;
        startProcessToGetBeneficiosItemsList();
    }

    @Override
    public boolean isTheFirstPage() {
        return pageBeneficios == 1;
    }

    @Override
    public void showItemWithoutDataInRecycler() {
        // End of data stops paging and makes the footer row show the no-more-data text instead of
        // a spinner.
        getBaseActivity().runOnUiThread(() -> {
            loadingBeneficios = false;
            emptyTheBeneficiosItemsList = true;
            errorMessageBeneficios = getBaseActivity().getResources()
                    .getString(R.string.text_no_more_data);
            beneficiosRecyclerViewAdapter.notifyTheLasItem();
        });
    }

    @Override
    public void loadMoreEnterateItemList(List<EnterateItem> enterateItems) {
        getBaseActivity().runOnUiThread(() -> {
            // The progress row added by addLoadMore is removed before the new items are appended
            // after the existing ones.
            beneficiosRecyclerViewAdapter.removeProgress();
            beneficiosRecyclerViewAdapter.setEnterateItemsListToLoadMore(enterateItems);
        });
    }

    @Override
    public void showErrorMessageInTheRecyclerToTrayAgain(String errorMessage) {
        getBaseActivity().runOnUiThread(() -> {
            // A failed later page keeps the loaded rows and shows the message in the footer, where
            // tryAgainLoadEnterateItems can be triggered.
            loadingBeneficios = false;
            errorMessageBeneficios = errorMessage;
            beneficiosRecyclerViewAdapter.notifyTheLasItem();
        });
    }

    @Override
    public void showErrorMessageInTheRecyclerToTrayAgain(int id) {
        showErrorMessageInTheRecyclerToTrayAgain(getBaseActivity().getResources().getString(id));
    }

    @Override
    public void hideProgressBarInTheRecycler() {
        getBaseActivity().runOnUiThread(() ->
                beneficiosRecyclerViewAdapter.removeProgress());
    }

    @Override
    public boolean isEmptyTheEnterateItemsList() {
        return emptyTheBeneficiosItemsList;
    }

    @Override
    public void setEmptyTheEnterateItemsList(boolean emptyTheEnterateItemsList) {
        this.emptyTheBeneficiosItemsList = emptyTheEnterateItemsList;
    }

    @Override
    public void openNewsDetailActivity(EnterateItem enterateItem, int position, boolean goComments) {
        // Only the first tap opens a screen until onResume clears the flag.
        if (!instance) {
            Intent newsDetailActivityIntent = new Intent(getActivity(), BeneficiosItemDetailActivity.class);
            positionOpenedBeneficios = position;
            instance = true;
            // The item goes back and forth under this same key, and validateActivityResult reads
            // it from the result.
            newsDetailActivityIntent.putExtra("entarateItem", enterateItem);
            newsDetailActivityIntent.putExtra("categoryName", categoriaBeneficios);
            newsDetailActivityIntent.putExtra("goComments", goComments);
            // Request code 1 is the only one onActivityResult handles.
            startActivityForResult(newsDetailActivityIntent, 1);
        }
    }

    @Override
    public void hideSwipeProgress() {
        getBaseActivity().runOnUiThread(() ->
                beneficiosCategory_SwipeRefresh.setRefreshing(false));
    }

    @Override
    public void startProcessToChangeStateLike(String idItem, int position, boolean meGusta) {
        // These values are stored before the presenter call because the presenter reads them back
        // through getParametrosAdministrarLike and loadEnterateItemInRecycler.
        positionToLike = position;
        idBeneficiosItemToChangeStateLike = idItem;
        this.meGusta = meGusta;
        getPresenter().validateInternetToChangeStateLikeBeneficios(false);
    }

    @Override
    public ParametrosAdministrarLike getParametrosAdministrarLike() {
        ParametrosAdministrarLike parametrosAdministrarLike = new ParametrosAdministrarLike();
        // The list id and name come from the category, and the content id and the like flag come
        // from the values stored when the like started.
        parametrosAdministrarLike.setIdLista(categoriaBeneficios.getGuid());
        parametrosAdministrarLike.setNombreLista(categoriaBeneficios.getNombreCategoria());
        parametrosAdministrarLike.setIdContenido(idBeneficiosItemToChangeStateLike);
        parametrosAdministrarLike.setMeGusta(meGusta);
        return parametrosAdministrarLike;
    }

    @Override
    public void loadEnterateItemInRecycler(EnterateItem enterateItem) {
        // The updated item replaces the row recorded in positionToLike.
        getBaseActivity().runOnUiThread(() ->
                beneficiosRecyclerViewAdapter.changeEnterateItem(enterateItem, positionToLike));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes go straight to the superclass.
        if (requestCode == 1) {
            validateActivityResult(resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Result codes from the detail screen: 2 = item changed, 3 = finish, 1 = reload categories
    private void validateActivityResult(int resultCode, Intent data) {
        // Only code 2 reads the data intent, and the other codes ignore it.
        if (resultCode == 2) {
            EnterateItem enterateItem = (EnterateItem) data
                    .getSerializableExtra("entarateItem");
            loadItemChanged(enterateItem);
        } else if (resultCode == 3) {
            getBaseActivity().manageActionFromOneSignal(null);
        } else if (resultCode == 1) {
            ((BeneficiosActivity) getBaseActivity()).startProcessToGetCategoriesListAgainBeneficios();
        }
    }

    private void loadItemChanged(EnterateItem enterateItem) {
        // The position recorded when the detail screen opened locates the row to redraw.
        beneficiosRecyclerViewAdapter.notifyItemChanged(enterateItem, positionOpenedBeneficios);
    }

    @Override
    public void loadEnterateItemGeneral(EnterateItem enterateItem) {
    }

    private void prepareBeneficiosParametersResponse() {
        beneficiosParametrosRequest = new EnterateParametrosRequest();
        // Builds the request shared by every page: the category name, newest entries first by
        // FechaInscripcion, and an optional header filter.
        beneficiosParametrosRequest.setNombreCategoria(categoriaBeneficios.getNombreCategoria());
        List<Ordenamiento> ordenamientoList = new ArrayList<>();
        Ordenamiento ordenamiento = new Ordenamiento();
        ordenamiento.setCampo("FechaInscripcion");
        ordenamiento.setTipo("desc");
        ordenamientoList.add(ordenamiento);
        beneficiosParametrosRequest.setOrdenamientoList(ordenamientoList);
        // A null or empty filter leaves the list null, so no header filter is sent; a filter of
        // "gym" gives one Filtro on Encabezado with text "gym".
        List<Filtro> filtroList = null;
        if (filter != null && !filter.isEmpty()) {
            filtroList = new ArrayList<>();
            Filtro filtroEncabezado = new Filtro();
            filtroEncabezado.setCampo("Encabezado");
            filtroEncabezado.setTexto(filter);
            filtroList.add(filtroEncabezado);
        }
        beneficiosParametrosRequest.setFiltroList(filtroList);
        pageBeneficios = 1;
    }

    private void loadViews(View view) {
        beneficiosCategory_RecyclerView = view.findViewById(R.id.beneficiosCategory_RecyclerVie);
        beneficiosCategory_llErrorMessage = view.findViewById(R.id.beneficiosCategory_llErrorMessage);
        beneficiosCategory_ProgressBar =  view.findViewById(R.id.beneficiosCategory_ProgressBar);
        beneficiosCategory_tvErrorMessage = view.findViewById(R.id.beneficiosCategory_tvErrorMessage);
        // The retry text needs no field because only its click listener is used.
        TextView beneficiosCategory_tvLoadAgain = view.findViewById(R.id.beneficiosCategory_tvLoadAgain);
        beneficiosCategory_tvLoadAgain.setOnClickListener(this);
        beneficiosCategory_SwipeRefresh = view.findViewById(R.id.beneficiosCategory_SwipeRefresh);
    }

    private void startProcessToGetBeneficiosItemsList() {
        // The same request object is reused for every page, so the current page has to be written
        // in before each call.
        beneficiosParametrosRequest.setPagina(pageBeneficios);
        getPresenter().validateInternetToGetBeneficiosItemsList(beneficiosParametrosRequest);
    }

    private void startProcessToGetEnterateItemsListAgain() {
        beneficiosCategory_llErrorMessage.setVisibility(View.GONE);
        beneficiosCategory_ProgressBar.setVisibility(View.VISIBLE);
        startProcessToGetBeneficiosItemsList();
    }

    private void loadRecyclerViewAdapterBeneficios(List<EnterateItem> enterateItems) {
        beneficiosCategory_RecyclerView.setVisibility(View.VISIBLE);
        beneficiosCategory_SwipeRefresh.setRefreshing(false);
        beneficiosRecyclerViewAdapter = new BeneficiosRecyclerViewAdapter(enterateItems,
                getBaseActivity(), this);
        // The layout manager is created once and kept, because each new scroll listener is built
        // on it.
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(getActivity());
            beneficiosCategory_RecyclerView.setLayoutManager(linearLayoutManager);
        }
        beneficiosCategory_RecyclerView.setAdapter(beneficiosRecyclerViewAdapter);
        loadEndlessRecyclerOnScrollListenerInRecyclerViewBeneficios();
    }

    private void loadEndlessRecyclerOnScrollListenerInRecyclerViewBeneficios() {
        // The previous listener is removed so a rebuilt adapter does not leave two listeners, each
        // counting its own pages and requesting loads.
        if (abstractEndlessRecyclerOnScrollListenerBeneficios != null) {
            beneficiosCategory_RecyclerView
                    .removeOnScrollListener(abstractEndlessRecyclerOnScrollListenerBeneficios);
        }
        abstractEndlessRecyclerOnScrollListenerBeneficios = getEndlessRecyclerOnScrollListenerInstance();
        beneficiosCategory_RecyclerView
                .addOnScrollListener(abstractEndlessRecyclerOnScrollListenerBeneficios);
    }

    private AbstractEndlessRecyclerOnScrollListener getEndlessRecyclerOnScrollListenerInstance() {
        // The abstract listener decides when the end of the list is near and passes the page
        // number to fetch.
        return new AbstractEndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // The flag is raised before the request so the presenter's callbacks see a
                // next-page load in progress.
                loadingBeneficios = true;
                startProcessToGetBeneficiosItemsListWithPage(currentPage);
            }
        };
    }

    private void startProcessToGetBeneficiosItemsListWithPage(int currentPage) {
        pageBeneficios = currentPage;
        // A progress row is added to the list, and removeProgress or loadMoreEnterateItemList
        // removes it later.
        beneficiosRecyclerViewAdapter.addLoadMore();
        startProcessToGetBeneficiosItemsList();
    }

    private void loadSwipeRefreshLayoutListener() {
        beneficiosCategory_SwipeRefresh.setOnRefreshListener(() -> {
            // Refresh starts over from page 1, and its result is expected back through
            // loadEnterateItems, which rebuilds the adapter and listener.
            pageBeneficios = 1;
            startProcessToGetBeneficiosItemsList();
        });
    }
}
