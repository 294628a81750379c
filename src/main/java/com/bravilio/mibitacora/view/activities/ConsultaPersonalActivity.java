/*
 * Shows a tabbed screen in which a ViewPager filled by ConsultaPersonalTabsAdapter is linked to a
 * CustomTabLayout under a toolbar with a back arrow. onCreate injects dependencies, binds the
 * presenter to this view, then loads the toolbar, views and tabs in that order. Each page the user
 * lands on is reported through sendReportToGoogleAnalytics with the adapter's title for that page.
 * showFragment lets a caller move the pager to a given index.
 */
package com.bravilio.mibitacora.view.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.pesenters.ConsultaPersonalPresenter;
import com.bravilio.mibitacora.utilities.controls.CustomTabLayout;
import com.bravilio.mibitacora.view.activities_views.ConsultaPersonalView;
import com.bravilio.mibitacora.view.adapters.ConsultaPersonalTabsAdapter;

public class ConsultaPersonalActivity extends BaseActivity<ConsultaPersonalPresenter> implements ConsultaPersonalView {

    private CustomTabLayout consultaPersonal_TabLayout;
    private ViewPager consultaPersonal_ViewPager;
    private ConsultaPersonalTabsAdapter consultaPersonalTabsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consulta_personal);
        this.getDependency().getBuilder().build().inject(this);
        this.getPresenter().injectView(this, this.getiValidateInternet());
        this.sendReportToGoogleAnalytics("Se ingresa a Consulta Personal");
        this.loadToolbar();
        this.loadViews();
        // loadTabs uses the pager and tab layout found by loadViews, so it must run after it or it
        // hits null fields.
        this.loadTabs();
    }

    /**
     * Carga las acciones del toolbar
     */
    private void loadToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        this.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_36px);
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
    }

    /**
     * Carga la información de las vistas
     */
    private void loadViews() {
        this.consultaPersonal_TabLayout = findViewById(R.id.consultaPersonal_TabLayout);
        this.consultaPersonal_ViewPager = findViewById(R.id.consultaPersonal_ViewPager);
    }

    /**
     * Carga los tabs
     */
    private void loadTabs() {
        this.consultaPersonalTabsAdapter = new ConsultaPersonalTabsAdapter(getSupportFragmentManager());
        this.consultaPersonal_ViewPager.setAdapter(this.consultaPersonalTabsAdapter);
        this.consultaPersonal_TabLayout.setupWithViewPager(this.consultaPersonal_ViewPager);
        this.consultaPersonal_TabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        this.consultaPersonal_TabLayout.setSelectedTabIndicatorHeight(5);
        // ViewPager does not call onPageSelected for the page shown at start, so page 0 is
        // reported here once; the listener below covers only later changes.
        this.sendReportToGoogleAnalytics("Se ingresa a ".concat(this.consultaPersonalTabsAdapter.getPageTitle(0).toString()));
        this.loadListenerTabLayout();
    }

    /**
     * Carga el listener para el cambio de pestaña
     */
    private void loadListenerTabLayout() {
        this.consultaPersonal_ViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Runs for a swipe, a tab tap or a showFragment call, each reporting the newly
                // selected page's title.
                sendReportToGoogleAnalytics("Se ingresa a ".concat(consultaPersonalTabsAdapter.getPageTitle(i).toString()));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Muestra la vista seleciconada
     *
     * @param position item seleccionado en el carousel
     */
    public void showFragment(int position) {
        // Passing the index already shown fires no page-change event, so nothing new is reported.
        this.consultaPersonal_ViewPager.setCurrentItem(position);
    }

}
