/*
 * Looks up MainFragment's tab layout, pager and tab shadow views by layout id and stores them in
 * its fields; unbind clears those fields again.
 */
package com.weltatix.jike.business.main.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.weltatix.jike.R;
import com.weltatix.jike.core.da.view.DaImageView;
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;

public final class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;

    public MainFragment_ViewBinding(MainFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, so the layout
        // must keep these ids.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        // viewPager is found under real_tab_content, not a pager-named id. That view must be an
        // RgViewPager or binding throws.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.real_tab_content, "field 'viewPager'", RgViewPager.class);
        target.ivTabShadow = Utils.findRequiredViewAsType(source, R.id.iv_tab_shadow, "field 'ivTabShadow'", DaImageView.class);
    }

    @Override
    public void unbind() {
        MainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second unbind call hits the check above and
        // throws.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.ivTabShadow = null;
    }
}
