/*
 * Binds a dialog's action text, picture and content views onto its fields at construction and
 * nulls them in unbind. Each lookup throws if the id is absent under source or the view is not of
 * the given class, so a layout missing any of the three fails at once.
 */
package com.weltatix.jike.view.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

/**
 * Each view field on target is set from the view with the matching id under source; target must
 * not be null.
 */
public final class OriginalPostGuideStepDialog_ViewBinding implements Unbinder {
    private OriginalPostGuideStepDialog target;

    public OriginalPostGuideStepDialog_ViewBinding(OriginalPostGuideStepDialog target, View source) {
        this.target = target;

        target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        OriginalPostGuideStepDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind call fails the check above.
        this.target = null;

        target.tvAction = null;
        target.ivPic = null;
        target.tvContent = null;
    }
}
