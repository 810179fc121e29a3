/*
 * Request parameters for one topic subscription, filled from a Topic by createSubscription, which
 * copies its id, state, ref and remark.
 */
package com.weltatix.jike.business.guide.domain;

import android.support.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.topic.Topic;

/**
 * 订阅参数
 */
@Keep
public class TopicSubscription {
    public String topicObjectId;
    public boolean subscribed;
    public boolean push;
    public String ref;
    public Object refRemark;

    public static TopicSubscription createSubscription(Topic topic) {
        TopicSubscription subscription = new TopicSubscription();
        subscription.topicObjectId = topic.id;
        subscription.subscribed = topic.isSubscribed();
        // push is true only when the raw status value is exactly 2, whatever isSubscribed returns.
        subscription.push = topic.subscribedStatusRawValue == 2;
        subscription.ref = topic.ref;
        subscription.refRemark = topic.refRemark;
        return subscription;
    }

}
