/*
 * Shows one tab of classified ads, either all ads or only "Mis Clasificados", as a filterable
 * list, and routes delete and open actions to a presenter. The ads and categories arrive through
 * fragment arguments, and later through refreshData when the owning AvisosClasificadosActivity
 * reloads them. Name and category filters are kept in filtroMap and re-applied to the full list on
 * every change, and the filtered result is pushed into the RecyclerView adapter. Opening an ad
 * first fetches its attachments through the presenter, which calls back to launch the detail or
 * edit screen with the pending ad stored in fields.
 */
package com.bravilio.mibitacora.view.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.Adjunto;
import com.bravilio.mibitacora.domain.businessModule.Archivo;
import com.bravilio.mibitacora.domain.businessModule.CategoriaDeClasificados;
import com.bravilio.mibitacora.domain.businessModule.Clasificado;
import com.bravilio.mibitacora.domain.businessModule.ListaAvisosClasificados;
import com.bravilio.mibitacora.domain.utils.FiltersPredicates;
import com.bravilio.mibitacora.pesenters.ClasificadosFragmentPresenterPresenter;
import com.bravilio.mibitacora.utilities.helpers.CustomSharedPreferences;
import com.bravilio.mibitacora.utilities.utilities.Constants;
import com.bravilio.mibitacora.utilities.utilities.Filtro;
import com.bravilio.mibitacora.view.activities.AvisosClasificadosActivity;
import com.bravilio.mibitacora.view.activities.ClasificadoItemDetailActivity;
import com.bravilio.mibitacora.view.activities.EditarClasificadoActivity;
import com.bravilio.mibitacora.view.activities_views.ClasificadosFragmentView;
import com.bravilio.mibitacora.view.adapters.ClasificadosRecyclerViewAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity callbacks used here, such as the categories dialog, deleting, opening attachments
 * and refreshing, are meant for the list tab. The attachment-upload methods at the end of the
 * interface have empty or constant bodies.
 */
public class ClasificadosFragment extends BaseFragment<ClasificadosFragmentPresenterPresenter> implements ClasificadosFragmentView {

    private SwipeRefreshLayout clasificados_SwipeRefresh;
    private RecyclerView clasificados_recyclerView;
    private TextView clasificados_tvFiltroCategoria;
    private LinearLayout clasificados_llErrorMessage;
    private TextView clasificados_tvErrorMessage;

    private AlertDialog alertDialogCategorias;
    /**
     * The category last picked in the dialog. It is read to set the filter label text.
     */
    private CategoriaDeClasificados categoriaDeClasificados;
    private List<CategoriaDeClasificados> categoriaDeClasificadosList;
    private ListaAvisosClasificados listaAvisosClasificados;
    private ClasificadosRecyclerViewAdapter clasificadosRecyclerViewAdapter;
    /**
     * Pending state for an attachment request: whether to open the detail screen or the edit
     * screen, and which ad to open. It is set before the presenter call and read when the
     * attachments come back.
     */
    private boolean isItemDetail;
    private Clasificado classifiedToOpen;

    private String user;
    private boolean misClasificados;
    /**
     * Active filters keyed by filter kind (name or category), so there is at most one filter of
     * each kind. An empty map means the full list is shown.
     */
    private Map<Integer, Filtro<Clasificado>> filtroMap;

    private static final String CLASIFICADOS = "clasificados";
    private static final String CATEGORIAS = "categorias";
    private static final String MIS_CLASIFICADOS = "misClasificados";

