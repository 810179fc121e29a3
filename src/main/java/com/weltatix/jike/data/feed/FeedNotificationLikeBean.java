/*
 * Feed entry wrapping a LikeNotificationBean, held in object rather than item and returned by
 * entity().
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.notification.LikeNotificationBean;

@JsonType
public class FeedNotificationLikeBean extends FeedBean {
    public LikeNotificationBean object;

    @Override
    public JBean entity() {
        return object;
    }
}
