/*
 * Binds the tab strip and pager of a SearchHistoryFragment by id and nulls both fields on unbind.
 * Each view is required, and castView casts it to the field's declared type, TabLayout or
 * JikeViewPager.
 */
package com.weltatix.jike.ui.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.JikeViewPager;

public class SearchHistoryFragment$$ViewBinder<T extends SearchHistoryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTabLayout = finder.castView((android.view.View) finder.findRequiredView(source, R.id.search_tab, "field 'mTabLayout'"), R.id.search_tab, "field 'mTabLayout'");
        target.mViewPager = finder.castView((android.view.View) finder.findRequiredView(source, R.id.search_viewPager, "field 'mViewPager'"), R.id.search_viewPager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
