/*
 * Feed item that can be inserted into a feed with insert type 0; it wraps no entity, so entity()
 * returns null.
 */
package com.weltatix.jike.data.feed.insert;

import com.weltatix.jike.data.feed.FeedDto;
import com.weltatix.jike.data.base.BaseDto;
import app.collections.FeedInsertable;
/**
 * 通知引导 item
 */

public class FeedNotificationGuideDto extends FeedDto implements FeedInsertable {
    public static final int INSERT_TYPE = 0;

    {
        // Sets the inherited type field to the runtime class's simple name.
        type = getClass().getSimpleName();
    }

    @Override
    public int insertType() {
        return INSERT_TYPE;
    }

    @Override
    public BaseDto entity() {
        return null;
    }
}
