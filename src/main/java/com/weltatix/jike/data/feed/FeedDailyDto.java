/*
 * Feed item wrapping a daily digest, so when item is set, read tracking reports "DAILY" through
 * DailyDto.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.daily.DailyDto;

/**
 * 一条因果日报动态
 */

public class FeedDailyDto extends FeedDto {

    public DailyDto item;

    @Override
    public BaseDto entity() {
        return item;
    }
}
