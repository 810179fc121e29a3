package com.weltatix.jike.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * Written for this project from its caller (the older category pager): the tabbed pages of TabFragmentAdapter,
 * which keeps its fragments and their titles in the screen's saved state and takes them back when the screen is
 * made again.
 */
public class FragmentListPagerAdapter<F extends Fragment> extends TabFragmentAdapter<F> {

    private static final String TITLES = "pagerTitles";
    private final FragmentManager fragmentManager;

    public FragmentListPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
    }

    public void saveFragments(Bundle outState) {
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            titles.add(String.valueOf(getPageTitle(i)));
            if (getFragment(i).isAdded()) {
                fragmentManager.putFragment(outState, "pagerFragment" + i, getFragment(i));
            }
        }
        outState.putStringArrayList(TITLES, titles);
    }

    /** Takes back the saved pages, all or none: with one not kept, the screen makes its pages anew. */
    @SuppressWarnings("unchecked")
    public void restoreFragments(Bundle savedState) {
        ArrayList<String> titles = savedState.getStringArrayList(TITLES);
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; titles != null && i < titles.size(); i++) {
            Fragment fragment = fragmentManager.getFragment(savedState, "pagerFragment" + i);
            if (fragment == null) {
                return;
            }
            fragments.add(fragment);
        }
        for (int i = 0; i < fragments.size(); i++) {
            addFragment((F) fragments.get(i), titles.get(i));
        }
    }
}
