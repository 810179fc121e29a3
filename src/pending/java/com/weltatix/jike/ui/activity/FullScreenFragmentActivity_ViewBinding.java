package com.weltatix.jike.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.b_2;

public final class FullScreenFragmentActivity_ViewBinding implements Unbinder {


    private FullScreenFragmentActivity activity;

    public FullScreenFragmentActivity_ViewBinding(FullScreenFragmentActivity target, View source) {
        this.activity = target;
        target.layAppBar = b_2.d(source, 2131362382, "field 'layAppBar'");
    }

    /**
     * Clears the binding; a second call throws IllegalStateException. Unlike
     * RgListFragment_ViewBinding, it leaves layAppBar set on the activity.
     */
    public void a() {
        if (this.activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
        }
    }
}
