/*
 * Binds the iv_image and progress_bar views of an ImageContentHolder's item view to its fields,
 * and clears both again on unbind.
 */
package com.weltatix.jike.business.chat.ui.viewholder.content;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.picture.widget.FanShapeProgressBar;

public class ImageContentHolder_ViewBinding implements Unbinder {
    private ImageContentHolder target;

    public ImageContentHolder_ViewBinding(ImageContentHolder target, View source) {
        this.target = target;

        // Both lookups are required, so a layout missing either id, or holding a different view
        // type there, fails at bind time rather than on first use.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FanShapeProgressBar.class);
    }

    @Override
    public void unbind() {
        ImageContentHolder target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of silently
        // clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.progressBar = null;
    }
}
