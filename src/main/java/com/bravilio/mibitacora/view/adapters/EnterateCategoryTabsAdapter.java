/*
 * Feeds a ViewPager one tab per Enterate category: each page is a new EnterateCategoryFragment
 * built from its category, position and a shared filter text, and each tab title is the category's
 * description.
 */
package com.bravilio.mibitacora.view.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bravilio.mibitacora.domain.businessModule.CategoriaEnterate;
import com.bravilio.mibitacora.view.fragments.EnterateCategoryFragment;

import java.util.List;

public class EnterateCategoryTabsAdapter extends FragmentStatePagerAdapter {

    private List<CategoriaEnterate> categoriesList;
    /**
     * Fixed at construction, so items added to or removed from the list later do not change the
     * number of tabs.
     */
    private int count;
    private String filter;

    public EnterateCategoryTabsAdapter(@NonNull FragmentManager fm, List<CategoriaEnterate> categoriesList, String filter) {
        super(fm);
        this.categoriesList = categoriesList;
        count = categoriesList.size();
        this.filter = filter;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Creates the fragment for a position when the pager needs it, passing the same filter to
        // every tab.
        return EnterateCategoryFragment.newInstance(categoriesList.get(position), position, filter );
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return categoriesList.get(position).getDescripcion();
    }

    @Override
    public int getCount() {
        return count;
    }
}
