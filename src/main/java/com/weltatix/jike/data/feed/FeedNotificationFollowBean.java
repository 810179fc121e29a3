/*
 * Feed entry wrapping a FollowNotificationBean, held in object rather than item and returned by
 * entity().
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.notification.FollowNotificationBean;

@JsonType
public class FeedNotificationFollowBean extends FeedBean {
    public FollowNotificationBean object;

    @Override
    public JBean entity() {
        return object;
    }

    /**
     * Returns false for other feed types and when object is null, since instanceof rejects null.
     */
    public static boolean isFollowNotification(FeedBean feedBean) {
        return feedBean instanceof FeedNotificationFollowBean && feedBean.entity() instanceof FollowNotificationBean;
    }
}
