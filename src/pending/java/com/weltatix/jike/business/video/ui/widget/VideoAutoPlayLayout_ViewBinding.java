/*
 * Butter Knife binding for VideoAutoPlayLayout. The constructor assigns seven required child views
 * from source to the layout's fields. unbind detaches the target and nulls those fields. The
 * layout holds two ProgressBar fields under different ids, plus two containers bound as plain
 * View.
 */
package com.weltatix.jike.business.video.ui.widget;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class VideoAutoPlayLayout_ViewBinding implements Unbinder {
    private VideoAutoPlayLayout target;

    public VideoAutoPlayLayout_ViewBinding(VideoAutoPlayLayout target, View source) {
        this.target = target;

        // This bar comes from its own id and is separate from horizontalProgressBar further down.
        // The two fields are never filled from the same view.
        target.videoAutoPlayProgressbar = Utils.findRequiredViewAsType(source, R.id.video_auto_play_progressbar,
                "field 'videoAutoPlayProgressbar'", ProgressBar.class);
        target.layPlayVideo = Utils.findRequiredView(source, R.id.lay_play_video,
                "field 'layPlayVideo'");
        target.layVideo = Utils.findRequiredViewAsType(source, R.id.lay_video,
                "field 'layVideo'", VideoPlayLayout.class);
        // The id here is video_status_indicator, not the status_indicator id that SmallVideoLayout
        // uses for a field with the same name.
        target.statusIndicator = Utils.findRequiredViewAsType(source, R.id.video_status_indicator,
                "field 'statusIndicator'", VideoStatusIndicator.class);
        // The play and progress containers are bound without a class check, so any View subclass
        // works for them.
        target.layProgress = Utils.findRequiredView(source, R.id.lay_progress,
                "field 'layProgress'");
        target.horizontalProgressBar = Utils.findRequiredViewAsType(source, R.id.horizontal_progress_bar,
                "field 'horizontalProgressBar'", ProgressBar.class);
        target.tvRemainDuration = Utils.findRequiredViewAsType(source, R.id.tv_remain_duration,
                "field 'tvRemainDuration'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoAutoPlayLayout target = this.target;
        // One binding unbinds one target once; a later call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.videoAutoPlayProgressbar = null;
        target.layPlayVideo = null;
        target.layVideo = null;
        target.statusIndicator = null;
        target.layProgress = null;
        target.horizontalProgressBar = null;
        target.tvRemainDuration = null;
    }
}
