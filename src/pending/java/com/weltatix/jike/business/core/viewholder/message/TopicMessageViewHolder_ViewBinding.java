/*
 * Runs the parent binding first so that the MessageViewHolder fields are set, then looks up the
 * three topic header views on the same source. Each lookup is required, so a layout without one of
 * these ids fails, and the named field appears in the error.
 */
package com.weltatix.jike.business.core.viewholder.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class TopicMessageViewHolder_ViewBinding extends MessageViewHolder_ViewBinding {
    private TopicMessageViewHolder target;

    public TopicMessageViewHolder_ViewBinding(TopicMessageViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.layMessageTopic = Utils.findRequiredView(source, R.id.lay_message_topic, "field 'layMessageTopic'");
        target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
        target.ivMessageTopicPic = Utils.findRequiredViewAsType(source, R.id.iv_message_topic_pic, "field 'ivMessageTopicPic'", ImageView.class);
    }

}
