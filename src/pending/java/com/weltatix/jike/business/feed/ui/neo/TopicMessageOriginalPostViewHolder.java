/*
 * Adds a topic header (layout, title and picture) to the original-post message row. setupActions
 * first lets the parent wire its own actions, then FeedViewBinder attaches the topic click to the
 * layout and title. bindItem binds the parent row first and then fills the header from the post.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.feed.helper.FeedViewBinder;
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class TopicMessageOriginalPostViewHolder extends MessageOriginalPostViewHolder {

    @BindView(R.id.lay_message_topic)
    public View layMessageTopic;
    @BindView(R.id.tv_message_title)
    public TextView tvMessageTitle;
    @BindView(R.id.iv_message_topic_pic)
    public ImageView ivMessageTopicPic;

    public TopicMessageOriginalPostViewHolder(View view, ViewHolderHost host) {
        super(view, host);
    }

    @Override
    public void setupActions() {
        super.setupActions();
        FeedViewBinder.setupTopicClick(TopicMessageOriginalPostViewHolder.this,
                layMessageTopic,
                tvMessageTitle);
    }

    @Override
    public void bindItem(OriginalPost data, int pos) {
        super.bindItem(data, pos);
        // Unlike the answer row, the picture gets no click handler of its own here. The post
        // itself goes to bindTopic unchanged.
        FeedViewBinder.bindTopic(ivMessageTopicPic, tvMessageTitle, data);
    }
}
