/*
 * Loads ideas and improvements through the presenter and shows them in a tabbed ViewPager backed
 * by four fragment views: the full list, category 1, category 2 and the "mis ideas" subset. Each
 * presenter callback is moved onto the UI thread with runOnUiThread before it touches any view, so
 * the presenter may call it from any thread. Fragments register themselves through the setters.
 * The activity then pushes fresh lists, error messages or progress state to whichever fragments
 * are registered. When a load fails, an error layout is shown, and tapping it starts the load
 * again.
 */
package com.bravilio.mibitacora.view.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.ListaIdeasOMejoras;
import com.bravilio.mibitacora.domain.businessModule.ParametrosIdeaOMejora;
import com.bravilio.mibitacora.domain.utils.FiltersPredicates;
import com.bravilio.mibitacora.pesenters.TuIdeaExpresResponsePresenter;
import com.bravilio.mibitacora.utilities.controls.CustomTabLayout;
import com.bravilio.mibitacora.utilities.utilities.Constants;
import com.bravilio.mibitacora.utilities.utilities.Filtro;
import com.bravilio.mibitacora.view.activities_views.TuIdeaExpresFragmentView;
import com.bravilio.mibitacora.view.activities_views.TuIdeaExpresResponseView;
import com.bravilio.mibitacora.view.adapters.TuIdeaExpresTabsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TuIdeaExpresResponseActivity extends BaseActivity<TuIdeaExpresResponsePresenter> implements TuIdeaExpresResponseView {
    /**
     * Created on the first successful load and kept afterwards. Whether it is null decides if a
     * later load builds the tabs or only refreshes the fragments already registered.
     */
    private TuIdeaExpresTabsAdapter tuIdeaExpresTabsAdapter;
    /*Controles*/
    private CustomTabLayout tuIdeaExpresResponse_tabLayout;
    private ViewPager tuIdeaExpresResponse_viewPager;
    private LinearLayout tuIdeaExpresResponse_linearLayoutErrorMessage;
    private TextView tuIdeaExpresResponse_textViewErrorMessage, tuIdeaExpresResponse_textViewLoadAgain;
    private ProgressBar tuIdeaExpresResponse_progressBar;

    /**
     * Each of these is null until its fragment calls the matching setter. Most methods check for
     * null before using one.
     */
    private TuIdeaExpresFragmentView tuIdeaExpresFragmentView, listIdeasFragmentView,
            listMejorasFragmentView, listMisIdeasFragmentView;

    private Map<Integer, Filtro<ParametrosIdeaOMejora>> filtroMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tu_idea_expres_response);
        createProgressDialog();
        // Injection has to run before getPresenter() on the next line, because the presenter and
        // the dependencies it needs are supplied here.
        getDependency().getBuilder().build().inject(this);
        getPresenter().injectView(this, getiValidateInternet());
        loadToolbar();
        // Views are bound before the first request starts, because the presenter's callbacks write
        // to the progress bar, error layout and ViewPager.
        loadViews();
        getIdeasOMejoras();
        filtroMap = new HashMap<>();
    }

    /**
     * Método que inicia la carga de ideas o mejoras.
     */
    public void getIdeasOMejoras() {
        // Connectivity is checked by the presenter before fetching. The outcome comes back through
        // loadIdeasOMejoras or one of the showViewToLoadAgainTuIdeaExpresResponse overloads.
        getPresenter().validateInternetToGetIdeasOMejoras();
    }

    /**
     * Método que carga el toolbar de la actividad.
     */
    private void loadToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title is cleared so the toolbar shows only the back arrow; the screen's content is
        // carried by the tabs.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_36px);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    /**
     * Método que carga las instancias a las vistas desde el layout.
     */
    private void loadViews() {
        /*TabLayout, ViewPager*/
        tuIdeaExpresResponse_tabLayout = findViewById(R.id.tuIdeaExpresResponse_tabLayout);
        tuIdeaExpresResponse_viewPager = findViewById(R.id.tuIdeaExpresResponse_viewPager);

        /*Controles*/
        tuIdeaExpresResponse_progressBar = findViewById(R.id.tuIdeaExpresResponse_progressBar);
        tuIdeaExpresResponse_linearLayoutErrorMessage = findViewById(R.id.tuIdeaExpresResponse_linearLayoutErrorMessage);
        tuIdeaExpresResponse_textViewErrorMessage = findViewById(R.id.tuIdeaExpresResponse_textViewErrorMessage);
        tuIdeaExpresResponse_textViewLoadAgain = findViewById(R.id.tuIdeaExpresResponse_textViewLoadAgain);
        loadListenersToTheControls();
    }

    /**
     * Método que carga los listener necesarios a los controles.
     */
    private void loadListenersToTheControls() {
        loadOnClickListenerToTheControlTuIdeaExpresResponseTextViewLoadAgain();
    }

    /**
     * Método que asigna un listener al layout del mensaje de error para volver a cargar.
     */
    private void loadOnClickListenerToTheControlTuIdeaExpresResponseTextViewLoadAgain() {
        // The listener is set on the whole error layout, not on the "load again" text view. A tap
        // anywhere in the error area retries.
        tuIdeaExpresResponse_linearLayoutErrorMessage.setOnClickListener(view -> startProcessToGetIdeasOMejoras());
    }

    /**
     * Método que inicia el proceso para obtener las ideas o mejoras.
     */
    private void startProcessToGetIdeasOMejoras() {
        // Progress is shown and the error area removed before requesting, so the user sees the
        // retry has begun.
        tuIdeaExpresResponse_progressBar.setVisibility(View.VISIBLE);
        tuIdeaExpresResponse_linearLayoutErrorMessage.setVisibility(View.GONE);
        getIdeasOMejoras();
    }

    /**
     * Método que carga el adaptador de tabs.
     *
     * @param parametrosIdeaOMejoraArrayList ideas o mejoras obtenidas.
     */
    private void loadTuIdeaExpresResponseTabsAdapter(ArrayList<ParametrosIdeaOMejora> parametrosIdeaOMejoraArrayList) {
        // Each filter gets its own ListaIdeasOMejoras around the same list, so the filter map set
        // on one wrapper does not carry over to the others.
        ListaIdeasOMejoras listaIdeasOMejoras = getListIdeas(new ListaIdeasOMejoras(parametrosIdeaOMejoraArrayList));
        ListaIdeasOMejoras listaMejoras = getListMejoras(new ListaIdeasOMejoras(parametrosIdeaOMejoraArrayList));
        ListaIdeasOMejoras listaMisIdeas = getListMisIdeas(new ListaIdeasOMejoras(parametrosIdeaOMejoraArrayList));
        // INVISIBLE hides the error area but keeps its space in the layout, unlike the GONE used
        // when a retry starts.
        tuIdeaExpresResponse_linearLayoutErrorMessage.setVisibility(View.INVISIBLE);
        // The first success wires the adapter, tabs and page listener once. Wiring them again on
        // each reload would stack duplicate page listeners on the ViewPager.
        if (tuIdeaExpresTabsAdapter == null) {
            tuIdeaExpresTabsAdapter = new TuIdeaExpresTabsAdapter(getSupportFragmentManager());
            tuIdeaExpresTabsAdapter.setNecessaryData(parametrosIdeaOMejoraArrayList, listaIdeasOMejoras, listaMejoras, listaMisIdeas);
            tuIdeaExpresResponse_viewPager.setAdapter(tuIdeaExpresTabsAdapter);
            tuIdeaExpresResponse_tabLayout.setupWithViewPager(tuIdeaExpresResponse_viewPager);
            tuIdeaExpresResponse_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // On every tab change, each registered fragment revalidates its error state
                    // and the general fragment is rebuilt.
                    refreshData();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            tuIdeaExpresResponse_tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
            // The indicator height is in pixels.
            tuIdeaExpresResponse_tabLayout.setSelectedTabIndicatorHeight(5);
        } else {
            // Only fragments that have already registered get the new lists here.
            if (tuIdeaExpresFragmentView != null) {
                tuIdeaExpresFragmentView.refreshData(parametrosIdeaOMejoraArrayList);
            }
            if (listIdeasFragmentView != null) {
                listIdeasFragmentView.refreshData(listaIdeasOMejoras);
            }
            if (listMejorasFragmentView != null) {
                listMejorasFragmentView.refreshData(listaMejoras);
            }
            if (listMisIdeasFragmentView != null) {
                listMisIdeasFragmentView.refreshData(listaMisIdeas);
            }
        }
    }

    /**
     * Método que valida el error en los fragmentos y refresca el fragmento general.
     */
    private void refreshData() {
        if (tuIdeaExpresFragmentView != null) {
            tuIdeaExpresFragmentView.validateError();
            // Only the general fragment is detached and reattached. The other three only
            // revalidate their error state.
            refreshFragment((Fragment) tuIdeaExpresFragmentView);
        }
        if (listIdeasFragmentView != null) {
            listIdeasFragmentView.validateError();
        }
        if (listMejorasFragmentView != null) {
            listMejorasFragmentView.validateError();
        }
        if (listMisIdeasFragmentView != null) {
            listMisIdeasFragmentView.validateError();
        }
    }

    /**
     * Método que refesca un framento.
     *
     * @param fragment framento a refrescar.
     */
    private void refreshFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Detaching and then attaching in one transaction tears down the fragment's view and
        // creates it again, so it redraws from its current data. commit() schedules the
        // transaction; it does not run it immediately.
        ft.detach(fragment);
        ft.attach(fragment);
        ft.commit();
    }

    /**
     * Método que filtra las ideas con su categoría.
     *
     * @param listaIdeasOMejoras ideas o mejoras obtenidas.
     * @return ideas o mejoras obtenidas.
     */
    public ListaIdeasOMejoras getListIdeas(ListaIdeasOMejoras listaIdeasOMejoras) {
        // This local map shadows the field of the same name, so each call builds a single-entry
        // filter map under the CATEGORY key.
        Map<Integer, Filtro<ParametrosIdeaOMejora>> filtroMap = new HashMap<>();
        Filtro<ParametrosIdeaOMejora> filtro = new Filtro<>(FiltersPredicates.getPredicateToFilterToCateogryIdeaOMejora(1));
        filtroMap.put(Constants.IDEAS_O_MEJORAS_FILTERS.CATEGORY, filtro);
        listaIdeasOMejoras.setFilters(filtroMap);
        // Returns the result of applyFilters on this wrapper, which is then passed to the "ideas"
        // fragment.
        return listaIdeasOMejoras.applyFilters();
    }

    /**
     * Método que filtra las mejoras con su categoría.
     *
     * @param listaIdeasOMejoras ideas o mejoras obtenidas.
     * @return ideas o mejoras obtenidas.
     */
    public ListaIdeasOMejoras getListMejoras(ListaIdeasOMejoras listaIdeasOMejoras) {
        Map<Integer, Filtro<ParametrosIdeaOMejora>> filtroMap = new HashMap<>();
        // Same steps as getListIdeas, but with category 2 as the predicate argument.
        Filtro<ParametrosIdeaOMejora> filtro = new Filtro<>(FiltersPredicates.getPredicateToFilterToCateogryIdeaOMejora(2));
        filtroMap.put(Constants.IDEAS_O_MEJORAS_FILTERS.CATEGORY, filtro);
        listaIdeasOMejoras.setFilters(filtroMap);
        return listaIdeasOMejoras.applyFilters();
    }

    /**
     * Método que filtra mis ideas o mejoras.
     *
     * @param listaIdeasOMejoras ideas o mejoras obtenidas.
     * @return ideas o mejoras obtenidas.
     */
    public ListaIdeasOMejoras getListMisIdeas(ListaIdeasOMejoras listaIdeasOMejoras) {
        Map<Integer, Filtro<ParametrosIdeaOMejora>> filtroMap = new HashMap<>();
        // Uses the "mis ideas" predicate with true, stored under the CATEGORY_MIS_IDEAS key
        // instead of CATEGORY.
        Filtro<ParametrosIdeaOMejora> filtro = new Filtro<>(FiltersPredicates.getPredicateToFilterToCateogryMisIdeas(true));
        filtroMap.put(Constants.IDEAS_O_MEJORAS_FILTERS.CATEGORY_MIS_IDEAS, filtro);
        listaIdeasOMejoras.setFilters(filtroMap);
        return listaIdeasOMejoras.applyFilters();
    }

    @Override
    public void showViewToLoadAgainTuIdeaExpresResponse(int keyMessage) {
        // Resolves the string resource and delegates to the String overload. Java picks that
        // overload because the argument is now a String, not an int.
        runOnUiThread(() -> showViewToLoadAgainTuIdeaExpresResponse(getResources().getString(keyMessage)));
    }

    @Override
    public void showViewToLoadAgainTuIdeaExpresResponse(String errorMessage) {
        runOnUiThread(() -> validateShowError(errorMessage));
    }

    private void validateShowError(String errorMessage) {
        // Registered fragments are cleared with the error text first, then the error area is shown
        // over the still-visible ViewPager and the progress bar is hidden.
        validateFragment(errorMessage);
        tuIdeaExpresResponse_viewPager.setVisibility(View.VISIBLE);
        tuIdeaExpresResponse_linearLayoutErrorMessage.setVisibility(View.VISIBLE);
        tuIdeaExpresResponse_textViewErrorMessage.setText(errorMessage);
        tuIdeaExpresResponse_progressBar.setVisibility(View.GONE);
    }

    private void validateFragment(String error) {
        if (tuIdeaExpresFragmentView != null) {
            tuIdeaExpresFragmentView.deleteList(error);
        }
        if (listIdeasFragmentView != null) {
            listIdeasFragmentView.deleteList(error);
        }
        if (listMejorasFragmentView != null) {
            listMejorasFragmentView.deleteList(error);
        }
        if (listMisIdeasFragmentView != null) {
            listMisIdeasFragmentView.deleteList(error);
        }
    }

    @Override
    public void loadIdeasOMejoras(ArrayList<ParametrosIdeaOMejora> parametrosIdeaOMejoraArrayList) {
        // The list is handed to the UI thread, where it either builds the tabs or refreshes the
        // registered fragments.
        runOnUiThread(() -> loadTuIdeaExpresResponseTabsAdapter(parametrosIdeaOMejoraArrayList));
    }

    @Override
    public void hideProgressBarTuIdeaExpresResponse() {
        runOnUiThread(() -> tuIdeaExpresResponse_progressBar.setVisibility(View.GONE));
    }

    public void setTuIdeaExpresFragmentView(TuIdeaExpresFragmentView tuIdeaExpresFragmentView) {
        this.tuIdeaExpresFragmentView = tuIdeaExpresFragmentView;
    }

    public void setListIdeasFragmentView(TuIdeaExpresFragmentView listIdeasFragmentView) {
        this.listIdeasFragmentView = listIdeasFragmentView;
    }

    public void setListMejorasFragmentView(TuIdeaExpresFragmentView listMejorasFragmentView) {
        this.listMejorasFragmentView = listMejorasFragmentView;
    }

    public void setListMisIdeasFragmentView(TuIdeaExpresFragmentView listMisIdeasFragmentView) {
        this.listMisIdeasFragmentView = listMisIdeasFragmentView;
    }

    public boolean getStateList() {
        // True while the error area is visible, meaning the last load failed. A successful load
        // sets it INVISIBLE and a retry sets it GONE, and both make this return false.
        return tuIdeaExpresResponse_linearLayoutErrorMessage.getVisibility() == View.VISIBLE;
    }

    public void showProgresToReloadIdeas() {
        if (listMisIdeasFragmentView != null) {
            // The "mis ideas" fragment shows progress only if it has registered.
            listMisIdeasFragmentView.showProgress();
        }
        // The general fragment is used without a null check, so it must have registered before
        // this method is called.
        tuIdeaExpresFragmentView.showProgress();
        // Reuses the normal load path, so the result arrives through the same callbacks as the
        // first load and refreshes the fragments through the adapter-exists branch.
        getIdeasOMejoras();
    }
}
