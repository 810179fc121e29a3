/*
 * Looks up four views inside one grid cell and assigns them to the holder's fields. unbind nulls
 * all four and forgets the holder, so it can run only once.
 */
package com.weltatix.jike.business.picture.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

/**
 * Binds one grid cell of ImagePickViewHolder; source is the cell's view.
 */
public final class ImagePickViewHolder_ViewBinding implements Unbinder {
    private ImagePickViewHolder target;

    public ImagePickViewHolder_ViewBinding(ImagePickViewHolder target, View source) {
        this.target = target;

        // The field is named image though its id is iv_pic.
        target.image = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'image'", ImageView.class);
        target.ivCheckBox = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheckBox'", ImageView.class);
        // mask and layCheck are kept as plain Views. Only image and ivCheckBox are checked to be
        // ImageViews.
        target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
        target.layCheck = Utils.findRequiredView(source, R.id.lay_check, "field 'layCheck'");
    }

    @Override
    public void unbind() {
        ImagePickViewHolder target = this.target;
        // A null target means the bindings are already cleared, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.ivCheckBox = null;
        target.mask = null;
        target.layCheck = null;
    }
}
