/*
 * Shows news categories as swipeable tabs, with a search box and an error panel that has a retry
 * link. onCreate sets up the toolbar and views, injects dependencies, gives the presenter this
 * view, and then asks it to fetch categories. The presenter answers through loadCategories,
 * hideProgressBar, showViewToLoadAgain or showAlertDialogToLoadAgain, and their UI changes are
 * posted to the main thread. categoriesList, filter and tabPosition are shared state: each search
 * submit or close rebuilds the tab adapter from the cached list with the current filter and
 * reselects the remembered tab.
 */
package com.bravilio.mibitacora.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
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
import com.bravilio.mibitacora.pesenters.EnteratePresenter;
import com.bravilio.mibitacora.view.activities_views.EnterateView;
import com.bravilio.mibitacora.view.adapters.EnterateCategoryTabsAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Esta clase se encarga de desplegar las noticias en pestañas de texto.
 */

public class EnterateActivity extends BaseActivity<EnteratePresenter> implements EnterateView, View.OnClickListener, SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    //CONTROLES DE LA VISTA
    private TabLayout enterate_TabLayout;
    private ViewPager enterate_ViewPager;
    private ProgressBar enterate_ProgressBar;
    private LinearLayout enterate_llErrorMessage;
    private TextView enterate_tvErrorMessage;

    /**
     * Last list passed to loadCategoriesAndTabs; null until the first load, so the search
     * callbacks check it before rebuilding tabs.
     */
    private List<CategoriaEnterate> categoriesList;
    /**
     * Search text handed to every new tab adapter; empty until a query is submitted and again
     * after the search box closes.
     */
    private String filter = "";
    /**
     * Index of the tab the user last selected; reapplied after each adapter rebuild so a search
     * does not jump back to the first tab.
     */
    private int tabPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterate);
        sendReportToGoogleAnalytics("Se ingresa a Entérate");
        loadToolbar();
        loadViews();
        // Injection runs before the presenter is used below, and the presenter receives this view
        // and the internet checker before the category request starts in the last step.
        getDependency().getBuilder().build().inject(this);
        getPresenter().injectView(this, getiValidateInternet());
        createProgressDialog();
        loadListenerEnterateTabLayout();
        startProcessToGetCategoriesList();
    }

    private void loadListenerEnterateTabLayout() {
        enterate_ViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Remembered so loadCategoriesAndTabs can reselect this tab when a search rebuilds
                // the adapter.
                tabPosition = i;
                // Pages exist only after loadCategoriesAndTabs has stored categoriesList, so index
                // i is read from the list that built them.
                sendReportToGoogleAnalytics("Se ingresa a ".concat(categoriesList.get(i).getDescripcion()));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_enterate, menu);
        final MenuItem item = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);
        // Lifts the default width cap so the expanded search view can span the whole toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.enterate_tvLoadAgain) {
            startProcessToGetCategoriesListAgain();
        }
    }

    private void startProcessToGetCategoriesListAgain() {
        // Undoes what showViewToLoadAgain hid: the pager and progress bar come back and the error
        // panel goes away before the request is retried.
        enterate_ViewPager.setVisibility(View.VISIBLE);
        enterate_ProgressBar.setVisibility(View.VISIBLE);
        enterate_llErrorMessage.setVisibility(View.GONE);
        startProcessToGetCategoriesList();
    }

    @Override
    public void showAlertDialogToLoadAgain(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_information);
        builder.setMessage(message);
        // Retry reruns the same presenter request; the negative button closes the screen through
        // finishActivity instead.
        builder.setPositiveButton(R.string.text_try_again, (dialog, id) -> {
            startProcessToGetCategoriesList();
            dialog.cancel();
        });
        builder.setNegativeButton(R.string.text_go_back, (dialog, id) -> {
            dialog.cancel();
            finishActivity();
        });
        builder.show();
    }

    @Override
    public void loadCategories(List<CategoriaEnterate> categories) {
        // View changes must run on the UI thread; runOnUiThread runs the block at once when
        // already on it and posts it otherwise.
        runOnUiThread(() -> loadCategoriesAndTabs(categories));
    }

    @Override
    public void hideProgressBar() {
        runOnUiThread(() -> enterate_ProgressBar.setVisibility(View.GONE));
    }

    @Override
    public void showViewToLoadAgain(int resID) {
        // Resolves the string resource and reuses the String overload, so both versions show the
        // same panel.
        showViewToLoadAgain(getResources().getString(resID));
    }

    @Override
    public void showViewToLoadAgain(String error) {
        runOnUiThread(() -> {
            // Error state: the message panel replaces the pager and the spinner until the retry
            // link is tapped.
            enterate_llErrorMessage.setVisibility(View.VISIBLE);
            enterate_tvErrorMessage.setText(error);
            enterate_ViewPager.setVisibility(View.GONE);
            enterate_ProgressBar.setVisibility(View.GONE);
        });
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Stores the query and rebuilds the tabs with it; returning false leaves the search view's
        // default submit handling in place.
        filter = query;
        if (categoriesList != null) loadCategoriesAndTabs(categoriesList);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing alone does nothing; the filter changes only on submit or close.
        return false;
    }

    @Override
    public boolean onClose() {
        // Clears the filter and rebuilds the tabs with an empty filter, keeping the selected tab.
        filter = "";
        if (categoriesList != null) loadCategoriesAndTabs(categoriesList);
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadViews() {
        setCoordinatorLayout((CoordinatorLayout) findViewById(R.id.enterate_CoordinatorLayout));
        enterate_TabLayout = (TabLayout) findViewById(R.id.enterate_TabLayout);
        enterate_ViewPager = (ViewPager) findViewById(R.id.enterate_ViewPager);
        enterate_ProgressBar = (ProgressBar) findViewById(R.id.enterate_ProgressBar);
        enterate_llErrorMessage = (LinearLayout) findViewById(R.id.enterate_llErrorMessage);
        enterate_tvErrorMessage = (TextView) findViewById(R.id.enterate_tvErrorMessage);

        // The retry link is the only view wired to onClick.
        TextView tvLoadAgain = (TextView) findViewById(R.id.enterate_tvLoadAgain);
        tvLoadAgain.setOnClickListener(this);
    }

    private void loadToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_36px);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void startProcessToGetCategoriesList() {
        getPresenter().validateInternetToGetCategoriesList();
    }

    private void loadCategoriesAndTabs(List<CategoriaEnterate> categories) {
        categoriesList = categories;
        // A fresh adapter is built on every call so the current filter reaches each tab;
        // setupWithViewPager then recreates the tabs from it.
        EnterateCategoryTabsAdapter enterateCategoryTabsAdapter = new EnterateCategoryTabsAdapter(getSupportFragmentManager(), categories, filter);
        enterate_ViewPager.setAdapter(enterateCategoryTabsAdapter);
        enterate_TabLayout.setupWithViewPager(enterate_ViewPager);
        enterate_TabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        enterate_TabLayout.setSelectedTabIndicatorHeight((int) (5));
        // tabPosition must be a valid index in the new list. For example, with three categories
        // and tabPosition 2, the third tab is selected and reported.
        enterate_TabLayout.getTabAt(tabPosition).select();
        // Reports the tab shown after a rebuild; the page listener reports later swipes.
        sendReportToGoogleAnalytics("Se ingresa a ".concat(categories.get(tabPosition).getDescripcion()));
    }
}
