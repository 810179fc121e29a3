/*
 * Fills VideoPickViewHolder's image and tvDuration from the cell view. unbind sets both back to
 * null and drops the holder reference.
 */
package com.weltatix.jike.business.picture.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

/**
 * Binds VideoPickViewHolder's thumbnail and duration label from the cell view.
 */
public final class VideoPickViewHolder_ViewBinding implements Unbinder {
    private VideoPickViewHolder target;

    public VideoPickViewHolder_ViewBinding(VideoPickViewHolder target, View source) {
        this.target = target;

        // Uses the same iv_pic id as ImagePickViewHolder's image field, here also typed as
        // ImageView.
        target.image = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'image'", ImageView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoPickViewHolder target = this.target;
        // Throws on a second unbind, since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.tvDuration = null;
    }
}
