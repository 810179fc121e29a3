/*
 * Feed item that wraps a reply notification in its object field and returns it from feedEntity,
 * which may be null.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.notification.ReplyToNotificationBean;

/**
 * Description: 被回复通知
 */
@JsonType
public class FeedReplyToNotificationBean extends FeedBean {

    public ReplyToNotificationBean object;

    @Override
    public JBean feedEntity() {
        return object;
    }
}
