/*
 * Binds three views of a PopularEntryViewHolder from a source view and clears them again on
 * unbind. The constructor writes the views straight into the holder's fields; unbind nulls those
 * same fields and drops its reference, so each binding can be unbound once.
 */
package com.weltatix.jike.business.feed.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class PopularEntryViewHolder_ViewBinding implements Unbinder {
    private PopularEntryViewHolder target;

    /**
     * Binds the image and two text fields. Each lookup throws if its id is missing, naming the
     * field.
     */
    public PopularEntryViewHolder_ViewBinding(PopularEntryViewHolder target, View source) {
        this.target = target;

        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.tvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'tvTopicContent'", TextView.class);
    }

    @Override
    public void unbind() {
        PopularEntryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target first makes a second unbind fail at the null check above.
        this.target = null;

        target.ivPic = null;
        target.tvMessage = null;
        target.tvTopicContent = null;
    }
}
