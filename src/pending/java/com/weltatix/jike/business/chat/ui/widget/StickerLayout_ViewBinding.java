/*
 * Binds the two row containers of a StickerLayout as LinearLayouts by id and clears them on
 * unbind, which can succeed only once.
 */
package com.weltatix.jike.business.chat.ui.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class StickerLayout_ViewBinding implements Unbinder {
    private StickerLayout target;

    public StickerLayout_ViewBinding(StickerLayout target, View source) {
        this.target = target;

        // The rows must be LinearLayouts in the layout, since the lookup casts to that type.
        target.layRow0 = Utils.findRequiredViewAsType(source, R.id.lay_row_0, "field 'layRow0'", LinearLayout.class);
        target.layRow1 = Utils.findRequiredViewAsType(source, R.id.lay_row_1, "field 'layRow1'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StickerLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layRow0 = null;
        target.layRow1 = null;
    }
}
