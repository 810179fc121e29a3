/*
 * Feed item whose entity is a follow notification. The static check accepts a feed bean only when
 * it is this type and its entity is a FollowNotificationBean, so a null object field fails the
 * check.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.notification.FollowNotificationBean;

/**
 * Description: 关注通知
 */
@JsonType
public class FeedFollowNotificationBean extends FeedBean {
    public FollowNotificationBean object;

    @Override
    public JBean feedEntity() {
        return object;
    }

    public static boolean isFollowNotification(FeedBean bean) {
        return bean instanceof FeedFollowNotificationBean && bean.feedEntity() instanceof FollowNotificationBean;
    }
}