    /**
     * Crea una nueva instancia del fragment ClasificadosFragments
     * @param misClasificados true para indicar que esta es la pestaña Mis Clasificados
     * @param clasificados avisos clasificados
     * @param categorias categorías de clasificados
     * @return Instancia de ClasificadosFragments
     */
    public static ClasificadosFragment newInstance(boolean misClasificados, List<Clasificado> clasificados, ArrayList<CategoriaDeClasificados> categorias) {
        ClasificadosFragment fragment = new ClasificadosFragment();
        Bundle args = new Bundle();
        // Copies the ads into an ArrayList because Bundle.putSerializable needs a Serializable
        // value, and the List interface does not guarantee one.
        args.putSerializable(CLASIFICADOS, new ArrayList<>(clasificados));
        args.putSerializable(CATEGORIAS, categorias);
        args.putBoolean(MIS_CLASIFICADOS, misClasificados);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, listaAvisosClasificados and categoriaDeClasificadosList stay null,
        // and misClasificados keeps its default of false.
        if (getArguments() != null) {
            List<Clasificado> classifieds = (List<Clasificado>) getArguments().getSerializable(CLASIFICADOS);
            listaAvisosClasificados = new ListaAvisosClasificados(classifieds);
            categoriaDeClasificadosList = (List<CategoriaDeClasificados>) getArguments().getSerializable(CATEGORIAS);
            misClasificados = getArguments().getBoolean(MIS_CLASIFICADOS);
        }

        filtroMap = new HashMap<>();
        CustomSharedPreferences preferences = new CustomSharedPreferences(getContext());
        // The stored "user" value is passed to the adapter together with misClasificados.
        user = preferences.getString("user");

        // Registers this fragment with the activity under the slot for its tab, so the activity
        // can reach the right tab. Both branches cast getBaseActivity(), so the fragment must be
        // hosted by AvisosClasificadosActivity.
        if (misClasificados) {
            ((AvisosClasificadosActivity) getBaseActivity()).setMisClasificadosFragmentView(this);
        } else {
            ((AvisosClasificadosActivity) getBaseActivity()).setClasificadosFragmentView(this);
        }

        // The presenter is injected first and then given this view. Both must happen before any
        // delete or attachment request uses presenter.
        getDependency().getBuilder().build().inject(this);
        getPresenter().injectView(this, getValidateInternet());
        // Keeps this instance across configuration changes, so the loaded lists, filters and
        // pending request fields survive a rotation.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clasificados, container, false);
        // loadViews has to run first because every later step uses the view fields it assigns.
        // loadCategorias builds the dialog that the filter label's click listener shows.
        loadViews(view);
        loadSwipeRefreshLayoutListenerClasificados();
        loadCategorias();
        loadClasificados();
        return view;
    }

    /**
     * Carga y configura SwipeRefreshLayour de la vista
     */
    private void loadSwipeRefreshLayoutListenerClasificados() {
        // Pulling to refresh asks the activity to fetch ads and categories again. refreshData ends
        // by stopping this spinner.
        clasificados_SwipeRefresh.setOnRefreshListener(
                () -> {
                    ((AvisosClasificadosActivity) getBaseActivity()).getClasificadosAndCategoriasAgain();
                });
    }

    @Override
    public void hideSwipeProgress() {
        // Posted to the UI thread so the method can be called from a background callback.
        getBaseActivity().runOnUiThread(() -> {
            clasificados_SwipeRefresh.setRefreshing(false);
        });
    }

    @Override
    public void showProgress() {
        // Not posted to the UI thread, so this method must be called on the main thread.
        clasificados_SwipeRefresh.setRefreshing(true);
    }

    /**
     *  Carga y configura la alerta que muestra las categorías
     */
    private void loadCategorias() {
        // 1. Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());

        // 2. Chain together various setter methods to set the dialog characteristics
        builder.setTitle(R.string.text_seleccione_categoria);
        builder.setCancelable(true);

        // Add the items and buttons
        builder.setItems(getCharSequenceFromCategorias(categoriaDeClasificadosList), (dialog, which) -> {
            // which indexes the same list the item labels were built from, in the same order, so
            // the chosen label and the chosen category match.
            categoriaDeClasificados = categoriaDeClasificadosList.get(which);
            loadTextItemCategoria();
            // Filters by the chosen category's id. A category whose id is -1 removes the category
            // filter instead of adding one.
            filter(categoriaDeClasificados.getIdentificadorDeLaCategoria());
        });
        builder.setNegativeButton(R.string.text_cancel, (dialog, id) -> alertDialogCategorias.dismiss());

        // 3. Get the AlertDialog from create()
        alertDialogCategorias = builder.create();
    }

