/*
 * Binds MainFragment's one required view, a RgViewPager, from the fragment's layout and releases
 * it in unbind, which throws if the binding was already cleared.
 */
package com.weltatix.jike.bu.main.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;

public final class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;

    public MainFragment_ViewBinding(MainFragment target, View view) {
        this.target = target;
        // The quoted description appears only in the failure message.
        target.vpRealTabContent = Utils.findRequiredViewAsType(view, 2131363541, "field 'vpRealTabContent'", RgViewPager.class);
    }

    @Override
    public void unbind() {
        MainFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vpRealTabContent = null;
    }
}
