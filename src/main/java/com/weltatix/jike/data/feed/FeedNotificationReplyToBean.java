/*
 * Feed entry wrapping a ReplyToNotificationBean, held in object rather than item and returned by
 * entity().
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.notification.ReplyToNotificationBean;

@JsonType
public class FeedNotificationReplyToBean extends FeedBean {
    public ReplyToNotificationBean object;

    @Override
    public JBean entity() {
        return object;
    }
}
