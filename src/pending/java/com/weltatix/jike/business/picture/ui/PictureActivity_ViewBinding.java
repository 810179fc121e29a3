/*
 * Runs the shared picture bindings through super, then looks up tv_pic_index in the same source as
 * a TextView. The lookup is required, so a layout without that id fails here.
 */
package com.weltatix.jike.business.picture.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

/**
 * Adds only tvPicIndex to the fields BasePictureActivity_ViewBinding binds.
 */
public final class PictureActivity_ViewBinding extends BasePictureActivity_ViewBinding {
    private PictureActivity target;

    public PictureActivity_ViewBinding(PictureActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvPicIndex = Utils.findRequiredViewAsType(source, R.id.tv_pic_index, "field 'tvPicIndex'", TextView.class);
    }
}
