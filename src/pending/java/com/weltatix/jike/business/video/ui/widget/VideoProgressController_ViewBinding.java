/*
 * Butter Knife binding for VideoProgressController. It assigns the horizontal progress bar, the
 * seek container and the orientation-switch image from source, and unbind clears them. The binding
 * holds its target only until the first unbind.
 */
package com.weltatix.jike.business.video.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

/**
 * {@link VideoProgressController}
 **/
public final class VideoProgressController_ViewBinding implements Unbinder {
    private VideoProgressController target;

    public VideoProgressController_ViewBinding(VideoProgressController target, View source) {
        this.target = target;

        // Unlike the seek container below, this lookup checks the view's class, so the id must
        // name a ProgressBar.
        target.horizontalProgressBar = Utils.findRequiredViewAsType(source, R.id.horizontal_progress_bar,
                "field 'horizontalProgressBar'", ProgressBar.class);
        // The seek container is bound as a plain View, so any view type under lay_seek is
        // accepted.
        target.laySeek = Utils.findRequiredView(source, R.id.lay_seek,
                "field 'laySeek'");
        target.ivSwitchOrientation = Utils.findRequiredViewAsType(source, R.id.iv_switch_orientation,
                "field 'ivSwitchOrientation'", ImageView.class);
    }

    @Override
    public void unbind() {
        VideoProgressController target = this.target;
        // Calling unbind twice throws, because target is already null after the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.horizontalProgressBar = null;
        target.laySeek = null;
        target.ivSwitchOrientation = null;
    }
}
