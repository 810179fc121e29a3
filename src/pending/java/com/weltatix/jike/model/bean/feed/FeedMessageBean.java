/*
 * Feed item wrapping a message.
 */
package com.weltatix.jike.model.bean.feed;

import com.weltatix.jike.model.bean.MessageBean;
import com.weltatix.jike.model.bean.base.JikeBean;

public class FeedMessageBean extends FeedBean {

    public MessageBean item;

    @Override
    public JikeBean feedEntity() {
        return item;
    }

    /**
     * True only for a FeedMessageBean whose item is non-null, since instanceof is false for null.
     */
    public static boolean isFeedMessage(FeedBean data) {
        return data instanceof FeedMessageBean && data.feedEntity() instanceof MessageBean;
    }
}
