/*
 * Fills the topic header fields of an original-post holder from the row view, after the parent
 * binding has filled the inherited fields. Every lookup is required, so a layout without any of
 * the three ids fails at bind time with the field name in the message.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class TopicMessageOriginalPostViewHolder_ViewBinding extends MessageOriginalPostViewHolder_ViewBinding {

    private TopicMessageOriginalPostViewHolder target;

    public TopicMessageOriginalPostViewHolder_ViewBinding(TopicMessageOriginalPostViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.layMessageTopic = Utils.findRequiredView(source, R.id.lay_message_topic, "field 'layMessageTopic'");
        target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
        target.ivMessageTopicPic = Utils.findRequiredViewAsType(source, R.id.iv_message_topic_pic, "field 'ivMessageTopicPic'", ImageView.class);
    }

}
