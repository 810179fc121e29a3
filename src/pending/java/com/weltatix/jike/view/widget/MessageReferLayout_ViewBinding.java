/*
 * Binds four views of a MessageReferLayout from its inflated source into the target's fields, and
 * clears them again on unbind. Each lookup is required, so a missing id fails during construction,
 * using the field name given as its description.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class MessageReferLayout_ViewBinding implements Unbinder {

    private MessageReferLayout target;

    public MessageReferLayout_ViewBinding(MessageReferLayout target, View source) {
        this.target = target;

        target.mLayGradual = Utils.findRequiredView(source, R.id.lay_gradual, "field 'mLayGradual'");
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mMedia = Utils.findRequiredViewAsType(source, R.id.media, "field 'mMedia'", SingleMultiMediaLayout.class);
        target.mTvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'mTvTopicContent'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing this.target before the fields makes a second unbind return early and do
        // nothing.
        MessageReferLayout target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.mLayGradual = null;
        target.mTvContent = null;
        target.mMedia = null;
        target.mTvTopicContent = null;
    }
}
