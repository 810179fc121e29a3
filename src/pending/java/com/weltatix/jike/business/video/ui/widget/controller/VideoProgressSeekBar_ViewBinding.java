/*
 * Finds each of the five bound child views of VideoProgressSeekBar by id in the source view and
 * assigns it to the matching field. unbind sets those fields back to null. Each lookup must find a
 * view of the stated type. unbind works once per binding.
 */
package com.weltatix.jike.business.video.ui.widget.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class VideoProgressSeekBar_ViewBinding implements Unbinder {
    private VideoProgressSeekBar target;

    public VideoProgressSeekBar_ViewBinding(VideoProgressSeekBar target, View source) {
        this.target = target;

        // Required lookups throw if the id is missing, and the quoted field name goes into the
        // error message.
        target.mIvToggle = Utils.findRequiredViewAsType(source, R.id.iv_toggle, "field 'mIvToggle'",
                ImageView.class);
        target.mBufferProgressBar = Utils.findRequiredViewAsType(source, R.id.video_seek_bar_progressbar, "field 'mBufferProgressBar'",
                ProgressBar.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'",
                SeekBar.class);
        target.mTvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'mTvPlayTime'",
                TextView.class);
        target.mIvSwitchOrientation = Utils.findRequiredViewAsType(source, R.id.iv_switch_orientation, "field 'mIvSwitchOrientation'",
                ImageView.class);
    }

    @Override
    public void unbind() {
        VideoProgressSeekBar target = this.target;
        // A second unbind fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind call hits the check above.
        this.target = null;

        target.mIvToggle = null;
        target.mBufferProgressBar = null;
        target.mSeekBar = null;
        target.mTvPlayTime = null;
        target.mIvSwitchOrientation = null;
    }
}
