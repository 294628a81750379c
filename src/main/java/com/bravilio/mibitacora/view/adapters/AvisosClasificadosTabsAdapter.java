/*
 * Builds the three pages of a tabbed pager for classified ads: position 0 lists all ads, position
 * 1 creates a new ad, and position 2 lists the user's own ads. setNecessaryData must run before
 * the pager asks for pages, because getItem copies each stored list. A null list makes that copy
 * throw NullPointerException.
 */
package com.bravilio.mibitacora.view.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bravilio.mibitacora.domain.businessModule.CategoriaDeClasificados;
import com.bravilio.mibitacora.domain.businessModule.Clasificado;
import com.bravilio.mibitacora.view.fragments.ClasificadosFragment;
import com.bravilio.mibitacora.view.fragments.CrearClasificadoFragment;

import java.util.ArrayList;
import java.util.List;

public class AvisosClasificadosTabsAdapter extends FragmentStatePagerAdapter {

    // Variables.
    private List<Clasificado> clasificadoList;
    /**
     * Feeds only the third tab. clasificadoList feeds only the first tab.
     */
    private List<Clasificado> misClasificadosList;
    /**
     * Shared by all three tabs, so every page receives its own copy of it.
     */
    private List<CategoriaDeClasificados> categoriaDeClasificadosList;

    // Constructor.
    public AvisosClasificadosTabsAdapter(FragmentManager fm) {
        super(fm);
    }

    // Método para almacenar los datos necesarios.
    public void setNecessaryData(List<Clasificado> clasificadoList, List<Clasificado> misClasificadosList, List<CategoriaDeClasificados> categoriaDeClasificadosList) {
        // Keeps the caller's references without copying them. Copies are made later, in getItem,
        // each time a page is built.
        this.clasificadoList = clasificadoList;
        this.misClasificadosList = misClasificadosList;
        this.categoriaDeClasificadosList = categoriaDeClasificadosList;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment from copies of the lists as they are at that moment.
        // Positions 0 and 2 both use ClasificadosFragment, and the boolean true marks the user's
        // own list.
        switch (position) {
            case 0:
                return ClasificadosFragment.newInstance(false, new ArrayList<>(clasificadoList), new ArrayList<>(categoriaDeClasificadosList));
            case 1:
                return CrearClasificadoFragment.newInstance(new ArrayList<>(categoriaDeClasificadosList));
            case 2:
                return ClasificadosFragment.newInstance(true, new ArrayList<>(misClasificadosList), new ArrayList<>(categoriaDeClasificadosList));
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of cases in getItem and getPageTitle. Otherwise the
        // default branches would hand the pager a null fragment or an empty title.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Clasificados";
            case 1:
                return "Crear";
            case 2:
                return "Mis clasificados";
            default:
                return "";
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Los fragmentos no se destruyen al cambiar de página.
    }
}
