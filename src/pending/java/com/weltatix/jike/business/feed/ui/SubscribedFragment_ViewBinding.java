/*
 * Binds six views of a SubscribedFragment from a root view and releases them on unbind.
 * Construction assigns the fragment's fields directly; unbind nulls the same six fields and clears
 * the stored target, so each binding object can be unbound once, after which another call throws
 * IllegalStateException.
 */
package com.weltatix.jike.business.feed.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class SubscribedFragment_ViewBinding implements Unbinder {
    private SubscribedFragment target;

    /**
     * All six views are required. The tab layout is bound from R.id.tab and the indicator as a
     * plain View.
     */
    public SubscribedFragment_ViewBinding(SubscribedFragment target, View source) {
        this.target = target;

        // Lookups run in this order; if one throws, the fields assigned before it keep their views
        // and the later ones are left untouched.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mIndicator = Utils.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
        target.mIvNewPersonalUpdateAvatar = Utils.findRequiredViewAsType(source, R.id.iv_new_personal_update_avatar, "field 'mIvNewPersonalUpdateAvatar'", ImageView.class);
        // Like the indicator, the search entry is taken without a type check, so its field
        // receives whatever View the layout holds at that id.
        target.mLaySearchEntry = Utils.findRequiredView(source, R.id.lay_search_entry, "field 'mLaySearchEntry'");
    }

    @Override
    public void unbind() {
        SubscribedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference before nulling the fields is what makes a repeated unbind hit the
        // check above.
        this.target = null;

        target.mToolbar = null;
        target.mIndicator = null;
        target.mViewPager = null;
        target.mTabLayout = null;
        target.mIvNewPersonalUpdateAvatar = null;
        target.mLaySearchEntry = null;
    }
}
