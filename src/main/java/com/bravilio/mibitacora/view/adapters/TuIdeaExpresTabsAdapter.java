/*
 * Supplies the four tabs of the ideas screen: all entries, ideas, improvements and the user's own
 * ideas. Each tab is a TuIdeaExpresFragment with one of four flags set and its own list.
 * setNecessaryData must run before the pager first asks for a page, because getItem copies the
 * stored lists and a null list would throw. Page titles follow the same position order as getItem.
 */
package com.bravilio.mibitacora.view.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bravilio.mibitacora.domain.businessModule.ParametrosIdeaOMejora;
import com.bravilio.mibitacora.view.fragments.TuIdeaExpresFragment;

import java.util.ArrayList;

public class TuIdeaExpresTabsAdapter extends FragmentStatePagerAdapter {

    private ArrayList<ParametrosIdeaOMejora> ideaOMejoras;
    private ArrayList<ParametrosIdeaOMejora> ideasList;
    private ArrayList<ParametrosIdeaOMejora> mejorasList;
    private ArrayList<ParametrosIdeaOMejora> misIdeasList;

    public TuIdeaExpresTabsAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * The empty body replaces the superclass handling, so nothing happens here when a page leaves
     * the pager's kept range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    public void setNecessaryData(ArrayList<ParametrosIdeaOMejora> ideaOMejoras,
                                 ArrayList<ParametrosIdeaOMejora> ideasList,
                                 ArrayList<ParametrosIdeaOMejora> mejorasList,
                                 ArrayList<ParametrosIdeaOMejora> misIdeasList) {
        this.ideaOMejoras = ideaOMejoras;
        this.ideasList = ideasList;
        this.mejorasList = mejorasList;
        this.misIdeasList = misIdeasList;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // Each tab gets a fresh copy of its list. Later changes to the adapter's lists, or
                // a new setNecessaryData call, do not reach fragments that already exist.
                return TuIdeaExpresFragment.newInstance(true, false, false, false,
                        new ArrayList<>(ideaOMejoras));
            case 1:
                return TuIdeaExpresFragment.newInstance(false, true, false, false,
                        new ArrayList<>(ideasList));
            case 2:
                return TuIdeaExpresFragment.newInstance(false, false, true, false,
                        new ArrayList<>(mejorasList));
            case 3:
                return TuIdeaExpresFragment.newInstance(false, false, false, true,
                        new ArrayList<>(misIdeasList));
            // Not reached while getCount returns 4 and the pager asks only for positions below
            // that count.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Fixed to the four cases handled in getItem and getPageTitle. Changing the tab count
        // means changing all three together.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 3 fall through the switch and keep this empty title.
        String tabTitle = "";

        switch (position) {
            case 0:
                tabTitle = "Todas";
                break;
            case 1:
                tabTitle = "Ideas";
                break;
            case 2:
                tabTitle = "Mejoras";
                break;
            case 3:
                tabTitle = "Mis ideas";
                break;
        }

        return tabTitle;
    }
}
