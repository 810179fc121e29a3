/*
 * Binds one title view into a menu fragment and lets unbind release it, and unbind may safely be
 * called more than once.
 */
package com.weltatix.jike.bu.login.ui;

import com.weltatix.jike.R;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class MenuFragment_ViewBinding implements Unbinder {

    private MenuFragment target;

    public MenuFragment_ViewBinding(final MenuFragment menuFragment, View view) {
        this.target = menuFragment;
        // This is an untyped lookup; it fails only when the view is absent.
        menuFragment.tvTitle = Utils.findRequiredView(view, R.id.tvTitle, "field 'tvTitle'");
    }

    @Override
    public void unbind() {
        MenuFragment menuFragment = this.target;
        // A repeated unbind finds target null and simply returns, where the other bindings throw.
        if (menuFragment == null) {
            return;
        }
        this.target = null;
        menuFragment.tvTitle = null;
    }
}
