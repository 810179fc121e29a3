/*
 * Binds the sticker image and text label of a StickerItemView by id, and unbind nulls them after
 * nulling its own target, so a repeated unbind throws.
 */
package com.weltatix.jike.business.chat.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class StickerItemView_ViewBinding implements Unbinder {
    private StickerItemView target;

    public StickerItemView_ViewBinding(StickerItemView target, View source) {
        this.target = target;

        // Both ids must exist in the item layout with matching view types.
        target.ivSticker = Utils.findRequiredViewAsType(source, R.id.iv_sticker, "field 'ivSticker'", ImageView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    }

    @Override
    public void unbind() {
        StickerItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSticker = null;
        target.tvText = null;
    }
}
