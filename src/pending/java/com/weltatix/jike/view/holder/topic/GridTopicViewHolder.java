/*
 * Grid topic cell that adds a push toggle beside the subscribe button inherited from
 * TopicViewHolder. updateView shows the push icon only for a nonzero subscription status and picks
 * its image from that status. Tapping the icon flips the status between 1 and 2, either locally or
 * through TopicApi.updateStatus, and then posts a SubscriptionChangedEvent. createSubscribeState
 * links the push icon to the subscribe state and registers onSubscribeChanged as its listener.
 * Analytics in both paths fire only when isGuideEnabled is overridden to return true.
 */
package com.weltatix.jike.view.holder.topic;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.c.a.b.a_2;
import com.weltatix.jike.R;
import com.weltatix.jike.bus.event.SubscriptionChangedEvent;
import com.weltatix.jike.helper.IconLoader;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.lib.common.EmptySubscriber;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.model.api.EventTracker;
import com.weltatix.jike.model.api.TopicApi;
import com.weltatix.jike.model.bean.TopicBean;

import java.util.HashMap;
import java.util.Map;

public class GridTopicViewHolder extends TopicViewHolder {
    @BindView(R.id.iv_topic_push)
    public ImageView ivTopicPush;
    @BindView(R.id.subscribe_click_area)
    public View subscribeClickArea;

    public GridTopicViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void initView() {
        super.initView();
        //激活订阅推送按钮
        a_2.c(ivTopicPush)
              .b(o -> isItemNonNull())
              .b(o -> getItem().subscribedStatusRawValue != 0)
              .b(o -> handleClick())
              .b(new EmptySubscriber());
        //扩展 subscribe 按钮的点击区域
        IconLoader.apply(subscribeClickArea, ivTopicSubscribe);
        // Taps on the larger area are replayed as clicks on ivTopicSubscribe, so the subscribe
        // logic stays in one place.
        a_2.c(subscribeClickArea)
              .b(o -> ivTopicSubscribe.performClick())
              .b(new EmptySubscriber());
    }

    private void onSubscribeChanged(TopicBean topic) {
        // Tracks only those changes that leave the topic with a nonzero status.
        if (topic.subscribedStatusRawValue != 0 && isGuideEnabled()) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("content", topic.getContent());
            EventTracker.track("GUIDE_TOPIC_SUBSCRIBE", properties);
        }
    }

    protected boolean isGuideEnabled() {
        return false;
    }

    @Override
    protected SubscribeViewState createSubscribeState() {
        return SubscribeViewState.of(ivTopicSubscribe)
                .linkedView(ivTopicPush)
                .subscribeIcon(R.drawable.ic_guide_subscribe)
                .subscribedIcon(R.drawable.ic_guide_subscribed)
                .animate(false)
                .listener(this::onSubscribeChanged)
                .build();
    }

    private void handleClick() {
        TopicBean topic = getItem();
        int oldStatus = topic.subscribedStatusRawValue;
        // Example: 1 becomes 2, and 2 or any other value becomes 1.
        int status = topic.subscribedStatusRawValue == 1 ? 2 : 1;
        // When isSubscribeEnabled is true, the new status is applied locally at once. Otherwise
        // TopicApi.updateStatus receives the old and new status, and updateSubscriptionStatus is
        // passed in a lambda chained onto its result.
        if (isSubscribeEnabled()) {
            updateSubscriptionStatus(topic, status);
        } else {
            TopicApi.updateStatus(topic, oldStatus, status)
                    .a(() -> updateSubscriptionStatus(topic, status))
                    .a(e -> {
                    })
                    .b(new EmptySubscriber());
        }
    }

    @Override
    public void updateView(TopicBean item, int position) {
        super.updateView(item, position);
        // Status 0 hides the icon with INVISIBLE, which keeps its space so the cell does not
        // shift. Status 1 shows ic_guide_no_push, and any other nonzero value shows ic_guide_push.
        if (item.subscribedStatusRawValue != 0) {
            ivTopicPush.setVisibility(View.VISIBLE);
            if (item.subscribedStatusRawValue != 1) {
                ivTopicPush.setImageResource(R.drawable.ic_guide_push);
            } else {
                ivTopicPush.setImageResource(R.drawable.ic_guide_no_push);
            }
        } else {
            ivTopicPush.setVisibility(View.INVISIBLE);
        }
        IconLoader.apply(ivTopicPush, ivTopicPush);
    }

    private void updateSubscriptionStatus(TopicBean topic, int status) {
        // The bean is changed in place and the event carries that same bean, so
        // SubscriptionChangedEvent subscribers see the new status.
        topic.subscribedStatusRawValue = status;
        EventBusHelper.getInstance().post(new SubscriptionChangedEvent(topic));
        if (isGuideEnabled()) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("content", topic.getContent());
            // The label is push when the new status is 2 and no_push otherwise.
            EventTracker.trackWithLabel("GUIDE_TOPIC_PUSH", topic.subscribedStatusRawValue == 2 ? "push" : "no_push", properties);
        }
    }
}
