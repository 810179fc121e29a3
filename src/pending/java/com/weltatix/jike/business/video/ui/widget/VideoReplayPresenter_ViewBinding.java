/*
 * Butter Knife binding for VideoReplayPresenter. It binds three required ImageViews (skip
 * previous, replay, skip next) and one TextView indicator from source, and unbind nulls all four.
 * Unlike most bindings here, this class is not final.
 */
package com.weltatix.jike.business.video.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class VideoReplayPresenter_ViewBinding implements Unbinder {
    private VideoReplayPresenter target;

    public VideoReplayPresenter_ViewBinding(VideoReplayPresenter target, View source) {
        this.target = target;

        // All four lookups are class-checked, so each id must resolve to the exact widget type
        // listed.
        target.ivSkipPrevious = Utils.findRequiredViewAsType(source, R.id.iv_skip_previous,
                "field 'ivSkipPrevious'", ImageView.class);
        target.ivReplay = Utils.findRequiredViewAsType(source, R.id.iv_replay,
                "field 'ivReplay'", ImageView.class);
        target.ivSkipNext = Utils.findRequiredViewAsType(source, R.id.iv_skip_next,
                "field 'ivSkipNext'", ImageView.class);
        target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator,
                "field 'tvIndicator'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoReplayPresenter target = this.target;
        // Only the first unbind succeeds; a later call finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.ivSkipPrevious = null;
        target.ivReplay = null;
        target.ivSkipNext = null;
        target.tvIndicator = null;
    }
}
