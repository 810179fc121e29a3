/*
 * Feed entry wrapping a MessageBean, held in item and returned by entity().
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.message.MessageBean;

@JsonType
public class FeedMessageBean extends FeedBean {
    public MessageBean item;

    @Override
    public JBean entity() {
        return item;
    }

    /**
     * True only for a FeedMessageBean with a non-null MessageBean item; a null item fails the
     * instanceof test.
     */
    public static boolean isFeedMessage(FeedBean feedBean) {
        return feedBean instanceof FeedMessageBean && feedBean.entity() instanceof MessageBean;
    }
}
