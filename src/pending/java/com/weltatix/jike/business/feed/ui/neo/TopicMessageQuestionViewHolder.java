/*
 * Adds a topic header to the question message row. The parent sets up its actions before
 * FeedViewBinder attaches the topic click to the layout and title. The parent also binds the row
 * before the header is filled, and the question goes to bindTopic directly, with no topic copied
 * onto it first.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.feed.helper.FeedViewBinder;
import com.weltatix.jike.data.neo.server.meta.type.message.Question;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class TopicMessageQuestionViewHolder extends MessageQuestionViewHolder {

    @BindView(R.id.lay_message_topic)
    View layMessageTopic;
    @BindView(R.id.iv_message_topic_pic)
    ImageView ivMessageTopicPic;
    @BindView(R.id.tv_message_title)
    TextView tvMessageTitle;

    public TopicMessageQuestionViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void setupActions() {
        super.setupActions();
        FeedViewBinder.setupTopicClick(TopicMessageQuestionViewHolder.this,
                layMessageTopic,
                tvMessageTitle);
    }

    @Override
    public void bindItem(Question data, int pos) {
        super.bindItem(data, pos);
        FeedViewBinder.bindTopic(ivMessageTopicPic, tvMessageTitle, data);
    }
}
