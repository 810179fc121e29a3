package com.weltatix.jike.ui.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.JikeViewPager;

/**
 * Copies the two bound views into HomeFragment's fields, which therefore must not be private.
 */
public class HomeFragment$$ViewBinder<T extends com.weltatix.jike.ui.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws if the layout lacks the id, so both views must exist in
        // fragment_home.
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.real_tab_content, "field 'mViewPager'");
        target.mViewPager = (JikeViewPager) finder.castView(view, R.id.real_tab_content, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the view references once unbound.
        target.mTabLayout = null;
        target.mViewPager = null;
    }


}
