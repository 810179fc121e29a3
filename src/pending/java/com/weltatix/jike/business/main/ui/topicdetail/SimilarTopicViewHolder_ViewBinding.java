/*
 * ButterKnife binding for SimilarTopicViewHolder. The base binding fills the inherited
 * TopicViewHolder fields first; this one then finds the subscriber count view and the close
 * button, and fails if either is missing or of the wrong type.
 */
package com.weltatix.jike.business.main.ui.topicdetail;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.topic.TopicViewHolder_ViewBinding;
import com.weltatix.jike.widget.view.poptext.PopTextView;

public class SimilarTopicViewHolder_ViewBinding extends TopicViewHolder_ViewBinding {
    private SimilarTopicViewHolder target;

    public SimilarTopicViewHolder_ViewBinding(SimilarTopicViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.tvTopicSubscribers = Utils.findRequiredViewAsType(source, R.id.tv_topic_subscribers, "field 'tvTopicSubscribers'", PopTextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_topic_close, "field 'ivClose'", ImageView.class);
    }
}
