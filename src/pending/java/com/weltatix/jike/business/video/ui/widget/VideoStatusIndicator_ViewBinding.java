/*
 * Butter Knife binding for VideoStatusIndicator. It binds a shutter view, an error text, retry and
 * share items, and an action container, all as required views from source. unbind detaches the
 * target and nulls all five fields. Repeating unbind throws.
 */
package com.weltatix.jike.business.video.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.VerticalIconTextItemLayout;

/**
 * {@link VideoStatusIndicator}
 **/
public final class VideoStatusIndicator_ViewBinding implements Unbinder {
    private VideoStatusIndicator target;

    public VideoStatusIndicator_ViewBinding(VideoStatusIndicator target, View source) {
        this.target = target;

        // The shutter and the action container are bound as plain View. The other three fields are
        // class-checked against their widget types.
        target.shutter = Utils.findRequiredView(source, R.id.shutter,
                "field 'shutter'");
        target.tvErrorDescription = Utils.findRequiredViewAsType(source, R.id.tv_error_description,
                "field 'tvErrorDescription'", TextView.class);
        // The retry and share items share the type VerticalIconTextItemLayout but come from
        // separate ids. Mixing the ids up would swap the two actions.
        target.layRetryItem = Utils.findRequiredViewAsType(source, R.id.lay_retry_item,
                "field 'layRetryItem'", VerticalIconTextItemLayout.class);
        target.layShareItem = Utils.findRequiredViewAsType(source, R.id.lay_share_item,
                "field 'layShareItem'", VerticalIconTextItemLayout.class);
        target.layVideoAction = Utils.findRequiredView(source, R.id.lay_video_action,
                "field 'layVideoAction'");
    }

    @Override
    public void unbind() {
        VideoStatusIndicator target = this.target;
        // A second unbind throws, because target is null once the first call has run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.shutter = null;
        target.tvErrorDescription = null;
        target.layRetryItem = null;
        target.layShareItem = null;
        target.layVideoAction = null;
    }
}