    private CharSequence[] getCharSequenceFromCategorias(List<CategoriaDeClasificados> categoriaDeClasificados) {
        // One label per category, in list order. An empty list gives a dialog with no items.
        CharSequence[] items = new CharSequence[categoriaDeClasificados.size()];
        for (int i = 0; i < categoriaDeClasificados.size(); i++) {
            items[i] = categoriaDeClasificados.get(i).getNombreDeLaCategoria();
        }
        return items;
    }

    /**
     * Carga y configura el RecyclerView para mostrar los clasificados
     */
    private void loadClasificados() {
        // The adapter receives this fragment as its callback target for delete and open actions.
        clasificadosRecyclerViewAdapter = new ClasificadosRecyclerViewAdapter(getBaseActivity(), listaAvisosClasificados, this, user, misClasificados);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        clasificados_recyclerView.setLayoutManager(layoutManager);
        clasificados_recyclerView.setAdapter(clasificadosRecyclerViewAdapter);
        // Only the "Mis Clasificados" tab shows the empty-list message when it is first built. The
        // other tab shows it only after a filter pass.
        if (misClasificados) {
            verifySizeListaAvisosClasificadosIsEmpty(listaAvisosClasificados);
        }
    }

    /**
     * Carga y asocia los view con los controles del fragment tomados del layout
     * @param view Vista
     */
    private void loadViews(View view) {
        clasificados_SwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.clasificados_SwipeRefresh);
        clasificados_recyclerView = (RecyclerView) view.findViewById(R.id.clasificados_recyclerView);
        clasificados_tvFiltroCategoria = (TextView) view.findViewById(R.id.clasificados_tvFiltroCategoria);
        clasificados_llErrorMessage = (LinearLayout) view.findViewById(R.id.clasificados_llErrorMessage);
        clasificados_tvErrorMessage = (TextView) view.findViewById(R.id.clasificados_tvErrorMessage);

