/*
 * Builds one pager page per category, in list order. Each tab title is the category's description.
 * Each page fragment receives its category, its position and the same filter string.
 */
package com.bravilio.mibitacora.view.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bravilio.mibitacora.domain.businessModule.CategoriaEnterate;
import com.bravilio.mibitacora.view.fragments.BeneficiosCategoryFragment;

import java.util.List;

public class BeneficiosCategoryTabsAdapter extends FragmentStatePagerAdapter {

    // Variables.
    private List<CategoriaEnterate> categoriesList;
    /**
     * Taken once from the list size in the constructor, so items added to or removed from the list
     * afterwards do not change the page count. An empty list gives zero pages.
     */
    private int count;
    private String filter;

    // Constructor.
    public BeneficiosCategoryTabsAdapter(FragmentManager fm, List<CategoriaEnterate> categoriesList, String filter) {
        super(fm);
        this.categoriesList = categoriesList;
        this.count = categoriesList.size();
        this.filter = filter;
    }

    @Override
    public Fragment getItem(int position) {
        // Position indexes the list directly; count equals the list size, so every position the
        // pager requests is in range.
        return BeneficiosCategoryFragment.newInstance(categoriesList.get(position), position, filter);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categoriesList.get(position).getDescripcion();
    }
}
