/*
 * Connects a HomeFragment to its inflated layout: the constructor assigns five required views, two
 * kept as plain Views and three cast to their concrete types. unbind nulls all five so the
 * fragment stops holding them, and throws if called a second time.
 */
package com.weltatix.jike.bu.main.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

public final class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View view) {
        this.target = target;
        // Each typed lookup throws IllegalStateException naming the field when the id is missing
        // or the view has another type, so a layout change shows up at bind time.
        target.ivScan = Utils.findRequiredViewAsType(view, 2131362277, "field 'ivScan'", ImageView.class);
        target.layAppBar = Utils.findRequiredViewAsType(view, 2131362382, "field 'layAppBar'", AppBarLayout.class);
        target.layActionBar = Utils.findRequiredView(view, 2131362586, "field 'layActionBar'");
        target.fakeStatusBar = Utils.findRequiredView(view, 2131362091, "field 'fakeStatusBar'");
        target.layContainer = Utils.findRequiredViewAsType(view, 2131362414, "field 'layContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so any repeat call fails the check above.
        this.target = null;

        target.ivScan = null;
        target.layAppBar = null;
        target.layActionBar = null;
        target.fakeStatusBar = null;
        target.layContainer = null;
    }
}
