/*
 * Extends the base picture binding with the detail screen's back button, check area, checkbox,
 * confirm and selected texts and header. The super constructor binds pager and guideline before
 * these fields, and unbind reverses that order, clearing these fields before delegating to the
 * parent.
 */
package com.weltatix.jike.bu.picture.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class ImagePickDetailActivity_ViewBinding extends BasePictureActivity_ViewBinding {
    /**
     * Kept apart from the parent's own target field, so each level checks and clears its own
     * reference.
     */
    private ImagePickDetailActivity target;

    public ImagePickDetailActivity_ViewBinding(ImagePickDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        target.ivBack = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.layCheck = Utils.findRequiredView(source, R.id.lay_check, "field 'layCheck'");
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'ivCheck'", ImageView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.layContainerHeader = Utils.findRequiredView(source, R.id.lay_container_header, "field 'layContainerHeader'");
        target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    }

    @Override
    public void unbind() {
        ImagePickDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.layCheck = null;
        target.ivCheck = null;
        target.tvConfirm = null;
        target.layContainerHeader = null;
        target.tvSelected = null;

        // Called last so the parent's already-cleared check and its field clearing still run after
        // this class's check passes.
        super.unbind();
    }
}
