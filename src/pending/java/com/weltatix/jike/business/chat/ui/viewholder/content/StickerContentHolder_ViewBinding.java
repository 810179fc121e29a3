/*
 * Binds the iv_image ImageView of a StickerContentHolder to ivImage and clears it on unbind.
 */
package com.weltatix.jike.business.chat.ui.viewholder.content;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class StickerContentHolder_ViewBinding implements Unbinder {
    private StickerContentHolder target;

    public StickerContentHolder_ViewBinding(StickerContentHolder target, View source) {
        this.target = target;

        // Required lookup, so a layout without iv_image fails at bind time.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        StickerContentHolder target = this.target;
        // target is nulled on the first unbind, so a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
    }
}
