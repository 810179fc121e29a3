/*
 * Grid topic card that adds a push-notification toggle to the topic row. bind shows the toggle
 * only for topics whose subscribedStatusRawValue is non-zero, with the off icon for status 1 and
 * the on icon otherwise, and a tap switches the status between 1 and 2. Logged-out users have the
 * new status applied at once, while logged-in users have it applied from a callback chained on the
 * request that TopicApi.subscribe returns. Either way setSubscribed writes the status to the topic
 * and posts a TopicSubscribeEvent.
 */
package com.weltatix.jike.business.core.viewholder.topic;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.b.a.b.b_2;
import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.topic.subscribe.SubscribeBinder;
import com.weltatix.jike.business.core.viewholder.topic.subscribe.SubscribeStyle;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.event.topic.TopicSubscribeEvent;
import com.weltatix.jike.global.event.EventBusManager;
import com.weltatix.jike.model.api.TopicApi;
import com.weltatix.jike.widget.effect.ClickEffect;
import com.weltatix.jike.widget.effect.ViewEffects;
import com.weltatix.jike.widget.view.ConvertView;

public class GridTopicViewHolder extends TopicViewHolder {

    @BindView
    public ImageView ivTopicPush;

    public GridTopicViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        b_2.c(ivTopicPush)
                .a(o -> hasItem())
                .a(o -> getData().subscribedStatusRawValue != 0)
                .b(o -> {
                    Topic topic = getData();
                    // Status 1 becomes 2 and 2 becomes 1; any other non-zero value, say 3, becomes
                    // 1.
                    int newSubscribedStatus = topic.subscribedStatusRawValue == 1 ? 2 : 1;
                    if (!isLoggedIn()) {
                        setSubscribed(topic, newSubscribedStatus);
                    } else {
                        TopicApi.subscribe(topic, newSubscribedStatus)
                                .c(() -> setSubscribed(topic, newSubscribedStatus))
                                .g();
                    }
                })
                .g();
    }

    private void setSubscribed(Topic topic, int subscribedStatus) {
        topic.subscribedStatusRawValue = subscribedStatus;
        // setSubscribed does not redraw the icon itself; the row only changes its icon on its next
        // bind.
        EventBusManager.post(new TopicSubscribeEvent(topic));
    }

    @Override
    public void bind(Topic item, int index) {
        super.bind(item, index);
        if (item.subscribedStatusRawValue != 0) {
            ivTopicPush.setVisibility(View.VISIBLE);
            if (item.subscribedStatusRawValue == 1) {
                ivTopicPush.setImageResource(R.drawable.ic_common_notification_off_rounded);
            } else {
                ivTopicPush.setImageResource(R.drawable.ic_common_notification_on_rounded);
            }
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so cards with and without the
            // toggle keep the same layout.
            ivTopicPush.setVisibility(View.INVISIBLE);
        }
        ViewEffects.apply(ivTopicPush, new ClickEffect());
    }

    @Override
    protected SubscribeBinder createSubscribeBinder() {
        // The push view is handed to the binder, but with push disabled there.
        return SubscribeBinder.of(new SubscribeStyle(cvTopicSubscribe, ConvertView.Style.of(R.drawable.ic_common_subscribe_follow, R.color.jike_accent, 3), ConvertView.Style.of(R.drawable.ic_common_subscribe_followed, R.color.jike_background_follow, 3)))
                .setPushView(ivTopicPush).setPushEnabled(false).build();
    }
}
