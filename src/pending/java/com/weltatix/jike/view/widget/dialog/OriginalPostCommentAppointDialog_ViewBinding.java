/*
 * Binds five views of a dialog onto its fields at construction and nulls them again in unbind. The
 * constructor needs the dialog's root view before any field is used. unbind may run only once: it
 * clears the stored target, so a second call throws.
 */
package com.weltatix.jike.view.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

/**
 * Fills the dialog's view fields from views found by id under source. Each quoted string names the
 * field being filled, and target must not be null.
 */
public final class OriginalPostCommentAppointDialog_ViewBinding implements Unbinder {
    private OriginalPostCommentAppointDialog target;

    public OriginalPostCommentAppointDialog_ViewBinding(OriginalPostCommentAppointDialog target, View source) {
        this.target = target;

        // These two are fetched as plain views with no class check, while the three below must
        // also be TextViews.
        target.tvTitleBackground = Utils.findRequiredView(source, R.id.tv_title_background, "field 'tvTitleBackground'");
        target.tvTitle = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    }

    @Override
    public void unbind() {
        OriginalPostCommentAppointDialog target = this.target;
        // The stored target is cleared before the fields, so a repeated unbind fails here instead
        // of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleBackground = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvConfirm = null;
        target.tvCancel = null;
    }
}
