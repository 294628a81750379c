/*
 * Provides the four tabs of the personal information screen to a ViewPager: payments and
 * deductions, vacation, personal information and seniority premium. getItem and getPageTitle use
 * the same index order, so a tab's title always matches its fragment. Any index of 3 or more falls
 * through to the last tab in both methods.
 */
package com.bravilio.mibitacora.view.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bravilio.mibitacora.view.fragments.InformacionPersonalFragment;
import com.bravilio.mibitacora.view.fragments.PagosYDeduccionesFragment;
import com.bravilio.mibitacora.view.fragments.PrimaDeAntiguedadFragment;
import com.bravilio.mibitacora.view.fragments.VacacionesFragment;

/**
 * Adaptador para controlar los fragmentos en el ViewPager.
 *
 */

public class ConsultaPersonalTabsAdapter extends FragmentStatePagerAdapter {

    public ConsultaPersonalTabsAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int i) {
        // Returns a new fragment instance on each call; FragmentStatePagerAdapter saves and
        // restores the state of pages it drops.
        if (i == 0)
            return PagosYDeduccionesFragment.newInstance();
        else if (i == 1)
            return VacacionesFragment.newInstance();
        else if (i == 2)
            return InformacionPersonalFragment.newInstance();
        else
            return PrimaDeAntiguedadFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        if (i == 0)
            return "Pagos y deducciones";
        else if (i == 1)
            return "Vacaciones";
        else if (i == 2)
            return "Informaci\u00f3n personal";
        else
            return "Prima de antig\u00fcedad";
    }
}
