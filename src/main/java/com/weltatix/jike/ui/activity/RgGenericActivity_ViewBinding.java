/*
 * Binds an activity's toolbar when constructed and clears it on unbind. The constructor finds
 * R.id.toolbar under root and passes it to setToolbar, and unbind passes null.
 */
package com.weltatix.jike.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.weltatix.jike.R;
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity;

public class RgGenericActivity_ViewBinding implements Unbinder {

    private RgGenericActivity<?> target;

    public RgGenericActivity_ViewBinding(RgGenericActivity<?> target, View root) {
        this.target = target;

        // findRequiredViewAsType fails if R.id.toolbar is missing or the view is not a Toolbar, so
        // the bound layout must contain one.
        target.setToolbar(butterknife.internal.Utils.findRequiredViewAsType(root, R.id.toolbar, "field 'mToolbar'", Toolbar.class));
    }

    @Override
    public void unbind() {
        RgGenericActivity<?> target = this.target;
        // Unbinding is allowed once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.setToolbar(null);
    }
}
