/*
 * Fills VideoPickerLayout's close and cover fields from source. unbind clears both and drops the
 * target reference, and a later call throws IllegalStateException.
 */
package com.weltatix.jike.business.personalupdate.create.ui.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

/**
 * Binds VideoPickerLayout's two fields; ivClose is bound without a class.
 */
public final class VideoPickerLayout_ViewBinding implements Unbinder {
    private VideoPickerLayout target;

    public VideoPickerLayout_ViewBinding(VideoPickerLayout target, View source) {
        this.target = target;

        target.ivClose = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    }

    @Override
    public void unbind() {
        VideoPickerLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any repeated call stops at the null check above.
        this.target = null;

        target.ivClose = null;
        target.ivCover = null;
    }
}
