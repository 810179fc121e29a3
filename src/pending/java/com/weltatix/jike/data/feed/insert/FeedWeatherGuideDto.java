package com.weltatix.jike.data.feed.insert;

import com.weltatix.jike.data.feed.FeedDto;
import com.weltatix.jike.data.neo.model.BaseDto;
import com.weltatix.jike.lib.framework.Insertable;

public class FeedWeatherGuideDto extends FeedDto implements Insertable {
    /**
     * Must stay distinct from FeedNotificationGuideDto's 0 so the two guide items report different
     * insert types.
     */
    public static final int INSERT_TYPE = 1;

    {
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
