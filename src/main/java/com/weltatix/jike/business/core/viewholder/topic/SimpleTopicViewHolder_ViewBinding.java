/*
 * Binds SimpleTopicViewHolder's views: the parent constructors fill the picture, content and
 * subscribe fields, and then this one adds the subscriber-count view.
 */
package com.weltatix.jike.business.core.viewholder.topic;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.poptext.PopTextView;

public class SimpleTopicViewHolder_ViewBinding extends TopicViewHolder_ViewBinding {
    private SimpleTopicViewHolder target;

    public SimpleTopicViewHolder_ViewBinding(SimpleTopicViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the row has no view with this id or the view is not a PopTextView.
        target.mTvTopicSubscribers = Utils.findRequiredViewAsType(source, R.id.tv_topic_subscribers, "field 'mTvTopicSubscribers'", PopTextView.class);
    }
}
