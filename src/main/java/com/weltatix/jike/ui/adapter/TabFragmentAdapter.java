package com.weltatix.jike.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Written for this project from its callers (the topic ranking's tabs; the debug picture pages hand theirs out
 * through getFragment): the pages of a tabbed pager,
 * one fragment a tab under its title, in the order they are added. The pager (view.widget.JViewPager)
 * is the support library's and the screens' fragments are AndroidX's, so this adapter puts each page
 * into the pager through the screen's fragment manager; the selected page is the one visible to the
 * user.
 */
public class TabFragmentAdapter<F extends Fragment> extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private final List<F> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private FragmentTransaction transaction;
    private Fragment primary;

    public TabFragmentAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void addFragment(F fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
        notifyDataSetChanged();
    }

    public F getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        F fragment = getFragment(position);
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        if (fragment.isAdded() || fragment.isDetached()) {
            transaction.attach(fragment);
        } else {
            transaction.add(container.getId(), fragment);
        }
        if (fragment != primary) {
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        transaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object != primary) {
            if (primary != null) {
                primary.setUserVisibleHint(false);
            }
            primary = (Fragment) object;
            primary.setUserVisibleHint(true);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
