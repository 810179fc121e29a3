/*
 * Binds MyTopicsActivity's viewPager from the given root view and clears it in unbind; the binding
 * can be unbound only once.
 */
package com.weltatix.jike.bu.main.ui.mytopics;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class MyTopicsActivity_ViewBinding implements Unbinder {
    private MyTopicsActivity target;

    public MyTopicsActivity_ViewBinding(MyTopicsActivity target, View view) {
        this.target = target;
        // Returned as a plain View with no cast check, whatever class the layout declares.
        target.viewPager = Utils.findRequiredView(view, 2131363533, "field 'viewPager'");
    }

    @Override
    public void unbind() {
        MyTopicsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewPager = null;
    }
}
