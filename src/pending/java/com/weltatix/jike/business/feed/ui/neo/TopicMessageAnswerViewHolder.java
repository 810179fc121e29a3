/*
 * Adds a topic header (layout, picture and title) to the answer message row. setupActions wires
 * the topic click through FeedViewBinder and makes picture taps act as taps on the header layout.
 * bindItem lets the parent bind the row first, then fills the header from the topic of the
 * answer's question.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.feed.helper.FeedViewBinder;
import com.weltatix.jike.core.util.RxUtil;
import com.weltatix.jike.data.neo.server.meta.type.message.Answer;
import com.weltatix.jike.lib.framework.ViewHolderHost;

import io.reactivex.c.j;

public class TopicMessageAnswerViewHolder extends MessageAnswerViewHolder {

    @BindView(R.id.lay_message_topic)
    View layMessageTopic;
    @BindView(R.id.iv_message_topic_pic)
    ImageView ivMessageTopicPic;
    @BindView(R.id.tv_message_title)
    TextView tvMessageTitle;

    public TopicMessageAnswerViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void setupActions() {
        super.setupActions();
        FeedViewBinder.setupTopicClick(TopicMessageAnswerViewHolder.this,
                layMessageTopic,
                tvMessageTitle);
        // The lambda given to a checks canHandleClick, and the lambda given to e calls
        // performClick on layMessageTopic. A picture tap therefore reuses whatever handler
        // setupTopicClick put on the layout.
        RxUtil.clicks(ivMessageTopicPic)
                .a((j<Object>) o -> canHandleClick())
                .e((io.reactivex.c.f<Object>) o -> layMessageTopic.performClick());
    }

    @Override
    public void bindItem(Answer data, int pos) {
        super.bindItem(data, pos);
        // The answer's own topic is overwritten with its question's topic before the answer is
        // handed to bindTopic. data.question must be non-null, and the new value stays on the item
        // object after this call.
        data.topic = data.question.topic;
        FeedViewBinder.bindTopic(ivMessageTopicPic, tvMessageTitle, data);
    }
}
