/*
 * Butter Knife binding for SmallVideoLayout. It binds the video layout, the status indicator and
 * the close button as typed views, and unbind nulls them once.
 */
package com.weltatix.jike.business.video.ui.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class SmallVideoLayout_ViewBinding implements Unbinder {
    private SmallVideoLayout target;

    public SmallVideoLayout_ViewBinding(SmallVideoLayout target, View source) {
        this.target = target;

        // Every lookup is typed, so a layout whose ids point at views of other classes fails at
        // bind time.
        target.layVideo = Utils.findRequiredViewAsType(source, R.id.lay_video,
                "field 'layVideo'", VideoPlayLayout.class);
        target.statusIndicator = Utils.findRequiredViewAsType(source, R.id.status_indicator,
                "field 'statusIndicator'", VideoStatusIndicator.class);
        target.ivCloseSmall = Utils.findRequiredViewAsType(source, R.id.iv_close_small,
                "field 'ivCloseSmall'", ImageView.class);
    }

    @Override
    public void unbind() {
        SmallVideoLayout target = this.target;
        // After the first unbind target is null, so repeating the call throws instead of clearing
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.layVideo = null;
        target.statusIndicator = null;
        target.ivCloseSmall = null;
    }
}
