/*
 * Feed entry with no payload: entity() returns null, so every FeedBean read method reports empty
 * or false.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;

@JsonType
public class FeedUnknownBean extends FeedBean {

    /**
     * Sets the inherited type to "UNKNOWN".
     */
    public FeedUnknownBean() {
        type = "UNKNOWN";
    }

    @Override
    public JBean entity() {
        return null;
    }
}
