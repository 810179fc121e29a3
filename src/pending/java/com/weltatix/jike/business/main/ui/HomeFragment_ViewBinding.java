/*
 * Binds seven views of a home fragment from a source view into the fragment's fields at
 * construction and clears them in unbind. The fields are filled in the order listed, and each
 * required lookup stops the constructor with an exception at the first missing id, leaving the
 * later fields unset.
 */
package com.weltatix.jike.business.main.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.nestedscroll.NestedRefreshLayout;

public final class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // This field is filled from the lay_scroll_header id, so the layout must carry that id for
        // the refresh layout to be found.
        target.layNestedRefresh = Utils.findRequiredViewAsType(source, R.id.lay_scroll_header, "field 'layNestedRefresh'", NestedRefreshLayout.class);
        target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
        target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        target.laySearchContainer = Utils.findRequiredViewAsType(source, R.id.lay_search_container, "field 'laySearchContainer'", AppBarLayout.class);
        target.layMain = Utils.findRequiredViewAsType(source, R.id.lay_main, "field 'layMain'", FrameLayout.class);
        target.layAppBar = Utils.findRequiredViewAsType(source, R.id.lay_app_bar, "field 'layAppBar'", AppBarLayout.class);
        target.layHeaderContainer = Utils.findRequiredViewAsType(source, R.id.lay_header_container, "field 'layHeaderContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target before the fields means a repeat call hits the check above
        // and throws.
        this.target = null;

        target.layNestedRefresh = null;
        target.fakeStatusBar = null;
        target.ivScan = null;
        target.laySearchContainer = null;
        target.layMain = null;
        target.layAppBar = null;
        target.layHeaderContainer = null;
    }

}
