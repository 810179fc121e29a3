/*
 * Butterknife binding that fills RgListFragment's container from the view with id container, typed
 * as ViewGroup. unbind clears both the stored target and its container field, and a second call
 * throws IllegalStateException.
 */
package com.weltatix.jike.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class RgListFragment_ViewBinding implements Unbinder {
    private RgListFragment target;

    public RgListFragment_ViewBinding(RgListFragment target, View source) {
        this.target = target;
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        RgListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.container = null;
    }
}
