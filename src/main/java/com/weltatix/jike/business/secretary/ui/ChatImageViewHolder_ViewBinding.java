/*
 * Fills ChatImageViewHolder's @BindView fields from its item view and clears them again. The
 * constructor looks up each id in source, and ButterKnife's Utils throws when a view is missing or
 * has the wrong type. unbind nulls every field and may run once: a second call finds target
 * already null and throws.
 */
package com.weltatix.jike.business.secretary.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class ChatImageViewHolder_ViewBinding implements Unbinder {
    private ChatImageViewHolder target;

    public ChatImageViewHolder_ViewBinding(ChatImageViewHolder target, View source) {
        this.target = target;

        target.layLeft = Utils.findRequiredView(source, R.id.lay_left, "field 'layLeft'");
        target.layRight = Utils.findRequiredView(source, R.id.lay_right, "field 'layRight'");
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.pbRight = Utils.findRequiredView(source, R.id.pb_right, "field 'pbRight'");
    }

    @Override
    public void unbind() {
        ChatImageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layLeft = null;
        target.layRight = null;
        target.ivLeft = null;
        target.ivRight = null;
        target.pbRight = null;
    }
}
