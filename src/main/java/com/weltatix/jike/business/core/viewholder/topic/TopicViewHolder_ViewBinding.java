/*
 * Adds the subscribe view to the bindings made by BaseTopicViewHolder_ViewBinding. The parent
 * constructor looks up the picture and content views first, and then this one finds
 * tv_topic_subscribe and stores it as a TopicSubscribeTextView.
 */
package com.weltatix.jike.business.core.viewholder.topic;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.TopicSubscribeTextView;

public class TopicViewHolder_ViewBinding extends BaseTopicViewHolder_ViewBinding {
    private TopicViewHolder target;

    public TopicViewHolder_ViewBinding(TopicViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.tvTopicSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_topic_subscribe, "field 'tvTopicSubscribe'", TopicSubscribeTextView.class);
    }
}
