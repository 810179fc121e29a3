/*
 * Looks up four views under the given root view by resource id and assigns them to fields of the
 * target activity, once the superclass constructor has done its own binding.
 */
package com.weltatix.jike.business.debug.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;
import com.weltatix.jike.video.ui.widget.VideoPlayLayout;
import com.weltatix.jike.video.ui.widget.VideoStatusIndicator;

public class DebugVideoActivity_ViewBinding extends JActivity_ViewBinding {
    private DebugVideoActivity target;

    public DebugVideoActivity_ViewBinding(DebugVideoActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws an exception whose message names the quoted field if the id is
        // missing or the view is not of the given class.
        target.mLayVideo = Utils.findRequiredViewAsType(source, R.id.lay_video, "field 'mLayVideo'", VideoPlayLayout.class);
        target.mVideoStatusIndicator = Utils.findRequiredViewAsType(source, R.id.video_status_indicator, "field 'mVideoStatusIndicator'", VideoStatusIndicator.class);
        target.mEtResponse = Utils.findRequiredViewAsType(source, R.id.et_response, "field 'mEtResponse'", EditText.class);
        // Only the view's presence is checked here, so no type cast is applied.
        target.mBtnStart = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart'");
    }
}
