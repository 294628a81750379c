/*
 * Pager adapter with two fixed dashboard pages, both DashBoardFragment instances built up front
 * from the same validator teams, user name and validator id. They differ only in the boolean flag
 * passed to nuevaInstancia and in their titles. getItem returns the stored instance, and
 * putFragment lets callers replace one.
 */
package com.bravilio.presentacion.view.adapters;

import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bravilio.dominio.modelonegocio.EquipoValidador;
import com.bravilio.presentacion.view.fragments.DashBoardFragment;

import java.util.List;

public class DashBoardConteoEventosAdapter extends FragmentPagerAdapter {

    /**
     * Shared by every instance; it sizes the array and is what getCount reports, so both stay at
     * two pages together.
     */
    private static int cantidadItems = 2;
    DashBoardFragment[] dashBoardFragments;

    public DashBoardConteoEventosAdapter(FragmentManager fm, List<EquipoValidador> equiposValidador, String nombreUsuario, int idValidador) {

        super(fm);
        dashBoardFragments = new DashBoardFragment[cantidadItems];
        // Position 0 gets flag false and is titled "Por aprobar"; position 1 gets flag true and is
        // titled "Aprobados".
        dashBoardFragments[0] = DashBoardFragment.nuevaInstancia(false, equiposValidador, nombreUsuario, idValidador);
        dashBoardFragments[1] = DashBoardFragment.nuevaInstancia(true, equiposValidador, nombreUsuario, idValidador);
    }

    public DashBoardFragment[] getDashBoardFragments(){

        return dashBoardFragments;
    }

    public void putFragment(DashBoardFragment dashBoardFragment, int index){

        // index must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException.
        dashBoardFragments[index] = dashBoardFragment;
    }

    // Returns the fragment for the given page
    @Override
    public DashBoardFragment getItem(int position) {

        Log.d("getItem", "GET ITEM " + position);
        return dashBoardFragments[position];
    }

    // Returns total number of pages
    @Override
    public int getCount() {

        return cantidadItems;
    }

    // Returns the page title for the top indicator
    @Override
    public CharSequence getPageTitle(int position) {

        switch (position) {

            case 0:
                return "Por aprobar";
            case 1:
                return "Aprobados";
            default:
                // Positions past 1 have no title.
                return null;
        }
    }
}
