/*
 * Binds the hey container, sticker container, cancel text and sticker layout of a HeyLayout by id,
 * and unbind clears them again; a second unbind throws because the target is already gone.
 */
package com.weltatix.jike.business.chat.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class HeyLayout_ViewBinding implements Unbinder {
    private HeyLayout target;

    public HeyLayout_ViewBinding(HeyLayout target, View source) {
        this.target = target;

        // The id is spelled lay_hey_Container with a capital C, so the layout must use that exact
        // id.
        target.layHeyContainer = Utils.findRequiredView(source, R.id.lay_hey_Container, "field 'layHeyContainer'");
        target.layStickerContainer = Utils.findRequiredView(source, R.id.lay_sticker_container, "field 'layStickerContainer'");
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.laySticker = Utils.findRequiredViewAsType(source, R.id.lay_sticker, "field 'laySticker'", StickerLayout.class);
    }

    @Override
    public void unbind() {
        HeyLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layHeyContainer = null;
        target.layStickerContainer = null;
        target.tvCancel = null;
        target.laySticker = null;
    }
}
