/*
 * Binds a share helper's container and cancel view from its source view and clears both on unbind,
 * which throws if the bindings were already cleared.
 */
package com.weltatix.jike.bu.sso.share.helper;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class AbsHelper_ViewBinding implements Unbinder {
    private AbsHelper target;

    public AbsHelper_ViewBinding(AbsHelper target, View source) {
        this.target = target;

        target.layContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'layContainer'", ViewGroup.class);
        // tvCancel is required but not cast, so a View of any type with that id is accepted.
        target.tvCancel = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    }

    @Override
    public void unbind() {
        AbsHelper target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layContainer = null;
        target.tvCancel = null;
    }
}
