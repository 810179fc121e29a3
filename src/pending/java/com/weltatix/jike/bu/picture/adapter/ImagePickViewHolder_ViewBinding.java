/*
 * Binds a picked-image cell's thumbnail, checkbox image, mask and check area from its item view,
 * and releases all four on unbind.
 */
package com.weltatix.jike.bu.picture.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class ImagePickViewHolder_ViewBinding implements Unbinder {
    private ImagePickViewHolder target;

    public ImagePickViewHolder_ViewBinding(ImagePickViewHolder target, View source) {
        this.target = target;

        // Each lookup is required, so a layout lacking any of these ids fails at binding, naming
        // the field from the description string.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.ivCheckBox = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'ivCheckBox'", ImageView.class);
        // mask and layCheck are bound as plain Views because no cast type is given.
        target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
        target.layCheck = Utils.findRequiredView(source, R.id.lay_check, "field 'layCheck'");
    }

    @Override
    public void unbind() {
        ImagePickViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.ivCheckBox = null;
        target.mask = null;
        target.layCheck = null;
    }
}
