package com.weltatix.jike.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Written for this project from its callers (the older login and search history pages): the tabbed pager's pages
 * (TabFragmentAdapter), which a recreated screen takes back from its fragment manager.
 */
public class TabPagerAdapter<F extends Fragment> extends TabFragmentAdapter<F> {

    private final FragmentManager fragmentManager;

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
    }

    /** Whether there are pages to keep with the screen's state. */
    public boolean canSaveState() {
        return getCount() > 0;
    }

    /** The fragment manager keeps the pages with the screen's state; restoreState takes them back. */
    public void saveFragments(Bundle outState) {
    }

    /** The pages that the fragment manager restored with the screen, in their order. */
    @SuppressWarnings("unchecked")
    public void restoreState(Bundle savedInstanceState) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            addFragment((F) fragment, null);
        }
    }
}
