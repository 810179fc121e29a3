/*
 * Assigns the question holder's topic layout, picture and title from the row view once the parent
 * binding has run. The required lookups throw, naming the field, if an id is missing, and the
 * typed lookups also check the view's class.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class TopicMessageQuestionViewHolder_ViewBinding extends MessageQuestionViewHolder_ViewBinding {

    private TopicMessageQuestionViewHolder target;

    public TopicMessageQuestionViewHolder_ViewBinding(TopicMessageQuestionViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.layMessageTopic = Utils.findRequiredView(source, R.id.lay_message_topic, "field 'layMessageTopic'");
        target.ivMessageTopicPic = Utils.findRequiredViewAsType(source, R.id.iv_message_topic_pic, "field 'ivMessageTopicPic'", ImageView.class);
        target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    }

}
