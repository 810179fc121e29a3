/*
 * Butter Knife binding for VideoPlayLayout. It binds the TextureView and the cover ImageView as
 * required typed views, and unbind nulls both once.
 */
package com.weltatix.jike.business.video.ui.widget;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class VideoPlayLayout_ViewBinding implements Unbinder {
    private VideoPlayLayout target;

    public VideoPlayLayout_ViewBinding(VideoPlayLayout target, View source) {
        this.target = target;

        // The lookup is class-checked, so the texture_view id must name a TextureView. Any other
        // view type throws here rather than later.
        target.textureView = Utils.findRequiredViewAsType(source, R.id.texture_view,
                "field 'textureView'", TextureView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover,
                "field 'ivCover'", ImageView.class);
    }

    @Override
    public void unbind() {
        VideoPlayLayout target = this.target;
        // A repeated unbind throws, because target was cleared by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.textureView = null;
        target.ivCover = null;
    }
}
