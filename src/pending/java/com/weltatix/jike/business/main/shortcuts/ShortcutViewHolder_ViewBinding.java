/*
 * Wires a ShortcutViewHolder's five view fields to children of a source view when constructed, and
 * clears them again on unbind. The constructor must run first, and unbind works once per binding;
 * a second call throws.
 */
package com.weltatix.jike.business.main.shortcuts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class ShortcutViewHolder_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind. Setting it to null in unbind is what marks this
     * binding as cleared.
     */
    private ShortcutViewHolder target;

    /**
     * Each call throws if its id is absent from source. layPicContainer and layDivider are plain
     * View, so any view type passes; the others must match their cast type.
     */
    public ShortcutViewHolder_ViewBinding(ShortcutViewHolder target, View source) {
        this.target = target;

        target.layPicContainer = Utils.findRequiredView(source, R.id.lay_pic_container, "field 'layPicContainer'");
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.layDivider = Utils.findRequiredView(source, R.id.lay_divider, "field 'layDivider'");
    }

    @Override
    public void unbind() {
        ShortcutViewHolder target = this.target;
        // A null target means unbind already ran, so a repeated call fails instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layPicContainer = null;
        target.ivPic = null;
        target.tvTag = null;
        target.tvContent = null;
        target.layDivider = null;
    }
}
