/*
 * Binds a video cell's thumbnail and duration text from its item view and nulls both on unbind,
 * which throws if called twice.
 */
package com.weltatix.jike.bu.picture.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class VideoPickViewHolder_ViewBinding implements Unbinder {
    private VideoPickViewHolder target;

    public VideoPickViewHolder_ViewBinding(VideoPickViewHolder target, View source) {
        this.target = target;

        // Both lookups are required and typed, so a missing id or a view of another class fails
        // here.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoPickViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.tvDuration = null;
    }
}
