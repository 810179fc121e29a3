/*
 * Binds VideoActivity's mPlayLayout to the R.id.layout_video_play view in the source after the
 * base binding runs; findRequiredViewAsType fails if that view is absent or not a
 * FullVideoPlayLayout.
 */
package com.weltatix.jike.business.video.ui;

import android.view.View;

import com.weltatix.jike.R;
import com.weltatix.jike.business.video.ui.widget.FullVideoPlayLayout;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class VideoActivity_ViewBinding extends JActivity_ViewBinding {

    private VideoActivity target;

    public VideoActivity_ViewBinding(VideoActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mPlayLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_video_play, "field 'mPlayLayout'", FullVideoPlayLayout.class);
    }
}