        loadListener();
    }

    //region Configuración de listeners

    private void loadListener() {
        loadOnClickListenerToTheControlClasificadosTvFiltroCategoria();
    }

    private void loadOnClickListenerToTheControlClasificadosTvFiltroCategoria() {
        clasificados_tvFiltroCategoria.setOnClickListener(v -> {
            alertDialogCategorias.show();
        });
    }

    private void loadTextItemCategoria() {
        clasificados_tvFiltroCategoria.setText(categoriaDeClasificados.getNombreDeLaCategoria());
    }
    //endregion

    /**
     * Actualiza los valores del RecyclerView con los avisos clasificados filtrados
     * @param lac La lista de avisos clasificados filtrada
     */
    private void updateListaAvisosClasificados(ListaAvisosClasificados lac) {
        clasificadosRecyclerViewAdapter.setItems(lac);
        // notifyDataSetChanged redraws every row, because the whole item set was replaced.
        clasificadosRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void filter(String name) {
        if (filtroMap.containsKey(Constants.CLASIFICADOS_FILTERS.NAME)) {
            filtroMap.remove(Constants.CLASIFICADOS_FILTERS.NAME);
        }
        // Replaces any earlier name filter. For example, typing "a" and then "ab" leaves only the
        // "ab" predicate in the map, while any category filter stays.
        Filtro<Clasificado> predicateFilterToName = new Filtro(FiltersPredicates.getPredicateToFilterToName(name));
        filtroMap.put(Constants.CLASIFICADOS_FILTERS.NAME, predicateFilterToName);
        filterAvisosClasificados();
    }

    /**
     * Filtra por categoría; -1 quita el filtro de categoría
     * @param idCategory Identificador de la categoría
     */
    public void filter(int idCategory) {
        if (filtroMap.containsKey(Constants.CLASIFICADOS_FILTERS.CATEGORY)) {
            filtroMap.remove(Constants.CLASIFICADOS_FILTERS.CATEGORY);
        }
        // With -1 the category filter is only removed. For example, filter(3) followed by
        // filter(-1) leaves just the name filter, if one exists, active.
        if (idCategory != -1) {
            Filtro<Clasificado> predicateFilterToCategory = new Filtro(FiltersPredicates.getPredicateToFilterToCateogry(idCategory));
            filtroMap.put(Constants.CLASIFICADOS_FILTERS.CATEGORY, predicateFilterToCategory);
        }
        filterAvisosClasificados();
    }

    @Override
    public void refreshData(List<Clasificado> clasificados, List<CategoriaDeClasificados> categoriaDeClasificadosList) {
        this.categoriaDeClasificadosList = categoriaDeClasificadosList;
        // The dialog is rebuilt because its items were fixed from the old category list when it
        // was created.
        loadCategorias();
        listaAvisosClasificados = new ListaAvisosClasificados(clasificados);
        // The current filters are re-applied to the new data, so a selected category or search
        // text still holds after a refresh.
        filterAvisosClasificados();
        hideSwipeProgress();
    }

    /**
     * Filtra la lista de clasificados con los filtros seleccionados
     */
    private void filterAvisosClasificados() {
        // The filters are set on the list held in listaAvisosClasificados, and only the result of
        // applyFilters goes to the adapter. Each later pass therefore starts again from that list,
        // so removing a filter brings its items back.
        listaAvisosClasificados.setFilters(filtroMap);
        ListaAvisosClasificados listaAvisosFiltered = listaAvisosClasificados.applyFilters();
        updateListaAvisosClasificados(listaAvisosFiltered);
        verifySizeListaAvisosClasificadosIsEmpty(listaAvisosFiltered);
    }

    /**
     * Verifica si la lista de clasificados está vacía o no,
     * para mostrar un mensaje informativo cuando esté vacia
     * @param listaAvisosFiltered La lista de clasificados filtrada por categoría o por nombre
     */
    private void verifySizeListaAvisosClasificadosIsEmpty(ListaAvisosClasificados listaAvisosFiltered) {
        // A size of 0 shows the empty-list message. Any other size hides it with GONE, so it takes
        // no space.
        if (listaAvisosFiltered.size() == 0) {
            clasificados_llErrorMessage.setVisibility(View.VISIBLE);
            clasificados_tvErrorMessage.setText(R.string.text_empty_list);
        } else {
            clasificados_llErrorMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void deleteClasificado(Clasificado clasificado, int position) {
        showAlertDialogDeleteClasificado(clasificado);
    }

    private void showAlertDialogDeleteClasificado(Clasificado clasificado) {
        // 1. Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());

        // 2. Chain together various setter methods to set the dialog characteristics
        builder.setTitle(R.string.title_information);
        builder.setMessage(R.string.text_delete_clasificado);
        builder.setCancelable(true);

        // Add the buttons
        builder.setPositiveButton(R.string.text_delete, (dialog, id) -> {
            sendDataToDeleteClasificado(clasificado);
        });
        builder.setNegativeButton(R.string.text_cancel, (dialog, id) -> alertDialogCategorias.dismiss());

        builder.show();
    }

    /**
     * Evendo al darle clic en el control Volver a intentar
     * @param view La vista
     */
    public void onClickTvVolverAIntentar(View view) {
        startMisClasificadosFragment();
    }

    /**
     * Envía los datos para que sea eliminado en el servidor el clasificado seleccionado
     * @param clasificado clasificado a eliminar
     */
    private void sendDataToDeleteClasificado(Clasificado clasificado) {
        // The id is stored as a String and parsed here. A non-numeric id throws
        // NumberFormatException before the presenter is called.
        int idClasificado = Integer.valueOf(clasificado.getIdentificadorDelClasificado());
        presenter.validateInternetToDeleteClasificado(idClasificado);
    }

    /**
     * Muestra un alert dialog cuando el clasificado se ha eliminado exatamente
     */
    private void showAlertDialogClasificadoEliminado() {
        // 1. Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());

        // 2. Chain together various setter methods to set the dialog characteristics
        builder.setTitle(R.string.title_information);
        builder.setMessage(R.string.text_correct_delete_clasificado);
        // Not cancelable, so the dialog closes only through accept, which reloads the "Mis
        // Clasificados" tab.
        builder.setCancelable(false);


        // Add the buttons
        builder.setPositiveButton(R.string.text_accept, (dialog, id) -> {
            startMisClasificadosFragment();
        });

        builder.show();
    }

    /**
     * Reinicia la pestaña de Mis Clasificados
     */
    private void startMisClasificadosFragment() {
        ((AvisosClasificadosActivity) getBaseActivity()).showProgresAndMisClasificadosAgain();
    }

    @Override
    public void getAttachmentsOfTheOneClassified(Clasificado clasificado, boolean itemDetail) {
        // These fields must be set before the presenter request, because the attachment callback
        // reads them to decide which screen to open.
        isItemDetail = itemDetail;
        classifiedToOpen = clasificado;
        presenter.validateInternetToGetAttachmentsOfOneClassified(Integer.parseInt(clasificado.getIdentificadorDelClasificado()));
    }

    @Override
    public void loadAttachmentsOfOneClassifiedOnUiThread(List<Adjunto> adjuntos) {
        // Posted to the UI thread because the result arrives through the presenter's callback, and
        // starting an activity touches UI state.
        getBaseActivity().runOnUiThread(() -> loadAttachmentsOfOneClassified(adjuntos));
    }

    private void loadAttachmentsOfOneClassified(List<Adjunto> adjuntos) {
        // The fetched attachments are stored on the ad before it is serialized into the Intent
        // extra, so the next screen receives them.
        classifiedToOpen.setAdjuntoList(new ArrayList<>(adjuntos));
        // The detail screen also gets the tab flag. Both screens get the category list. Each is
        // started from the activity with request code 1, so the result goes to the activity's
        // onActivityResult.
        if (isItemDetail) {
            Intent intentCalendario = new Intent(getActivity(), ClasificadoItemDetailActivity.class);
            intentCalendario.putExtra("clasificadoItem", classifiedToOpen);
            intentCalendario.putExtra(MIS_CLASIFICADOS, misClasificados);
            intentCalendario.putExtra(CATEGORIAS, (Serializable) categoriaDeClasificadosList);
            getBaseActivity().startActivityForResult(intentCalendario, 1);
        } else {
            Intent editarClasificadoActivityIntent = new Intent(getActivity(), EditarClasificadoActivity.class);
            editarClasificadoActivityIntent.putExtra("clasificadoItem", classifiedToOpen);
            editarClasificadoActivityIntent.putExtra(CATEGORIAS, (Serializable) categoriaDeClasificadosList);
            getBaseActivity().startActivityForResult(editarClasificadoActivityIntent, 1);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clears whatever super stored, so this fragment saves no instance state. It relies on
        // setRetainInstance for its fields.
        outState.clear();
    }

    @Override
    public void showAlertDialogClasificadoEliminadoOnUiThread() {
        getBaseActivity().runOnUiThread(() -> showAlertDialogClasificadoEliminado());
    }

    @Override
    public void showAlertNotFound(String message) {
        // Built inside runOnUiThread so a background callback can show it. Like the deletion
        // notice, it can only be closed with accept, which reloads the tab.
        getBaseActivity().runOnUiThread(() -> {
            // 1. Instantiate an AlertDialog.Builder with its constructor
            AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());

            // 2. Chain together various setter methods to set the dialog characteristics
            builder.setTitle(R.string.title_information);
            builder.setMessage(message);
            builder.setCancelable(false);


            // Add the buttons
            builder.setPositiveButton(R.string.text_accept, (dialog, id) -> {
                startMisClasificadosFragment();
            });

            builder.show();
        });
    }

    @Override
    public List<Archivo> getArchivosToUpload() {
        return null;
    }

    @Override
    public void setCountItemsAdjuntos(int countItemsAdjuntos) {

    }

    @Override
    public boolean isCreatingClassifiendAds() {
        return false;
    }

    @Override
    public void addItemToRecyclerView(Adjunto adjunto) {

    }

    @Override
    public List<Adjunto> getAdjuntos() {
        // Returns a new empty list on each call.
        return new ArrayList<>();
    }

    @Override
    public void showAttachProgressDialog() {

    }

    @Override
    public void clearFieldsToCreateClasificadoOnUiThread() {
    }

    @Override
    public void setProgressToTheAttachProgressDialog(int progress) {

    }

    @Override
    public void setMaxToTheProgressDialog(int max) {

    }

    @Override
    public void hideAttachProgressDialog() {

    }

    @Override
    public void showAlertDialogClasificadoCreatedOnUiThread(int cantidadArchivosSuccess, int cantidadArchivosToUpload) {

    }
}
