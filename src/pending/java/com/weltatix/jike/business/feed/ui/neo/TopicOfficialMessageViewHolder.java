/*
 * Gives the official message row a topic header. setupActions calls the parent first, then
 * FeedViewBinder wires the topic click on the layout and title. bindItem lets the parent bind the
 * message, then passes the picture, title and message to bindTopic.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.feed.helper.FeedViewBinder;
import com.weltatix.jike.data.neo.server.meta.type.message.OfficialMessage;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class TopicOfficialMessageViewHolder extends OfficialMessageViewHolder {

    @BindView(R.id.lay_message_topic)
    public View layMessageTopic;
    @BindView(R.id.tv_message_title)
    public TextView tvMessageTitle;
    @BindView(R.id.iv_message_topic_pic)
    public ImageView ivMessageTopicPic;

    public TopicOfficialMessageViewHolder(View view, ViewHolderHost host) {
        super(view, host);
    }


    @Override
    public void setupActions() {
        super.setupActions();
        FeedViewBinder.setupTopicClick(TopicOfficialMessageViewHolder.this,
                layMessageTopic,
                tvMessageTitle);
    }

    @Override
    public void bindItem(OfficialMessage data, int pos) {
        super.bindItem(data, pos);
        // This runs after super.bindItem, so the header values set here are applied last.
        FeedViewBinder.bindTopic(ivMessageTopicPic, tvMessageTitle, data);
    }
}
