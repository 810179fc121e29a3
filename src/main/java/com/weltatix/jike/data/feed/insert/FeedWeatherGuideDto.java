/*
 * Feed item that can be inserted into a feed with insert type 1; it carries no backing entity, so
 * entity() returns null.
 */
package com.weltatix.jike.data.feed.insert;

import com.weltatix.jike.data.feed.FeedDto;
import com.weltatix.jike.data.base.BaseDto;
import app.collections.FeedInsertable;
public class FeedWeatherGuideDto extends FeedDto implements FeedInsertable {
    public static final int INSERT_TYPE = 1;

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
