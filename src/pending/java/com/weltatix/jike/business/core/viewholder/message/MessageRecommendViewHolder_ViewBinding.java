/*
 * Fills the four views MessageRecommendViewHolder declares with @BindView after the parent binding
 * fills the topic-message views. Each lookup is required, so a layout lacking one of these ids
 * fails at construction.
 */
package com.weltatix.jike.business.core.viewholder.message;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.SimilarTopicLayout;

public class MessageRecommendViewHolder_ViewBinding extends TopicMessageViewHolder_ViewBinding {
    private MessageRecommendViewHolder target;

    public MessageRecommendViewHolder_ViewBinding(MessageRecommendViewHolder target, View source) {
        super(target, source);
        this.target = target;

        // The subscribe area stays a plain View; only the text and the similar-topic layout are
        // checked against a type.
        target.tvSubscribeArea = Utils.findRequiredView(source, R.id.tv_subscribe_area, "field 'tvSubscribeArea'");
        target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
        target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.laySimilarTopic = Utils.findRequiredViewAsType(source, R.id.lay_similar_topic, "field 'laySimilarTopic'", SimilarTopicLayout.class);
    }

}
