/*
 * Assigns VideoStatusIndicator's four view fields from the source view by id and nulls them on
 * unbind. unbind clears its own target reference first, so a second call throws.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class VideoStatusIndicator_ViewBinding<T extends VideoStatusIndicator> implements Unbinder {
    protected T target;

    public VideoStatusIndicator_ViewBinding(T target, View source) {
        this.target = target;

        target.mShutter = Utils.findRequiredView(source, R.id.shutter, "field 'mShutter'");
        target.mProgressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
        // Typed lookups for the two fields declared as ImageView and TextView.
        target.mIvErrorOrReplay = Utils.findRequiredViewAsType(source, R.id.iv_error_or_replay, "field 'mIvErrorOrReplay'", ImageView.class);
        target.mTvErrorOrReplay = Utils.findRequiredViewAsType(source, R.id.tv_error_or_replay, "field 'mTvErrorOrReplay'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Reached on any second unbind, since the target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mShutter = null;
        target.mProgressBar = null;
        target.mIvErrorOrReplay = null;
        target.mTvErrorOrReplay = null;
    }
}
