/*
 * Shows one news category as a paged, pull-to-refresh list and lets the user like items or open
 * their detail screen. onCreateView finds the views and builds one request object with the
 * category, a date-descending sort and an optional headline filter. It then asks the presenter for
 * page 1. The presenter answers through the view callbacks, which post their UI work to the main
 * thread: a first page replaces the adapter, later pages are appended, and failures show either a
 * full-screen retry panel or an in-list retry row. The fields page, loading, errorMessage and
 * emptyTheEnterateItemsList are shared state that the scroll listener, the presenter callbacks and
 * the view interface getters all read or change.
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
import com.bravilio.mibitacora.pesenters.EnterateCategoryFragmentPresenter;
import com.bravilio.mibitacora.view.activities.EnterateItemDetailActivity;
import com.bravilio.mibitacora.view.activities_views.EnterateAndBeneficiosCategoryFragmentView;
import com.bravilio.mibitacora.view.adapters.AbstractEndlessRecyclerOnScrollListener;
import com.bravilio.mibitacora.view.adapters.EnterateRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class EnterateCategoryFragment extends BaseFragment<EnterateCategoryFragmentPresenter>
        implements EnterateAndBeneficiosCategoryFragmentView, View.OnClickListener {

    /**
     * Bundle keys for the arguments; the "filter" key is written as a literal in both newInstance
     * and onCreate, so the two must stay identical.
     */
    private static final String POSITION = "position";
    private static final String ENTERATE_CATEGORY = "categoriaEnterate";

    private RecyclerView category_RecyclerVie;
    private LinearLayout category_llErrorMessage;
    private ProgressBar category_ProgressBar;
    private EnterateRecyclerViewAdapter enterateRecyclerViewAdapter;
    private AbstractEndlessRecyclerOnScrollListener abstractEndlessRecyclerOnScrollListener;
    private CategoriaEnterate categoriaEnterate;
    private EnterateParametrosRequest enterateParametrosRequest;
    private LinearLayoutManager linearLayoutManager;
    /**
     * One-based page number copied into the request before each call;
     * prepareEnterateParametersResponse and swipe refresh reset it to 1, and the endless scroll
     * listener sets higher values.
     */
    private int page;
    /**
     * True while a load-more or in-list retry is in flight; set false when the list runs out or
     * fails, and returned by isLoadMoreItems.
     */
    private boolean loading;
    /**
     * Set when the server has no more items, cleared by tryAgainLoadEnterateItems; readable and
     * writable through the view interface.
     */
    private boolean emptyTheEnterateItemsList;
    /**
     * Text for the in-list footer row, either the no-more-data string or the last load-more error.
     */
    private String errorMessage;
    /**
     * Pending like request: position, item id and new state are stored here by
     * startProcessToChangeStateLike and read back later by getParametrosAdministrarLike and
     * loadEnterateItemInRecycler.
     */
    private int positionToLike;
    private String idEnterateItemToChangeStateLike;
    private TextView category_tvErrorMessage;
    private boolean meGusta;
    /**
     * Adapter position of the item sent to the detail screen, used to replace that row when the
     * screen returns result code 2.
     */
    private int positionOpened;
    private SwipeRefreshLayout category_SwipeRefresh;
    private String filter;

    public static EnterateCategoryFragment newInstance(CategoriaEnterate categoriaEnterate,
                                                       int position,
                                                       String filter) {
        EnterateCategoryFragment enterateCategoryFragment = new EnterateCategoryFragment();
        Bundle args = new Bundle();
        // The category must be Serializable, and filter may be null or empty, which means no
        // filter.
        args.putSerializable(ENTERATE_CATEGORY, categoriaEnterate);
        args.putInt(POSITION, position);
        args.putString("filter", filter);
        enterateCategoryFragment.setArguments(args);
        return enterateCategoryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The fragment must be built through newInstance, because
            // prepareEnterateParametersResponse and getParametrosAdministrarLike dereference
            // categoriaEnterate.
            this.categoriaEnterate = (CategoriaEnterate) args.getSerializable(ENTERATE_CATEGORY);
            this.filter = args.getString("filter");
        }
        // Injection runs before getPresenter is used on the next line to attach this view and the
        // internet checker.
        getDependency().getBuilder().build().inject(this);
        getPresenter().injectView(this, getValidateInternet());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enterate_category, container, false);
        // Order matters: the views must exist before the first request, and the request object
        // must be built before startProcessToGetEnterateItemsList sets its page.
        loadViews(view);
        prepareEnterateParametersResponse();
        startProcessToGetEnterateItemsList();
        loadSwipeRefreshLayoutListener();
        return view;
    }

    private void loadItemChanged(EnterateItem enterateItem) {
        enterateRecyclerViewAdapter.notifyItemChanged(enterateItem, positionOpened);
    }


    /**
     * Builds the reusable request with one sort rule, Fecha descending. A filter of "x" yields one
     * Filtro on Encabezado with text "x", while a null or empty filter leaves the filter list
     * null. The page starts at 1.
     */
    private void prepareEnterateParametersResponse() {
        enterateParametrosRequest = new EnterateParametrosRequest();
        enterateParametrosRequest.setNombreCategoria(categoriaEnterate.getNombreCategoria());
        List<Ordenamiento> ordenamientoList = new ArrayList<>();
        Ordenamiento ordenamiento = new Ordenamiento();
        ordenamiento.setCampo("Fecha");
        ordenamiento.setTipo("desc");
        ordenamientoList.add(ordenamiento);
        enterateParametrosRequest.setOrdenamientoList(ordenamientoList);

        List<Filtro> filtros = null;
        if(filter != null && !filter.isEmpty()){
            filtros = new ArrayList<>();
            Filtro filtro = new Filtro();
            filtro.setCampo("Encabezado");
            filtro.setTexto(filter);
            filtros.add(filtro);
        }
        enterateParametrosRequest.setFiltroList(filtros);
        page = 1;
    }

    private void loadViews(View view) {
        category_RecyclerVie = (RecyclerView) view.findViewById(R.id.category_RecyclerVie);
        category_llErrorMessage = (LinearLayout) view.findViewById(R.id.category_llErrorMessage);
        category_ProgressBar = (ProgressBar) view.findViewById(R.id.category_ProgressBar);
        category_tvErrorMessage = (TextView) view.findViewById(R.id.category_tvErrorMessage);
        TextView category_tvLoadAgain = (TextView) view.findViewById(R.id.category_tvLoadAgain);
        category_tvLoadAgain.setOnClickListener(this);
        category_SwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.category_SwipeRefresh);
    }

    private void startProcessToGetEnterateItemsList() {
        // The same request object is mutated for every page, so only the page number changes
        // between calls; the filter and sort stay the same.
        enterateParametrosRequest.setPagina(page);
        getPresenter().validateInternetToGetEnterateItemsList(enterateParametrosRequest);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.category_tvLoadAgain) {
            startProcessToGetEnterateItemsListAgain();
        }
    }

    private void startProcessToGetEnterateItemsListAgain() {
        // Hides the full-screen error panel and shows the spinner before retrying the current
        // page.
        category_llErrorMessage.setVisibility(View.GONE);
        category_ProgressBar.setVisibility(View.VISIBLE);
        startProcessToGetEnterateItemsList();
    }

    @Override
    public void showViewToLoadAgain(int idMessage) {
        // Resolves the string resource and hands the text to the overload below.
        showViewToLoadAgain(getBaseActivity().getResources().getString(idMessage));
    }

    @Override
    public void showViewToLoadAgain(String message) {
        getBaseActivity().runOnUiThread(() -> {
            category_ProgressBar.setVisibility(View.GONE);
            category_RecyclerVie.setVisibility(View.GONE);
            category_llErrorMessage.setVisibility(View.VISIBLE);
            category_SwipeRefresh.setRefreshing(false);
            // Connectivity is checked when the error is shown; when offline, the internet-off text
            // replaces the message from the presenter.
            if (getValidateInternet().isConnected())
                category_tvErrorMessage.setText(message);
            else
                category_tvErrorMessage.setText(R.string.text_internet_off);
        });
    }

    @Override
    public void loadEnterateItems(List<EnterateItem> enterateItemList) {
        getBaseActivity().runOnUiThread(() -> loadRecyclerViewAdapter(enterateItemList));
    }

    /**
     * Every full load builds a new adapter over the given list. The layout manager is created once
     * and reused, and the endless scroll listener is attached again for the new adapter.
     */
    private void loadRecyclerViewAdapter(List<EnterateItem> enterateItemList) {
        category_RecyclerVie.setVisibility(View.VISIBLE);
        category_SwipeRefresh.setRefreshing(false);
        enterateRecyclerViewAdapter = new EnterateRecyclerViewAdapter(enterateItemList, getBaseActivity(), this);
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(getActivity());
            category_RecyclerVie.setLayoutManager(linearLayoutManager);
        }
        category_RecyclerVie.setAdapter(enterateRecyclerViewAdapter);
        loadEndlessRecyclerOnScrollListenerInRecyclerView();
    }

    @Override
    public void hideProgressBar() {
        getBaseActivity().runOnUiThread(() -> category_ProgressBar.setVisibility(View.GONE));
    }

    private void loadEndlessRecyclerOnScrollListenerInRecyclerView() {
        // Detaches the previous scroll listener so only one listener can trigger load-more. The
        // fresh instance starts with its own state.
        if (abstractEndlessRecyclerOnScrollListener != null) {
            category_RecyclerVie.removeOnScrollListener(abstractEndlessRecyclerOnScrollListener);
        }
        abstractEndlessRecyclerOnScrollListener = getEndlessRecyclerOnScrollListenerInstance();
        category_RecyclerVie.addOnScrollListener(abstractEndlessRecyclerOnScrollListener);
    }

    @Override
    public boolean isLoadMoreItems() {
        return this.loading;
    }

    @Override
    public String getErrorMessage() {
        return this.errorMessage;
    }

    @Override
    public void tryAgainLoadEnterateItems() {
        // Retries the same page inside the list: marks a load as in flight, refreshes the footer
        // row and clears the empty flag before requesting again.
        this.loading = true;
        enterateRecyclerViewAdapter.notifyTheLasItem();
        emptyTheEnterateItemsList = false;
        startProcessToGetEnterateItemsList();
    }

    @Override
    public boolean isTheFirstPage() {
        // Lets the presenter tell a first or refreshed load, which replaces the list, from a
        // load-more.
        return page == 1;
    }

    @Override
    public void showItemWithoutDataInRecycler() {
        getBaseActivity().runOnUiThread(() -> {
            // Stops loading, marks the list as exhausted and refreshes the footer row so it shows
            // the no-more-data text.
            loading = false;
            emptyTheEnterateItemsList = true;
            errorMessage = getBaseActivity().getResources().getString(R.string.text_no_more_data);
            enterateRecyclerViewAdapter.notifyTheLasItem();
        });
    }

    @Override
    public void loadMoreEnterateItemList(List<EnterateItem> enterateItemList) {
        getBaseActivity().runOnUiThread(() -> {
            // Removes the progress footer added in startProcessToGetEnterateItemsListWithPage
            // before appending the new page.
            enterateRecyclerViewAdapter.removeProgress();
            enterateRecyclerViewAdapter.setEnterateItemsListToLoadMore(enterateItemList);
        });
    }

    @Override
    public void showErrorMessageInTheRecyclerToTrayAgain(String message) {
        getBaseActivity().runOnUiThread(() -> {
            // Stores the error for the footer row and clears loading, so tryAgainLoadEnterateItems
            // can restart the same page.
            loading = false;
            errorMessage = message;
            enterateRecyclerViewAdapter.notifyTheLasItem();
        });
    }

    @Override
    public void showErrorMessageInTheRecyclerToTrayAgain(int idMessage) {
        showErrorMessageInTheRecyclerToTrayAgain(getBaseActivity().getResources().getString(idMessage));
    }

    @Override
    public void loadEnterateItemInRecycler(EnterateItem enterateItem) {
        // Replaces the row at the position saved when the like was requested, not at a position
        // looked up from the item.
        getBaseActivity().runOnUiThread(() -> enterateRecyclerViewAdapter.changeEnterateItem(enterateItem, positionToLike));
    }

    @Override
    public void hideProgressBarInTheRecycler() {
        getBaseActivity().runOnUiThread(() -> enterateRecyclerViewAdapter.removeProgress());
    }

    @Override
    public boolean isEmptyTheEnterateItemsList() {
        return emptyTheEnterateItemsList;
    }

    @Override
    public void setEmptyTheEnterateItemsList(boolean emptyTheEnterateItemsList) {
        this.emptyTheEnterateItemsList = emptyTheEnterateItemsList;
    }

    @Override
    public void openNewsDetailActivity(EnterateItem enterateItem, int position, boolean go_to_comments) {
        Intent intent = new Intent(getActivity(), EnterateItemDetailActivity.class);
        // The position is saved before launching the screen, and request code 1 is the value
        // matched in onActivityResult.
        this.positionOpened = position;
        intent.putExtra("entarateItem", enterateItem);
        intent.putExtra("categoryName", categoriaEnterate);
        intent.putExtra("goComments", go_to_comments);
        startActivityForResult(intent, 1);
    }

    @Override
    public void loadEnterateItemGeneral(EnterateItem generalNewsItem) {

    }

    @Override
    public void hideSwipeProgress() {
        getBaseActivity().runOnUiThread(() -> category_SwipeRefresh.setRefreshing(false));
    }

    private AbstractEndlessRecyclerOnScrollListener getEndlessRecyclerOnScrollListenerInstance() {
        return new AbstractEndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                loading = true;
                startProcessToGetEnterateItemsListWithPage(currentPage);
            }
        };
    }

    private void startProcessToGetEnterateItemsListWithPage(int currentPage) {
        // The progress footer is added before the request, so a successful or failed load-more has
        // a footer to remove or update.
        page = currentPage;
        enterateRecyclerViewAdapter.addLoadMore();
        startProcessToGetEnterateItemsList();
    }

    @Override
    public void startProcessToChangeStateLike(String iD, int position, boolean like) {
        // Stores the like target for the presenter, which reads it back through
        // getParametrosAdministrarLike; the presenter is called with false.
        this.positionToLike = position;
        this.idEnterateItemToChangeStateLike = iD;
        this.meGusta = like;
        getPresenter().validateInternetToChangeStateLike(false);
    }

    @Override
    public ParametrosAdministrarLike getParametrosAdministrarLike() {
        // Combines the category's guid and name with the stored item id and like flag. For
        // example, liking item "abc" sends that id with meGusta true.
        ParametrosAdministrarLike parametrosAdministrarLike = new ParametrosAdministrarLike();
        parametrosAdministrarLike.setIdLista(categoriaEnterate.getGuid());
        parametrosAdministrarLike.setNombreLista(categoriaEnterate.getNombreCategoria());
        parametrosAdministrarLike.setIdContenido(idEnterateItemToChangeStateLike);
        parametrosAdministrarLike.setMeGusta(meGusta);
        return parametrosAdministrarLike;
    }


    private void loadSwipeRefreshLayoutListener() {
        category_SwipeRefresh.setOnRefreshListener(() -> {
            // Pull-to-refresh reloads page 1 with the same filter and sort, so isTheFirstPage is
            // true and the result replaces the list.
            page = 1;
            startProcessToGetEnterateItemsList();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 2 carries the updated item under the "entarateItem" extra and replaces the row at
        // positionOpened; result 3 passes null to the host activity's manageActionFromOneSignal.
        if (requestCode == 1 && resultCode == 2) {
            loadItemChanged((EnterateItem) data.getSerializableExtra("entarateItem"));
        }
        if (requestCode == 1 && resultCode == 3) {
            getBaseActivity().manageActionFromOneSignal(null);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
