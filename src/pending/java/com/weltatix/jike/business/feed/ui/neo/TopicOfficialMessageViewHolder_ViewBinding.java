/*
 * Binds the official message holder's topic layout, title and picture from the row view after the
 * parent binding. Each lookup is required, so the layout must define all three ids. The title must
 * be a TextView and the picture an ImageView.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class TopicOfficialMessageViewHolder_ViewBinding extends OfficialMessageViewHolder_ViewBinding {

    private TopicOfficialMessageViewHolder target;

    public TopicOfficialMessageViewHolder_ViewBinding(TopicOfficialMessageViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.layMessageTopic = Utils.findRequiredView(source, R.id.lay_message_topic, "field 'layMessageTopic'");
        target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
        target.ivMessageTopicPic = Utils.findRequiredViewAsType(source, R.id.iv_message_topic_pic, "field 'ivMessageTopicPic'", ImageView.class);
    }

}
