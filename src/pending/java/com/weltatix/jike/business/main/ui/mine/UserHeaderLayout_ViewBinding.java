/*
 * Holds a header layout while its top background view and container group are bound from a source
 * view, and unbind nulls both fields and the stored target.
 */
package com.weltatix.jike.business.main.ui.mine;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class UserHeaderLayout_ViewBinding implements Unbinder {
    private UserHeaderLayout target;

    public UserHeaderLayout_ViewBinding(UserHeaderLayout target, View source) {
        this.target = target;

        // The background is bound as a plain View, with no type check, unlike the container.
        target.ivTopBg = Utils.findRequiredView(source, R.id.iv_top_bg, "field 'ivTopBg'");
        target.layContainer = Utils.findRequiredViewAsType(source, R.id.layContainer, "field 'layContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        UserHeaderLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTopBg = null;
        target.layContainer = null;
    }
}
