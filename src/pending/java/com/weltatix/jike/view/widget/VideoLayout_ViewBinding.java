/*
 * Assigns seven view fields of the video layout from the given root, every lookup required, so a
 * missing id aborts construction with an exception naming the field.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.video.ui.widget.VideoAutoPlayLayout;

public final class VideoLayout_ViewBinding implements Unbinder {
    private VideoLayout target;

    public VideoLayout_ViewBinding(VideoLayout videoLayout, View view) {
        this.target = videoLayout;
        // The simple layout, icon and link info are looked up without a type, so they are kept as
        // plain views and no class check happens for them.
        videoLayout.layVideoSimple = Utils.findRequiredView(view, R.id.lay_video_simple, "field 'layVideoSimple'");
        videoLayout.ivPic = Utils.findRequiredViewAsType(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        videoLayout.tvDuration = Utils.findRequiredViewAsType(view, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        videoLayout.ivIcon = Utils.findRequiredView(view, R.id.iv_icon, "field 'ivIcon'");
        // The auto-play layout must be a VideoAutoPlayLayout or the lookup fails.
        videoLayout.layAutoPlayVideo = Utils.findRequiredViewAsType(view, R.id.lay_auto_play_video, "field 'layAutoPlayVideo'", VideoAutoPlayLayout.class);
        videoLayout.layLinkInfo = Utils.findRequiredView(view, R.id.lay_link_info, "field 'layLinkInfo'");
        videoLayout.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    public void unbind() {
    }
}
