/*
 * Snapshot of a topic's subscription state, copied from a TopicDto.
 */
package com.weltatix.jike.data.topic;

/**
 * topic subscription dto
 */

public class TopicSubscriptionDto {
    public String topicObjectId;
    public boolean subscribed;
    public boolean push;
    public String ref;

    public Object refRemark;
    /**
     * A raw status of 2 gives subscribed and push both true. A status of 1 gives subscribed true
     * and push false, and 0 gives both false. ref and refRemark are copied by reference.
     */
    public static TopicSubscriptionDto createSubscription(TopicDto topicDto) {
        TopicSubscriptionDto subscriptionDto = new TopicSubscriptionDto();
        subscriptionDto.topicObjectId = topicDto.id;
        subscriptionDto.subscribed = topicDto.isSubscribed();
        subscriptionDto.push = topicDto.subscribedStatusRawValue == TopicDto.SUBSCRIBED_STATUS_SUBSCRIBED_PUSH;
        subscriptionDto.ref = topicDto.ref;
        subscriptionDto.refRemark = topicDto.refRemark;
        return subscriptionDto;
    }
}
