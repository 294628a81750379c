/*
 * Supplies the dashboard's ViewPager with one tab, "Mi EPM", built from the screen width, the user
 * and the time-report alert flag given to the constructor. Because getCount is 1, the pager only
 * ever asks for index 0, so the null fragment and empty title in the default branches are never
 * reached. Adding a tab means raising the count and adding the same index in both switches.
 */
package com.bravilio.mibitacora.view.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bravilio.mibitacora.view.fragments.MiEpmFragment;

public class DashBoardTabsAdapter extends FragmentStatePagerAdapter {

    /**
     * These three values are handed unchanged to MiEpmFragment.newInstance each time the pager
     * builds the tab.
     */
    private int screenWidth;
    private String user;
    private boolean openAlertReporteTiempo;

    public DashBoardTabsAdapter(FragmentManager fragmentManager,
                                int screenWidth,
                                String user,
                                boolean openAlertReporteTiempo) {
        super(fragmentManager);
        this.screenWidth = screenWidth;
        this.user = user;
        this.openAlertReporteTiempo = openAlertReporteTiempo;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment;
        switch (i) {
            case 0: {
                fragment = MiEpmFragment.newInstance(screenWidth, user, openAlertReporteTiempo);
            } break;
            default: {
                fragment = null;
            } break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        String tab_name;

        switch (i) {
            case 0: {
                tab_name = "Mi EPM";
            } break;
            default: {
                tab_name = "";
            } break;
        }

        return tab_name;
    }
}
