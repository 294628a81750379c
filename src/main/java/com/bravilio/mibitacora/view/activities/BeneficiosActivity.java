/*
 * Shows benefit categories as swipeable tabs, each page supplied by a
 * BeneficiosCategoryTabsAdapter built with the current search text. onCreate wires the views and
 * injects the presenter, then asks the presenter for the category list; the presenter answers
 * through the BeneficiosView methods, which post their UI work with runOnUiThread. The stored
 * category list, the filter text and the selected tab index are shared fields: every search submit
 * or close rebuilds the adapter from the stored list and reselects the remembered tab. A welcome
 * dialog appears on each launch until the user chooses not to see it again.
 */
package com.bravilio.mibitacora.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.CategoriaEnterate;
import com.bravilio.mibitacora.pesenters.BeneficiosPresenter;
import com.bravilio.mibitacora.utilities.helpers.CustomSharedPreferences;
import com.bravilio.mibitacora.view.activities_views.BeneficiosView;
import com.bravilio.mibitacora.view.adapters.BeneficiosCategoryTabsAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class BeneficiosActivity extends BaseActivity<BeneficiosPresenter>
        implements BeneficiosView, View.OnClickListener, SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    // region Variables
    private TabLayout beneficios_TabLayout;
    private ViewPager beneficios_ViewPager;
    private ProgressBar beneficios_ProgressBar;
    private LinearLayout beneficios_llErrorMessage;
    private TextView beneficios_tvErrorMessage;
    /**
     * Stays null until the presenter delivers categories; the search handlers skip rebuilding
     * while it is null.
     */
    private List<CategoriaEnterate> categoriesListBeneficios;
    /**
     * Search text handed to each new adapter; set on submit and reset to empty when the search
     * view closes.
     */
    private String filter = "";
    /**
     * Index of the selected page, kept so a rebuild after filtering lands on the same tab.
     */
    private int tabPositionBeneficios = 0;
    private CustomSharedPreferences customSharedPreferences;
    // endregion

    // region Methods Override
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beneficios);
        sendReportToGoogleAnalytics("Se ingresa a Cursos Destacados"); // Envia reportes a GoogleAnalytics
        loadToolbar();
        loadViews();

        // Injection must happen before injectView and before the presenter call made at the end of
        // onCreate.
        getDependency().getBuilder().build().inject(this);
        getPresenter().injectView(this, getiValidateInternet());
        // Created before loadAlertDialogTheFirstTime, which reads from it.
        customSharedPreferences = new CustomSharedPreferences(this);

        loadAlertDialogTheFirstTime();

        createProgressDialog();
        loadListenerBeneficiosTabLayout();
        startProcessToGetCategoriesListBeneficios();
    }

    // region Mostrar AlertDialog (un solo mensaje)
    private void loadAlertDialogTheFirstTime() {
        // The key is absent until the negative button stores "no", so pressing accept shows the
        // dialog again on the next launch.
        if (customSharedPreferences.getString("firstTimeInCursos") == null) {
            showAlertDialogTheFistTimeInCursos(R.string.title_welcome, R.string.message_firs_time_in_cursos);
        }
    }

    private void showAlertDialogTheFistTimeInCursos(int title, int message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setNegativeButton(R.string.text_not_show_again, (dialog, which) -> {
            customSharedPreferences.addString("firstTimeInCursos", "no");
            dialog.dismiss();
        });
        alertDialog.setPositiveButton(R.string.text_accept, (dialog, which) -> dialog.dismiss());
        alertDialog.show();
    }
    // endregion

    private void loadListenerBeneficiosTabLayout() {
        // Only the selection callback does work; scrolling events are ignored.
        beneficios_ViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pages exist only after loadCategoriesAndTabsBeneficios sets the list, so the
                // lookup below has data.
                tabPositionBeneficios = position;
                sendReportToGoogleAnalytics("Se ingresa a ".concat(categoriesListBeneficios.get(position).getDescripcion())); // Envia reportes a GoogleAnalytics
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    // region Agregar SearchView al Toolbar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_enterate, menu);
        // Max width lets the expanded search field fill the toolbar instead of its default width.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);
        searchView.setMaxWidth(Integer.MAX_VALUE);
        return true;
    }
    // endregion

    // region OnClickListener
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.beneficios_tvLoadAgain:
                startProcessToGetCategoriesListAgainBeneficios();
                break;
        }
    }
    // endregion

    public void startProcessToGetCategoriesListAgainBeneficios() {
        // Reverses what showViewToLoadAgainBeneficios hid or showed, so the pager and spinner are
        // back before the retry starts.
        beneficios_ViewPager.setVisibility(View.VISIBLE);
        beneficios_ProgressBar.setVisibility(View.VISIBLE);
        beneficios_llErrorMessage.setVisibility(View.GONE);
        startProcessToGetCategoriesListBeneficios();
    }
    // endregion

    // region Methods of Interface BeneficiosView
    @Override
    public void showAlertDialogToLoadAgainBeneficios(String mMessage) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.title_information);
        alertDialog.setMessage(mMessage);
        // Retries without resetting the views, unlike the retry link, which goes through
        // startProcessToGetCategoriesListAgainBeneficios.
        alertDialog.setPositiveButton(R.string.text_try_again, (dialog, which) -> { // Intentar de nuevo
            startProcessToGetCategoriesListBeneficios();
            dialog.cancel();
        });
        alertDialog.setNegativeButton(R.string.text_go_back, (dialog, which) -> { // Regresar
            dialog.cancel();
            finishActivity();
        });
        // Building the dialog happens on the caller's thread; only showing it is posted to the UI
        // thread, so the presenter may call this from any thread.
        runOnUiThread(alertDialog::show);
    }

    @Override
    public void loadCategoriesBeneficios(List<CategoriaEnterate> categorias) {
        // Posted to the UI thread because the adapter and tabs are views that must be touched
        // there.
        runOnUiThread(() -> loadCategoriesAndTabsBeneficios(categorias));
    }

    @Override
    public void hideProgressBarBeneficios() {
        runOnUiThread(() -> beneficios_ProgressBar.setVisibility(View.GONE));
    }

    @Override
    public void showViewToLoadAgainBeneficios(int mMessage) {
        // Resolves the string resource id, then reuses the String overload so both paths share one
        // UI update.
        String message = getResources().getString(mMessage);
        showViewToLoadAgainBeneficios(message);
    }

    @Override
    public void showViewToLoadAgainBeneficios(String mMessage) {
        runOnUiThread(() -> {
            beneficios_llErrorMessage.setVisibility(View.VISIBLE);
            beneficios_tvErrorMessage.setText(mMessage);
            beneficios_ViewPager.setVisibility(View.GONE);
            beneficios_ProgressBar.setVisibility(View.GONE);
        });
    }
    // endregion

    // region Methods OnQueryTextListener para la busqueda
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering happens only on submit; returning false leaves the SearchView's default submit
        // handling in place.
        filter = query;
        if (categoriesListBeneficios != null) loadCategoriesAndTabsBeneficios(categoriesListBeneficios);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing does not filter; the list changes only on submit or close.
        return false;
    }
    // endregion

    // region Methods OnCloseListener para cerrar la busqueda
    @Override
    public boolean onClose() {
        // Clearing the filter and rebuilding restores the unfiltered pages while keeping the same
        // tab.
        filter = "";
        if (categoriesListBeneficios != null) loadCategoriesAndTabsBeneficios(categoriesListBeneficios);
        return false;
    }
    // endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; no request codes are handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // region Methods - Métodos
    private void loadViews() {
        CoordinatorLayout coordinatorLayout = findViewById(R.id.beneficios_CoordinatorLayout);
        setCoordinatorLayout(coordinatorLayout);
        beneficios_TabLayout = findViewById(R.id.beneficios_TabLayout);
        beneficios_ViewPager = findViewById(R.id.beneficios_ViewPager);
        beneficios_ProgressBar = findViewById(R.id.beneficios_ProgressBar);
        beneficios_llErrorMessage = findViewById(R.id.beneficios_llErrorMessage);
        beneficios_tvErrorMessage = findViewById(R.id.beneficios_tvErrorMessage);
        TextView beneficios_tvLoadAgain = findViewById(R.id.beneficios_tvLoadAgain);
        beneficios_tvLoadAgain.setOnClickListener(this);
    }
    // endregion

    private void loadToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_36px);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    // region Methods - Métodos
    private void startProcessToGetCategoriesListBeneficios() {
        getPresenter().validateInternetToGetCategoriesListBeneficios();
    }

    private void loadCategoriesAndTabsBeneficios(List<CategoriaEnterate> categorias) {
        categoriesListBeneficios = categorias;
        // A new adapter is built on each call because the filter is passed in at construction, not
        // changed afterwards.
        BeneficiosCategoryTabsAdapter beneficiosCategoryTabsAdapter = new BeneficiosCategoryTabsAdapter(getSupportFragmentManager(), categorias, filter);
        beneficios_ViewPager.setAdapter(beneficiosCategoryTabsAdapter);
        // setupWithViewPager recreates the tabs from the adapter, which is why the selection is
        // reapplied just after.
        beneficios_TabLayout.setupWithViewPager(beneficios_ViewPager);
        beneficios_TabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        beneficios_TabLayout.setSelectedTabIndicatorHeight(5);
        // Example: the user is on tab 2 and submits a query; onPageSelected had stored 2, the
        // adapter is rebuilt and tab 2 is selected again.
        beneficios_TabLayout.getTabAt(tabPositionBeneficios).select();
        // Fires on the first load and on every filter rebuild, reporting the selected category's
        // description.
        sendReportToGoogleAnalytics("Se ingresa a ".concat(categorias.get(tabPositionBeneficios).getDescripcion())); // Envia reportes a GoogleAnalytics
    }
    // endregion
}
