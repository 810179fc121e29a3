/*
 * Extends the topic row with the topic picture, an optional verified badge and a subscriber-count
 * view. bindData first runs the parent binding, then loads the picture into ivTopicPic and, when
 * enabled, sets the badge. buildSubscribeOption ties the parent's subscribe view to
 * mTvTopicSubscribers.
 */
package com.weltatix.jike.business.core.viewholder.topic;

import android.view.View;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.topic.subscribe.SubscribeOption;
import com.weltatix.jike.business.core.viewholder.topic.subscribe.TopicSubscribeViewBinder;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost;
import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.widget.view.badge.BadgeImageView;
import com.weltatix.jike.widget.view.badge.BadgeInfo;
import com.weltatix.jike.library.widget.view.poptext.PopTextView;

import topic.image.TopicImageLoader;

public class SimpleTopicViewHolder extends TopicViewHolder {

    @BindView(R.id.tv_topic_subscribers)
    PopTextView mTvTopicSubscribers;

    public SimpleTopicViewHolder(View itemView, RecyclerHost host) {
        super(itemView, host);
    }

    @Override
    protected void bindData(Topic oldTopic, Topic topic, int totalCount) {
        super.bindData(oldTopic, topic, totalCount);
        new TopicImageLoader(topic).load(ivTopicPic);

        // The badge needs both the flag, which is false unless a subclass overrides it, and a
        // BadgeImageView in the layout. Unverified topics get the call with null rather than no
        // call, so a reused row does not keep a badge set for an earlier topic.
        if (isVerifiedBadgeEnabled() && ivTopicPic instanceof BadgeImageView) {
            ((BadgeImageView) ivTopicPic).setSingleBadgeInfo(topic.isVerified
                    ? new BadgeInfo(R.drawable.ic_common_official_topic, BadgeInfo.getDefaultColor())
                    : null);
        }
    }

    @Override
    protected SubscribeOption buildSubscribeOption() {
        return SubscribeOption.createBuilder(new TopicSubscribeViewBinder(getTvTopicSubscribe()))
                .view(mTvTopicSubscribers)
                .build();
    }

    protected boolean isVerifiedBadgeEnabled() {
        return false;
    }
}
