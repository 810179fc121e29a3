/*
 * Assigns ChatTextViewHolder's seven @BindView fields from the row view and clears them in unbind.
 * Each lookup is required, so a layout without one of these ids, or with a non-TextView for a text
 * id, makes construction throw.
 */
package com.weltatix.jike.business.secretary.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class ChatTextViewHolder_ViewBinding implements Unbinder {
    private ChatTextViewHolder target;

    public ChatTextViewHolder_ViewBinding(ChatTextViewHolder target, View source) {
        this.target = target;

        target.layLeft = Utils.findRequiredView(source, R.id.lay_left, "field 'layLeft'");
        target.layRight = Utils.findRequiredView(source, R.id.lay_right, "field 'layRight'");
        // Both bubble containers are required because setupViews attaches the long-press copy
        // listener to them and stores them as tags on the text views.
        target.layLeftContainer = Utils.findRequiredView(source, R.id.lay_left_container, "field 'layLeftContainer'");
        target.layRightContainer = Utils.findRequiredView(source, R.id.lay_right_container, "field 'layRightContainer'");
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.pbRight = Utils.findRequiredView(source, R.id.pb_right, "field 'pbRight'");
    }

    @Override
    public void unbind() {
        ChatTextViewHolder target = this.target;
        // unbind may run once. The first call nulls target, and any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layLeft = null;
        target.layRight = null;
        target.layLeftContainer = null;
        target.layRightContainer = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.pbRight = null;
    }
}
