/*
 * Butter Knife binding for VolumeIndicator. It binds a single required ProgressBar into
 * volumeProgress, and unbind nulls it once.
 */
package com.weltatix.jike.business.video.ui.widget;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

/**
 * {@link VolumeIndicator}
 **/
public final class VolumeIndicator_ViewBinding implements Unbinder {
    private VolumeIndicator target;

    public VolumeIndicator_ViewBinding(VolumeIndicator target, View source) {
        this.target = target;

        // The field is filled from the progress_volume id, and that view must be a ProgressBar.
        target.volumeProgress = Utils.findRequiredViewAsType(source, R.id.progress_volume,
                "field 'volumeProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        VolumeIndicator target = this.target;
        // Because target is cleared on the first call, a repeated unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.volumeProgress = null;
    }
}
