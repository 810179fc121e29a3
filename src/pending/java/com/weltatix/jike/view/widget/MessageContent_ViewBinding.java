/*
 * Fills a MessageContent's two TextView fields from a source view, and later sets them back to
 * null so the views are released.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

/**
 * Binds both TextViews by id. A missing or non-TextView view throws, naming the field.
 */
public class MessageContent_ViewBinding implements Unbinder {
    /**
     * The constructor sets this and unbind clears it, so null here means the binding was already
     * released.
     */
    private MessageContent target;

    public MessageContent_ViewBinding(MessageContent target, View source) {
        this.target = target;

        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvExpandOrCollapse = Utils.findRequiredViewAsType(source, R.id.tv_expand_or_collapse, "field 'mTvExpandOrCollapse'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageContent target = this.target;
        // A second call to unbind throws here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvContent = null;
        target.mTvExpandOrCollapse = null;
    }

}
