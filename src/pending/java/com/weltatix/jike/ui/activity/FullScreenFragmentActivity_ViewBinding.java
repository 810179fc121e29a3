/*
 * Butterknife binding that fills FullScreenFragmentActivity's layAppBar from the source view.
 * findRequiredView fails with the given field description when lay_app_bar is absent. unbind drops
 * only the stored activity reference and throws on a second call.
 */
package com.weltatix.jike.ui.activity;

import com.weltatix.jike.R;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class FullScreenFragmentActivity_ViewBinding implements Unbinder {


    private FullScreenFragmentActivity activity;

    public FullScreenFragmentActivity_ViewBinding(FullScreenFragmentActivity target, View source) {
        this.activity = target;
        target.layAppBar = Utils.findRequiredView(source, R.id.lay_app_bar, "field 'layAppBar'");
    }

    @Override
    public void unbind() {
        if (this.activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
        }
    }
}
