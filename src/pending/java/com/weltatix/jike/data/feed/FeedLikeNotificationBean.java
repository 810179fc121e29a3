/*
 * Feed item that wraps a like notification in its object field and returns it from feedEntity, so
 * it may be null.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.notification.LikeNotificationBean;

/**
 * Description: 点赞通知
 */
@JsonType
public class FeedLikeNotificationBean extends FeedBean {
    public LikeNotificationBean object;

    @Override
    public JBean feedEntity() {
        return object;
    }
}
