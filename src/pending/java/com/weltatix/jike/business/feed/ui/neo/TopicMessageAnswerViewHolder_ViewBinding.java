/*
 * Looks up the three topic header views by id in the row view and assigns them to the holder's
 * fields. This runs after the parent binding has filled the inherited fields.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class TopicMessageAnswerViewHolder_ViewBinding extends MessageAnswerViewHolder_ViewBinding {

    private TopicMessageAnswerViewHolder target;

    public TopicMessageAnswerViewHolder_ViewBinding(TopicMessageAnswerViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // The findRequired lookups throw when the id is missing from the layout, so every row that
        // uses this holder must contain all three views.
        target.layMessageTopic = Utils.findRequiredView(source, R.id.lay_message_topic, "field 'layMessageTopic'");
        target.ivMessageTopicPic = Utils.findRequiredViewAsType(source, R.id.iv_message_topic_pic, "field 'ivMessageTopicPic'", ImageView.class);
        target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    }

}
