/*
 * Loads classified-ad categories, then the ads, and shows them in a tabbed ViewPager with a
 * toolbar search. onCreate injects the presenter and asks for categories.
 * saveCategoriasDeClasificadosOnUiThread stores them and requests the ads, and loadTabsOnUiThread
 * builds the tabs the first time and refreshes the held fragment views after that. Each
 * AvisosClasificadosView callback is moved to the UI thread with runOnUiThread. On error the pager
 * gives way to an error layout whose retry resumes at whichever step is missing, and search text
 * goes to both fragment views held through the two setters.
 */
package com.bravilio.mibitacora.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.CategoriaDeClasificados;
import com.bravilio.mibitacora.domain.businessModule.Clasificado;
import com.bravilio.mibitacora.domain.businessModule.ListaAvisosClasificados;
import com.bravilio.mibitacora.domain.businessModule.ParametrosConsultaDeClasificados;
import com.bravilio.mibitacora.domain.utils.FiltersPredicates;
import com.bravilio.mibitacora.pesenters.AvisosClasificadosPresenter;
import com.bravilio.mibitacora.utilities.controls.CustomTabLayout;
import com.bravilio.mibitacora.utilities.helpers.CustomSharedPreferences;
import com.bravilio.mibitacora.utilities.utilities.Constants;
import com.bravilio.mibitacora.utilities.utilities.Filtro;
import com.bravilio.mibitacora.view.activities_views.AvisosClasificadosView;
import com.bravilio.mibitacora.view.activities_views.ClasificadosFragmentView;
import com.bravilio.mibitacora.view.adapters.AvisosClasificadosTabsAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AvisosClasificadosActivity extends BaseActivity<AvisosClasificadosPresenter> implements AvisosClasificadosView,
        SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    //Utils
    private CustomSharedPreferences customSharedPreferences;

    //Datos
    private List<CategoriaDeClasificados> categoriaDeClasificadosList; //Categorias

    //Views
    private CustomTabLayout avisosClasificadosTabLayout;
    /**
     * The pager, progress bar and error layout are shown one at a time through setVisibility,
     * which never hides the tab layout itself.
     */
    private ViewPager avisosClasificadosViewPager;
    private ProgressBar avisosClasificadosProgressBar;
    private LinearLayout avisosClasificadosllErrorMessage;
    private TextView avisosClasificadosTvErrorMessage;

    //Adaptadores
    private AvisosClasificadosTabsAdapter avisosClasificadosTabsAdapter;

    //MenuItem
    private MenuItem menuItem;
    //Fragments Views
    private ClasificadosFragmentView clasificadosFragmentView;
    /**
     * Stays null until setMisClasificadosFragmentView is called; onQueryTextChange and the refresh
     * branch of loadTabs check for that.
     */
    private ClasificadosFragmentView misClasificadosFragmentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clasificados);

        // Injection has to run first because it sets the presenter through
        // BaseActivity.setPresenter, and the next line already calls getPresenter().
        this.getDependency().getBuilder().build().inject(this);
        this.getPresenter().injectView(this, this.getiValidateInternet());
        //Utlils
        customSharedPreferences = new CustomSharedPreferences(this);
        //Load Views
        this.loadViews();
        loadToolbar();
        // Requests start only after loadViews, because their callbacks write to the views found
        // there.
        getClasificadosAndCategoriasAgain();
        // ADJUST_PAN pans the window to keep a focused field visible instead of resizing the
        // layout.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }


    //Crea el menu de opciones en la barra de arriba
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_enterate, menu);
        menuItem = menu.findItem(R.id.action_search);
        // Search stays hidden until loadTab runs, so nothing can be filtered before the tabs have
        // data.
        menuItem.setVisible(false);
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);
        // Integer.MAX_VALUE lets the expanded search field take the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 4 for request code 1 triggers a refresh here. super.onActivityResult is
        // still called afterwards for every result, so BaseActivity's handling of 401 and 3
        // applies.
        if(requestCode == 1)
            switch (resultCode){
                case 4:
                    showProgresAndMisClasificadosAgain();
                    break;
            }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showGeneralMessageViewOnUiThread(final int idMessage) {
        showGeneralMessageViewOnUiThread(getString(idMessage));
    }

    @Override
    public void showGeneralMessageViewOnUiThread(final String message) {
        // Posted with runOnUiThread so the error layout changes on the main thread, whichever
        // thread calls this.
        runOnUiThread(() -> showGeneralMessageView(message));
    }

    @Override
    public void saveCategoriasDeClasificadosOnUiThread(List<CategoriaDeClasificados> categorias) {
        runOnUiThread(() -> saveCategoriasDeClasificados(categorias));
    }

    @Override
    public void loadTabsOnUiThread(final List<Clasificado> clasificados) {
        runOnUiThread(() -> loadTab(clasificados));
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves the submit to SearchView's default handling, since filtering
        // already happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Each text change filters both tabs with the same query.
        clasificadosFragmentView.filter(query);
        if(misClasificadosFragmentView != null)
            misClasificadosFragmentView.filter(query);
        return false;
    }

    @Override
    public boolean onClose() {
        // Returning false keeps the default close behaviour of clearing the query and collapsing
        // the field.
        return false;
    }

    @Override
    public ParametrosConsultaDeClasificados getParametrosConsultarClasificados() {
        return null;
    }

    //region Private Methods
    //Cuando falla volver a intentar
    public void onClickTvVolverAIntentar(View view) {
        // Only the progress bar is shown while the retry runs.
        setVisibility(View.GONE, View.VISIBLE, View.GONE);
        // A null category list means the first request never completed, so the whole chain
        // restarts; otherwise only the ads are requested again.
        if(categoriaDeClasificadosList == null)
            getPresenter().validateInternetToGetCategoriasDeClasificados();
        else
            getPresenter().validateInternetToGetClasificados();
    }

    //Metodo que se ejecuta cuando corre Runnable(Ocultar Progress Bar/Mostrar Tabs y el buscador)
    private void loadTab(List<Clasificado> clasificados) {
        // Reveals the pager and the search item, then fills the tabs with these ads and the stored
        // categories.
        setVisibility(View.VISIBLE, View.GONE, View.GONE);
        menuItem.setVisible(true);
        loadTabs(clasificados, categoriaDeClasificadosList);
    }

    private void saveCategoriasDeClasificados(List<CategoriaDeClasificados> categorias) {
        // Categories are stored before the ads are requested because loadTabs passes this field to
        // the adapter and the fragments.
        categoriaDeClasificadosList = categorias;
        getPresenter().validateInternetToGetClasificados();
    }

    //Metodo que muestra el mensaje de error en el layout de error
    private void showGeneralMessageView(String message) {
        avisosClasificadosTvErrorMessage.setText(message);
        setVisibility(View.GONE, View.GONE, View.VISIBLE);
    }

    //Metodo que establece la visibilidad
    private void setVisibility(int tabLayoutAndViewPagerVisibility, int progressBarVisibility, int llErrorVisibility) {
        // Arguments are pager, progress bar and error layout, in that order, each View.VISIBLE or
        // View.GONE; for example (VISIBLE, GONE, GONE) shows the loaded tabs.
        avisosClasificadosViewPager.setVisibility(tabLayoutAndViewPagerVisibility);
        avisosClasificadosProgressBar.setVisibility(progressBarVisibility);
        avisosClasificadosllErrorMessage.setVisibility(llErrorVisibility);
    }

    /**
     * Metodo que carga las vistas
     */
    private void loadViews() {
        avisosClasificadosTabLayout = findViewById(R.id.avisosClasificados_TabLayout);
        avisosClasificadosViewPager = findViewById(R.id.avisosClasificados_ViewPager);
        avisosClasificadosProgressBar = findViewById(R.id.avisosClasificados_ProgressBar);
        avisosClasificadosllErrorMessage = findViewById(R.id.avisosClasificados_llErrorMessage);
        avisosClasificadosTvErrorMessage = findViewById(R.id.avisosClasificados_tvErrorMessage);
    }

    //Carga Los tabs
    private void loadTabs(List<Clasificado> clasificados, List<CategoriaDeClasificados> categoriaDeClasificadosLista) {
        // The second list comes from the same ads, passed through the user-account filter in
        // getMisClasificadoList.
        ListaAvisosClasificados misClasificadosList = getMisClasificadoList(new ListaAvisosClasificados(clasificados));

        // The first load creates the adapter and wires the pager, tabs and page listener. Later
        // loads keep that adapter and push the new data into the held fragment views.
        if (avisosClasificadosTabsAdapter == null) {
            avisosClasificadosTabsAdapter = new AvisosClasificadosTabsAdapter(getSupportFragmentManager());
            avisosClasificadosTabsAdapter.setNecessaryData(clasificados, misClasificadosList, categoriaDeClasificadosLista);
            avisosClasificadosViewPager.setAdapter(avisosClasificadosTabsAdapter);
            avisosClasificadosTabLayout.setupWithViewPager(avisosClasificadosViewPager);
            avisosClasificadosTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
            avisosClasificadosTabLayout.setSelectedTabIndicatorHeight(5);

            avisosClasificadosViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Changing page hides the soft keyboard, for example after typing in the
                    // search field on another tab.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(avisosClasificadosViewPager.getWindowToken(), 0);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            //Quitar el refreshing del SipeRefreshLayout del Fragment
            if(clasificadosFragmentView != null)
                clasificadosFragmentView.hideSwipeProgress();
        } else {
            // Assumes clasificadosFragmentView has been set by the time a second load arrives.
            clasificadosFragmentView.refreshData(clasificados, categoriaDeClasificadosLista);
            if(misClasificadosFragmentView != null)
                misClasificadosFragmentView.refreshData(misClasificadosList, categoriaDeClasificadosLista);
        }
    }

    public ListaAvisosClasificados getMisClasificadoList(ListaAvisosClasificados clasificadoListLista) {
        // Builds a one-entry filter map keyed by CLASIFICADOS_FILTERS.CUENTA_DE_USUARIO. Its
        // predicate comes from FiltersPredicates, built from the string stored under "user" in
        // shared preferences, and setFilters plus applyFilters on the list produce the result.
        Map<Integer, Filtro<Clasificado>> filters    =   new HashMap<>();
        Filtro<Clasificado> filtroCuentaDeUsuario    =  new Filtro<Clasificado>(FiltersPredicates.getPredicateToFilterToCuentaDeUsuario(customSharedPreferences.getString("user")));

        filters.put(Constants.CLASIFICADOS_FILTERS.CUENTA_DE_USUARIO,     filtroCuentaDeUsuario);
        clasificadoListLista.setFilters(filters);

        return clasificadoListLista.applyFilters();
    }

    public void setClasificadosFragmentView(ClasificadosFragmentView clasificadosFragmentView) {
        // Target of the filter, refreshData and showProgress calls made by this activity.
        this.clasificadosFragmentView = clasificadosFragmentView;
    }

    public void setMisClasificadosFragmentView(ClasificadosFragmentView misClasificadosFragmentView) {
        this.misClasificadosFragmentView = misClasificadosFragmentView;
    }

    //Carga el toolbar y todas sus opciones
    private void loadToolbar() {
        //Toolbar
        Toolbar toolbar =   findViewById(R.id.toolbar);
        // An empty title keeps text off the toolbar before it becomes the support action bar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_36px);
        // The back arrow behaves like the system back key.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }
    //endregion

    //region Public Methods
    //Obtiene todo
    public void getClasificadosAndCategoriasAgain() {
        // Restarts the full chain: categories first, then the ads through
        // saveCategoriasDeClasificados, then loadTab.
        getPresenter().validateInternetToGetCategoriasDeClasificados();
    }
    //Refresca Clasificados
    public void showProgresAndMisClasificadosAgain() {
        // Selects the tab at index 2, so at least three tabs must exist. It then calls
        // showProgress on both fragment views, so both must already be set.
        avisosClasificadosTabLayout.getTabAt(2).select();
        clasificadosFragmentView.showProgress();
        misClasificadosFragmentView.showProgress();
        getClasificadosAndCategoriasAgain();
    }
    //Refresca Clasificados y luego pone la opción de calificar la app
    public void showProgresAndMisClasificadosAgainAndRateApp() {
        clasificadosFragmentView.showProgress();
        misClasificadosFragmentView.showProgress();
        avisosClasificadosTabLayout.getTabAt(2).select();
        getClasificadosAndCategoriasAgain();
        // The rating check follows the refresh request in the same call.
        validateShowAlertRateApp();
    }

    public void updatePosition(int position) {
        // Moves the pager straight to the given page index.
        avisosClasificadosViewPager.setCurrentItem(position);
    }
    //endregion
}
