/*
 * Butter Knife binding for VideoSeekBarPresenter. It binds the play-time TextView and the SeekBar
 * from source, and unbind clears both once.
 */
package com.weltatix.jike.business.video.ui.widget;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class VideoSeekBarPresenter_ViewBinding implements Unbinder {
    private VideoSeekBarPresenter target;

    public VideoSeekBarPresenter_ViewBinding(VideoSeekBarPresenter target, View source) {
        this.target = target;

        target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time,
                "field 'tvPlayTime'", TextView.class);
        // The seek_bar id must resolve to a SeekBar, or construction throws before the field is
        // set.
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar,
                "field 'seekBar'", SeekBar.class);
    }

    @Override
    public void unbind() {
        VideoSeekBarPresenter target = this.target;
        // Unbinding again after the first call throws, because target has already been nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tvPlayTime = null;
        target.seekBar = null;
    }
}
