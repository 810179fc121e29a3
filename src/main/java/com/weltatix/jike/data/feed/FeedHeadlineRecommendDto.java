/*
 * Feed item wrapping a headline recommendation; it overrides hasDivider() to false, unlike the
 * FeedDto default of true.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.recommend.HeadLineRecommendDto;

public class FeedHeadlineRecommendDto extends FeedDto {
    public HeadLineRecommendDto item;

    @Override
    public BaseDto entity() {
        return item;
    }

    @Override
    public boolean hasDivider() {
        return false;
    }
}
