/*
 * Feed entry whose entity() returns its MessageBean item, so read calls reach it when it is
 * Readable.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.message.MessageBean;

@JsonType
public class FeedPopularMessageBean extends FeedBean {
    public MessageBean item;

    @Override
    public JBean entity() {
        return item;
    }
}
